/*
 * Stand-in for the Popinfo SDK (jp.iridge.popinfo.sdk), which no registry serves. It holds only
 * the members the app calls, with plain behaviour and no server.
 */
package jp.iridge.popinfo.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives a tap on a posted notification and hands it to the app's callback.
 */
public final class PopinfoReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Popinfo.callback(context).onInfoTapAction(context, intent.getLongExtra("id", -1L), intent.getStringExtra("url"), intent);
    }
}
