/*
 * Registers the app's two notification channels with the system. One channel has high importance
 * and the other default importance; neither shows launcher badges, and both take their names from
 * string resources. createChannels is the entry point and takes the Application as context. Below
 * Android 8.0 it does nothing, because channels do not exist there.
 */
package jp.co.norladex.trainserviceinfo.notification;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.content.ContextCompat;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import jp.co.norladex.trainserviceinfo.R;

/* Notification Channel Registration */
public final class NotificationChannels {
    public static final NotificationChannels INSTANCE;

    static {
        INSTANCE = new NotificationChannels();
    }

    private NotificationChannels() {
    }

    /**
     * The ids "banner" and "dialog" key the user's per-channel settings, so renaming one creates a
     * new channel.
     */
    private final NotificationChannel createBannerChannel(final Context context) {
        final NotificationChannel notificationChannel = new NotificationChannel("banner", context.getString(R.string.notify_channel_banner), NotificationManager.IMPORTANCE_HIGH);
        notificationChannel.setShowBadge(false);
        return notificationChannel;
    }

    private final NotificationChannel createDialogChannel(final Context context) {
        final NotificationChannel notificationChannel = new NotificationChannel("dialog", context.getString(R.string.notify_channel_dialog), NotificationManager.IMPORTANCE_DEFAULT);
        notificationChannel.setShowBadge(false);
        return notificationChannel;
    }

    public final void createChannels(final Application application) {
        Intrinsics.checkParameterIsNotNull(application, "context");
        // Creating a channel whose id already exists keeps the user's settings and only updates
        // its name and description, so this call can run on every start.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final NotificationManager notificationManager = ContextCompat.getSystemService(application, NotificationManager.class);
            // If the service lookup returns null, no channel is registered and no error is raised.
            if (notificationManager != null) {
                notificationManager.createNotificationChannels(CollectionsKt.listOf(new NotificationChannel[] { createBannerChannel(application), createDialogChannel(application) }));
            }
        }
    }
}
