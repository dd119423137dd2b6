package jp.co.norladex.trainserviceinfo.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import d.s.c.h;
import d.w.e_2;

import jp.co.norladex.trainserviceinfo.R;

/* Notification Data Builder */
public final class NotificationBuilder {
    /**
     * Stateless singleton; every call builds a new Notification.
     */
    public static final NotificationBuilder INSTANCE;

    static {
        INSTANCE = new NotificationBuilder();
    }

    private NotificationBuilder() {
    }

    public final Notification buildNotification(final Context context, final String channelId, final int smallIcon, final String text, final PendingIntent contentIntent) {
        h.c(context, "context");
        h.c(channelId, "channel");
        final String string = context.getString(R.string.app_name);
        h.b(string, "context.getString(R.string.app_name)");
        final int color = b.g.e.a_2.c(context, R.color.primary);
        String replace = null;
        if (text != null) {
            // Each line break becomes one space so the text reads as a single line: "a\r\nb"
            // becomes "a b". Null text stays null.
            replace = new e_2("\\n|\\r\\n|\\r").a(text, " ");
        }
        final androidx.core.app.h.c_2 builder = new androidx.core.app.h.c_2(context, channelId);
        builder.s(smallIcon);
        builder.t(R.drawable.icon_notify);
        builder.i(contentIntent);
        builder.k(string);
        builder.j(replace);
        // The same flattened text goes to both builder calls.
        builder.w(replace);
        builder.l(-1);
        builder.h(color);
        final Notification notification = builder.b();
        h.b(notification, "NotificationCompat.Build\u2026lor)\n            .build()");
        return notification;
    }
}
