/*
 * Stand-in for the Popinfo SDK (jp.iridge.popinfo.sdk), which no registry serves. It holds only
 * the members the app calls, with plain behaviour and no server.
 */
package jp.iridge.popinfo.sdk;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.util.Base64;

import com.google.firebase.messaging.RemoteMessage;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;

import jp.iridge.popinfo.sdk.callback.PopinfoBaseCallback;

public final class Popinfo {
    static final String PREFS = "popinfo";
    static final String CALLBACK_META_DATA = "jp.iridge.popinfo.sdk.callback";

    private Popinfo() {
    }

    public static String getVersionName() {
        return "stand-in 1.0";
    }

    public static int getVersionCode() {
        return 1;
    }

    public static void init(Context context) {
        SharedPreferences prefs = prefs(context);
        if (prefs.getString("popinfo_id", null) == null) {
            prefs.edit().putString("popinfo_id", UUID.randomUUID().toString()).apply();
        }
    }

    public static String getPopinfoId(Context context) {
        return prefs(context).getString("popinfo_id", null);
    }

    public static void start(Context context) {
        SharedPreferences prefs = prefs(context);
        if (prefs.getString("user_id", null) == null) {
            prefs.edit().putString("user_id", UUID.randomUUID().toString()).apply();
        }
    }

    public static String getUserId(Context context) {
        return prefs(context).getString("user_id", null);
    }

    public static void setToken(Context context, String token) {
        prefs(context).edit().putString("token", token).apply();
        callback(context).onTokenRegistered(context, token);
    }

    public static String getToken(Context context) {
        return prefs(context).getString("token", null);
    }

    /**
     * Reads the message data "id" (a number), "message" (the text) and "url" (optional).
     */
    public static void fcmMessageHandler(Context context, RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        String messageId = data.get("id");
        String message = data.get("message");
        long id = Long.parseLong(messageId);
        PopinfoBaseCallback callback = callback(context);
        if (callback.onPopupViewAppeared(context, message)) {
            Intent intent = new Intent(context, callback.updatePopupActivity(context));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("id", messageId);
            intent.putExtra("message", Base64.encodeToString(message.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
            context.startActivity(intent);
            return;
        }
        Intent tap = new Intent(context, PopinfoReceiver.class);
        tap.putExtra("id", id);
        tap.putExtra("url", data.get("url"));
        PendingIntent contentIntent = PendingIntent.getBroadcast(context, (int) id, tap, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification notification = callback.onNotificaitonAppeared(context, messageId, message, null, contentIntent);
        if (notification != null) {
            context.getSystemService(NotificationManager.class).notify((int) id, notification);
        }
    }

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    static PopinfoBaseCallback callback(Context context) {
        try {
            String name = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
                    .metaData.getString(CALLBACK_META_DATA);
            return (PopinfoBaseCallback) Class.forName(name).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("no Popinfo callback in meta-data " + CALLBACK_META_DATA, e);
        }
    }
}
