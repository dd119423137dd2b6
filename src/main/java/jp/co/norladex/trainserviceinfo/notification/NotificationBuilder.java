/*
 * Stateless singleton that assembles a Notification for a channel. The title is the app name, the
 * content and ticker are the given text flattened to one line, tapping fires contentIntent, and
 * the accent color comes from the primary color resource. On Android 8.0 and later the channel id
 * must already be registered, for example by NotificationChannels, or the notification is not
 * shown.
 */
package jp.co.norladex.trainserviceinfo.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

import jp.co.norladex.trainserviceinfo.R;

/* Notification Data Builder */
public final class NotificationBuilder {
    public static final NotificationBuilder INSTANCE;

    static {
        INSTANCE = new NotificationBuilder();
    }

    private NotificationBuilder() {
    }

    public final Notification buildNotification(final Context context, final String channelId, final int priority, final String text, final PendingIntent contentIntent) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(channelId, "channel");
        final String appName = context.getString(R.string.app_name);
        Intrinsics.checkExpressionValueIsNotNull(appName, "context.getString(R.string.app_name)");
        final int color = ContextCompat.getColor(context, R.color.primary);
        String singleLineText = null;
        if (text != null) {
            // Each line break becomes one space, and \r\n is matched as a unit, so a\r\nb gives "a
            // b". Null text stays null, which leaves the content text and ticker unset.
            singleLineText = new Regex("\\n|\\r\\n|\\r").replace(text, " ");
        }
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        // Priority affects ranking only below Android 8.0; on later versions the channel's
        // importance decides.
        builder.setPriority(priority);
        builder.setSmallIcon(R.drawable.icon_notify);
        builder.setContentIntent(contentIntent);
        builder.setContentTitle(appName);
        builder.setContentText(singleLineText);
        builder.setTicker(singleLineText);
        // DEFAULT_ALL turns on the system default sound, vibration and lights for this
        // notification.
        builder.setDefaults(NotificationCompat.DEFAULT_ALL);
        builder.setColor(color);
        final Notification notification = builder.build();
        Intrinsics.checkExpressionValueIsNotNull(notification, "NotificationCompat.Build\u2026lor)\n            .build()");
        return notification;
    }
}
