/*
 * Logs user registration and update events with the endpoint URL and user ID, and passes the token
 * through maskToken first.
 */
package jp.co.norladex.trainserviceinfo.log;

public final class UserLogger extends TraceLogger {

    public static final UserLogger instance = new UserLogger();

    private UserLogger() { }

    public final void logUser(String tag, int userId, String token) {
        log(tag, "user: id=" + userId + ", token=" + maskToken(token));
    }

    public final void logUserAdd(String tag, String url) {
        log(tag, "user add: " + url);
    }

    public final void logUserUpdate(String tag, String url, int userId, String token) {
        log(tag, "user update: " + url + " (id=" + userId + ", token=" + maskToken(token) + ")");
    }

    // Auth tokens are never written to the log in clear text.
    private static String maskToken(String token) {
        // Null prints as "null" and empty prints as "", so a missing token stays distinguishable
        // from a present one, which always shows as "****".
        return token == null || token.isEmpty() ? String.valueOf(token) : "****";
    }
}
