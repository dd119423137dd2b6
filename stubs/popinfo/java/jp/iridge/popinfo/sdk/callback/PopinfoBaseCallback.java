/*
 * Stand-in for the Popinfo SDK (jp.iridge.popinfo.sdk), which no registry serves. It holds only
 * the members the app calls, with plain behaviour and no server.
 */
package jp.iridge.popinfo.sdk.callback;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

/**
 * The app's callback, named by the manifest meta-data "jp.iridge.popinfo.sdk.callback".
 */
public abstract class PopinfoBaseCallback {
    public boolean onInfoTapAction(Context context, long id, String url, Intent intent) {
        return true;
    }

    public boolean onPopupViewAppeared(Context context, String message) {
        return false;
    }

    public Notification onNotificaitonAppeared(Context context, String messageId, String message, Bitmap iconBitmap, PendingIntent intent) {
        return null;
    }

    public Class<?> updatePopupActivity(Context context) {
        return null;
    }

    public void onTokenRegistered(Context context, String token) {
    }
}
