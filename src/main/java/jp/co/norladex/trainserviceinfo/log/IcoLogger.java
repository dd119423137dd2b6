/*
 * Logs an ICO file's name followed by each line of its text, and the start and outcome of an ICO
 * migration, through the inherited gated log method.
 */
package jp.co.norladex.trainserviceinfo.log;

import kotlin.text.StringsKt;

public final class IcoLogger extends TraceLogger {

    public static final IcoLogger INSTANCE = new IcoLogger();

    private IcoLogger() { }

    public final void logIcoFile(String tag, String name, String text) {
        log(tag, "ICO file: " + name);
        boolean hasText = true;
        // Null or whitespace-only text logs just the name line. Splitting is on "\n" only, so
        // "a\nb" logs two indented lines, "a" and "b".
        if (text == null || StringsKt.isBlank(text)) {
            hasText = false;
        }
        if (hasText) {
            for (String line : StringsKt.split(text, new String[]{"\n"}, false, 0)) {
                log(tag, "ICO file:   " + line);
            }
        }
    }

    public final void logIcoMigrateStart(String tag) {
        log(tag, "ICO migrate: start");
    }

    public final void logIcoMigrateResult(String tag, Throwable error) {
        log(tag, error != null ? "ICO migrate: --> NG (" + error + ")" : "ICO migrate: --> OK");
    }
}
