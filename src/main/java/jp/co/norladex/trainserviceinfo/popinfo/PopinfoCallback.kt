/*
 * Customizes how the Popinfo SDK handles pushes: taps, popups, notification building, the popup
 * activity and token registration. A tap clears the notification and routes the launch on a
 * background coroutine. The popup and notification hooks block on the IO dispatcher to read
 * PushTypePref, so that one preference decides both whether the popup hook reports true and which
 * notification style is built. Token registration runs the base handling first and then logs the
 * token.
 */
package jp.co.norladex.trainserviceinfo.popinfo

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import androidx.core.app.NotificationCompat
import jp.co.norladex.trainserviceinfo.Push
import jp.co.norladex.trainserviceinfo.log.PopinfoLogger
import jp.co.norladex.trainserviceinfo.notification.NotificationBuilder
import jp.co.norladex.trainserviceinfo.notification.NotificationIntents
import jp.co.norladex.trainserviceinfo.pref.PushTypePref
import jp.iridge.popinfo.sdk.PopinfoUiUtils
import jp.iridge.popinfo.sdk.callback.PopinfoBaseCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class PopinfoCallback : PopinfoBaseCallback() {
    // ------------------------------------------------------------------------
    // business
    // ------------------------------------------------------------------------

    override fun onInfoTapAction(
        context: Context,
        id: Long,
        url: String?,
        intent: Intent?,
    ): Boolean {
        // 通知の消去とタップ処理はバックグラウンドで行う
        GlobalScope.launch(Dispatchers.IO) {
            PopinfoUiUtils.clearNotification(context.applicationContext, id)
            NotificationIntents.instance.launchFromNotify(context.applicationContext, id)
        }

        // This returns at once, usually before the clearing and launching above have run.
        return false
    }

    override fun onPopupViewAppeared(context: Context?, message: String?): Boolean {
        // runBlocking holds the calling thread until the preference read on IO finishes, because
        // the hook must return a plain Boolean.
        return runBlocking(Dispatchers.IO) {
            // 設定値が 1 のときのみ true を返す
            return@runBlocking PushTypePref.INSTANCE.value == 1
        }
    }

    override fun onNotificaitonAppeared(
        context: Context?,
        messageId: String?,
        message: String?,
        iconBitmap: Bitmap?,
        intent: PendingIntent?,
    ): Notification? {
        // Popinfo通知が表示される際にトリガーされるコールバック
        return runBlocking(Dispatchers.IO) {
            // Only 0 gives "banner". Every other value, not just 1, gives "dialog".
            // Both branches throw if context is null.
            if (PushTypePref.INSTANCE.value == 0) {
                // Value 0 pairs "banner" with PRIORITY_HIGH, while values 1 or 2 pair "dialog"
                // with PRIORITY_DEFAULT; message and intent are passed through even when null.
                return@runBlocking NotificationBuilder.INSTANCE.buildNotification(
                    context!!.applicationContext,
                    "banner",
                    NotificationCompat.PRIORITY_HIGH,
                    message,
                    intent,
                )
            } else {
                return@runBlocking NotificationBuilder.INSTANCE.buildNotification(
                    context!!.applicationContext,
                    "dialog",
                    NotificationCompat.PRIORITY_DEFAULT,
                    message,
                    intent,
                )
            }
        }
    }

    // ------------------------------------------------------------------------
    // implements
    // ------------------------------------------------------------------------

    override fun updatePopupActivity(context: Context): Class<*> {
        // Popups are shown through the Push activity class.
        return Push::class.java
    }

    override fun onTokenRegistered(context: Context?, token: String?) {
        // Base handling runs before logging; the token may be null and is logged as given.
        super.onTokenRegistered(context, token)

        PopinfoLogger.instance.logIdValue("PopinfoCallback", token)
    }
}
