/*
 * Receives Firebase Cloud Messaging callbacks, logs each incoming message or new token through
 * MessagingLogger and then hands it to the Popinfo SDK.
 */
package jp.co.norladex.trainserviceinfo.fcm;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import jp.co.norladex.trainserviceinfo.log.MessagingLogger;
import jp.co.norladex.trainserviceinfo.log.PopinfoLogger;
import jp.iridge.popinfo.sdk.Popinfo;

public final class Service extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);
        MessagingLogger.instance.logMessageDetails("fcm.Service", message);
        Popinfo.fcmMessageHandler(this, message);
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        MessagingLogger.instance.logToken("fcm.Service", token, null);
        // Popinfo gets the new token first, so the two Popinfo log calls below run only after it
        // has been registered.
        Popinfo.setToken(this, token);
        PopinfoLogger.instance.logToken("fcm.Service", this);
        PopinfoLogger.instance.logId("fcm.Service", this);
    }
}
