/*
 * Writes file-related trace lines: errors, URLs being opened with an optional user agent and cache
 * mode, and a listing of a directory's entries with their sizes. All of it goes through the
 * inherited log method, which is gated by the app config.
 */
package jp.co.norladex.trainserviceinfo.log;

import java.io.File;

public final class FileLogger extends TraceLogger {

    public static final FileLogger instance = new FileLogger();

    private FileLogger() { }

    public final void logError(String tag, String text) {
        log(tag, "error: " + text);
    }

    public final void logDirectory(String tag, File dir) {
        log(tag, dir.getPath());
        File[] files = dir.listFiles();
        // null when dir is missing, not a directory or unreadable; then only its path is logged.
        if (files == null) {
            return;
        }
        // Lists one level deep only, in whatever order listFiles returns, with one indented line
        // per entry.
        for (File file : files) {
            log(tag, "  " + file.getName() + " (" + file.length() + " byte)");
        }
    }

    public final void logOpen(String tag, String url) {
        log(tag, "open: " + url);
    }

    /**
     * cacheMode is boxed, so a null mode prints as "null" instead of failing.
     */
    public final void logOpenDetails(String tag, String url, String ua, Integer cacheMode) {
        log(tag,
                "open: " + url + " " +
                        "[ua: " + ua + "] " +
                        "[cache: " + cacheMode + "]"
        );
    }
}
