/*
 * Builds Picasso's process-wide singleton, with logging turned on in debug builds. initialize must
 * run before any getPicasso call, which only returns that singleton.
 */
package jp.co.norladex.trainserviceinfo.image;

import android.app.Application;

import com.squareup.picasso.Picasso;

import jp.co.norladex.trainserviceinfo.AppConfig;

public final class PicassoProvider {

    public static final PicassoProvider INSTANCE = new PicassoProvider();

    private PicassoProvider() {}

    public final Picasso getPicasso() {

        return Picasso.get();
    }

    public final void initialize(Application context) {

        Picasso.Builder builder = new Picasso.Builder(context);
        if (AppConfig.INSTANCE.isDebug()) {
            builder.loggingEnabled(true);
        }

        // Picasso refuses to replace an existing singleton, so this fails if Picasso.get() already
        // created a default instance.
        Picasso.setSingletonInstance(builder.build());
    }
}
