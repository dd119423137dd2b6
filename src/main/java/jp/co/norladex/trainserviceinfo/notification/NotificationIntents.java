/*
 * Carries a notification launch into Main through two intent extras. launchFromNotify starts Main
 * with notify_flag set to true and the notification id as a long. hasNotifyFlag reports whether
 * the current activity's intent carries the flag. clearNotifyExtras removes both extras, so a
 * later check on that same intent returns false.
 */
package jp.co.norladex.trainserviceinfo.notification;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

import jp.co.norladex.trainserviceinfo.Main;

/* Notification Intents */
public final class NotificationIntents {
    public static final NotificationIntents instance;

    static {
        instance = new NotificationIntents();
    }

    private NotificationIntents() {
    }

    public final void clearNotifyExtras(final Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "context");
        final Intent intent = activity.getIntent();
        intent.removeExtra("notify_flag");
        intent.removeExtra("notify_id");
    }

    public final boolean hasNotifyFlag(final Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "context");
        // A missing extra reads as false.
        return activity.getIntent().getBooleanExtra("notify_flag", false);
    }

    public final void launchFromNotify(final Context context, final long notifyId) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        final Intent intent = new Intent(context, Main.class);
        // NEW_TASK lets a non-activity context start Main.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("notify_flag", true);
        intent.putExtra("notify_id", notifyId);
        context.startActivity(intent);
    }
}
