/*
 * Broadcast receiver that writes the same trace-log entry under the tag backgd.Replace for any
 * intent it receives.
 */
package jp.co.norladex.trainserviceinfo.backgd;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import jp.co.norladex.trainserviceinfo.log.TraceLogger;

/**
 * APK置き換えブロードキャスト受信。
 */
public final class Replace extends BroadcastReceiver {

    @SuppressLint({"UnsafeProtectedBroadcastReceiver"})
    @Override
    public void onReceive(final Context context, final Intent intent) {
        // The intent's action and extras are not read.
        new TraceLogger().log("backgd.Replace", "APK replaced.");
    }
}
