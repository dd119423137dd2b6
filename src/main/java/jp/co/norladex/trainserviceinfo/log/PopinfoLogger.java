/*
 * Logs Popinfo SDK state: its version name and code, and the push token, Popinfo ID and user ID
 * read from the SDK for a given Context. It also logs caller-supplied ID values and set/get
 * operations keyed by a number with a collection of longs.
 */
package jp.co.norladex.trainserviceinfo.log;

import android.content.Context;

import java.util.Collection;

import jp.iridge.popinfo.sdk.Popinfo;

public final class PopinfoLogger extends TraceLogger {

    public static final PopinfoLogger instance = new PopinfoLogger();

    private PopinfoLogger() { }

    public final void logVersion(String tag) {
        // The SDK getters run even when logging is disabled, because the message is built before
        // log checks the switch.
        log(tag, "popinfo version: " + Popinfo.getVersionName() + " (" + Popinfo.getVersionCode() + ")");
    }

    public final void logToken(String tag, Context context) {
        log(tag, "popinfo token: " + Popinfo.getToken(context));
    }

    public final void logId(String tag, Context context) {
        log(tag, "popinfo id: " + Popinfo.getPopinfoId(context) + " (" + Popinfo.getUserId(context) + ")");
    }

    public final void logIdValue(String tag, String id) {
        log(tag, "popinfo id: " + id);
    }

    public final void logSet(String tag, long key, Collection<Long> value) {
        // The collection prints through its toString; for example, key 5 with a list of 1 and 2
        // gives "key=5 value=[1, 2]".
        log(tag, "popinfo set: key=" + key + " value=" + value);
    }

    public final void logGet(String tag, boolean getAll) {
        log(tag, "popinfo get: all=" + getAll);
    }
}
