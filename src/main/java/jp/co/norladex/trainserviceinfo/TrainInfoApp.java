/*
 * Sets up the app-wide singletons once per process. Application.onCreate runs before any activity,
 * so every screen finds them ready. The order matters: the preference store comes first, then the
 * storage and site constants, AppBootstrap, PopinfoContext, analytics, the image loader and the
 * notification channels.
 */
package jp.co.norladex.trainserviceinfo;

import android.app.Application;

import jp.co.norladex.trainserviceinfo.analytics.Analytics;
import jp.co.norladex.trainserviceinfo.image.PicassoProvider;
import jp.co.norladex.trainserviceinfo.notification.NotificationChannels;
import jp.co.norladex.trainserviceinfo.popinfo.PopinfoContext;
import jp.co.norladex.trainserviceinfo.pref.PrefItem;
import jp.co.norladex.trainserviceinfo.startup.AppBootstrap;
import jp.co.norladex.trainserviceinfo.storage.cache.SiteConstManager;
import jp.co.norladex.trainserviceinfo.storage2.AppStorage;

/**
 * Runs what every screen needs before the first one starts.
 */
public class TrainInfoApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Initialised first, so any later step that reads a preference finds the store already set
        // up.
        PrefItem.store.init(this);
        AppStorage.instance.setContext(this);
        SiteConstManager.instance.init(this);
        AppBootstrap.instance.setContext(this);
        PopinfoContext.holder.init(this);
        Analytics.INSTANCE.init(this);
        PicassoProvider.INSTANCE.initialize(this);
        NotificationChannels.INSTANCE.createChannels(this);
    }
}
