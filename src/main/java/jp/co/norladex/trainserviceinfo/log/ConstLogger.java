/*
 * Formats constant-data events (version checks, fetches, failed lookups and version text) into
 * one-line trace messages and passes each to the inherited log method, which writes only when
 * logging is enabled. Callers use the single shared instance, since the constructor is private.
 */
package jp.co.norladex.trainserviceinfo.log;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

public final class ConstLogger extends TraceLogger {

    public static final ConstLogger instance = new ConstLogger();

    private ConstLogger() { }

    public final void logConstCheck(String tag,
                                    String oldVersion,
                                    String newVersion,
                                    String oldAppVersion,
                                    String newAppVersion,
                                    boolean expired,
                                    boolean force) {
        // Example: versions "3" to "4" and app versions "1.0" to "1.1", with expired and force
        // both true, give "3 -> 4, 1.0 -> 1.1 (UPDATE) (RESET)"; the two flags are appended in
        // that fixed order.
        String body = oldVersion + " -> " + newVersion + ", " + oldAppVersion + " -> " + newAppVersion;
        if (expired) {
            body += " (UPDATE)";
        }
        if (force) {
            body += " (RESET)";
        }
        log(tag, "const check: " + body);
    }

    public final void logConstFetch(String tag, String url) {
        log(tag, "const fetch: " + url);
    }

    public final void logConstNotFound(String tag, KClass<?> constClass, long key, boolean isFound) {
        // Only a failed lookup writes anything, so callers can pass the lookup outcome straight
        // in. The class appears as its Java simple name, taken from the Kotlin class.
        if (!isFound) {
            log(tag, "const not found: line=" + key + " in " + JvmClassMappingKt.getJavaClass(constClass).getSimpleName());
        }
    }

    public final void logConstVersion(String tag, String versionUrl, String constUrl) {
        log(tag, "const version: " + versionUrl);
        // The const URL is aligned under the version URL.
        log(tag, "const json:    " + constUrl);
    }

    public final void logConstText(String tag, String version) {
        log(tag, "const version: " + version);
    }
}
