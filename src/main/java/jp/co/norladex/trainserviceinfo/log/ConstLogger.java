package jp.co.norladex.trainserviceinfo.log;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

public final class ConstLogger extends TraceLogger {

    public static final ConstLogger instance = new ConstLogger();

    private ConstLogger() { }

    public final void logConstCheck(String tag,
                                    String ver1,
                                    String ver2,
                                    String appVer1,
                                    String appVer2,
                                    boolean hasUpdate,
                                    boolean needsReload) {
        // E.g. "5", "6", "1.0", "1.1" with both flags: "5 -> 6, 1.0 -> 1.1 (UPDATE) (RESET)".
        String body = ver1 + " -> " + ver2 + ", " + appVer1 + " -> " + appVer2;
        if (hasUpdate) {
            body += " (UPDATE)";
        }
        if (needsReload) {
            body += " (RESET)";
        }
        log(tag, "const check: " + body);
    }

    public final void logConstFetch(String tag, String url) {
        log(tag, "const fetch: " + url);
    }

    // Fills in the default for an omitted isFound argument (bit 8 of the mask).
    public static void logConstNotFoundDefaults(ConstLogger logger, String tag, KClass constClass, long key, boolean isFound, int mask, Object marker) {
        // The default makes isFound false, so a call that leaves it out always logs the miss.
        if ((mask & 8) != 0) {
            isFound = false;
        }
        logger.logConstNotFound(tag, constClass, key, isFound);
    }

    public final void logConstNotFound(String tag, KClass<?> constClass, long key, boolean isFound) {
        // A found constant writes nothing; the key is labelled line and the class shown by its
        // simple name.
        if (!isFound) {
            log(tag, "const not found: line=" + key + " in " + JvmClassMappingKt.getJavaClass(constClass).getSimpleName());
        }
    }

    public final void logConstVersion(String tag, String ver, String json) {
        log(tag, "const version: " + ver);
        // The JSON goes out whole as one entry, aligned under the version line.
        log(tag, "const json:    " + json);
    }

    public final void logConstText(String tag, String text) {
        log(tag, "const version: " + text);
    }
}
