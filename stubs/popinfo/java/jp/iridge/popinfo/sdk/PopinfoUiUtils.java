/*
 * Stand-in for the Popinfo SDK (jp.iridge.popinfo.sdk), which no registry serves. It holds only
 * the members the app calls, with plain behaviour and no server.
 */
package jp.iridge.popinfo.sdk;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

public final class PopinfoUiUtils {
    private PopinfoUiUtils() {
    }

    public static void showPopinfoSettings(Activity activity) {
        activity.startActivity(new Intent(activity, PopinfoSettingsActivity.class));
    }

    public static void showSegmentSettings(Activity activity) {
        activity.startActivity(new Intent(activity, SegmentSettingsActivity.class));
    }

    /**
     * Cancels the notification posted for the message with this id.
     */
    public static void clearNotification(Context context, long id) {
        context.getSystemService(NotificationManager.class).cancel((int) id);
    }
}
