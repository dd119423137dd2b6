/*
 * Serves as the base of every logger here: log writes "[tag] text" at info level under the fixed
 * tag "Trace", and only while the app config enables logging.
 */
package jp.co.norladex.trainserviceinfo.log;

import android.util.Log;

import jp.co.norladex.trainserviceinfo.AppConfig;

public class TraceLogger {

    public final void log(String tag, String text) {
        if (AppConfig.INSTANCE.isLogEnabled()) {
            Log.i("Trace", "[" + tag + "] " + text);
        }
    }
}
