/*
 * Turns push messaging data into trace lines. A raw Bundle is wrapped as a RemoteMessage; if it
 * carries a message ID, its notification body, title and data map are logged. Token results and
 * their errors are logged separately, and all output goes through the inherited gated log method.
 */
package jp.co.norladex.trainserviceinfo.log;

import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

public final class MessagingLogger extends TraceLogger {

    public static final MessagingLogger instance = new MessagingLogger();

    private MessagingLogger() { }

    public final void logMessage(String tag, Bundle bundle) {
        if (bundle != null) {
            RemoteMessage message = new RemoteMessage(bundle);
            // Nothing is logged unless getMessageId() is non-null, and a null bundle is skipped.
            if (message.getMessageId() != null) {
                logMessageDetails(tag, message);
            }
        }
    }

    public final void logMessageDetails(String tag, RemoteMessage message) {
        // Each field falls back to null, so a null message, or one without a notification, still
        // logs a line with "null" in those places.
        RemoteMessage.Notification notification = message != null ? message.getNotification() : null;
        String body = notification != null ? notification.getBody() : null;
        String title = notification != null ? notification.getTitle() : null;
        log(tag,
                "FCM message: " +
                        "body=" + body + " " +
                        "title=" + title + " " +
                        "data=" + (message != null ? message.getData() : null));
    }

    public final void logToken(String tag, String token, Exception error) {
        log(tag, "FCM token: " + token);
        // The token line is written even when retrieval failed, so the token may print as null
        // just before the exception line.
        if (error != null) {
            log(tag, "FCM exception: " + error);
        }
    }
}
