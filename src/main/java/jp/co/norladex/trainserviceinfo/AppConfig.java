/*
 * Keeps the build switches as compile-time constants and exposes them through one shared instance.
 * In this build the libraries' debug output and both logs are off, while the launch-time user sync
 * and analytics are on; changing one means changing its constant and rebuilding.
 */
package jp.co.norladex.trainserviceinfo;

/**
 * Build settings, as a release build sets them.
 */
public final class AppConfig {
    public static final AppConfig INSTANCE = new AppConfig();

    private static final boolean DEBUG = false;
    private static final boolean LOG_ENABLED = false;
    private static final boolean HTTP_LOG_ENABLED = false;
    private static final boolean SYNC_ENABLED = true;
    private static final boolean TRACKING = true;

    /**
     * Private, so INSTANCE is the only instance there is.
     */
    private AppConfig() {
    }

    /**
     * Debug output of the libraries (Picasso's log).
     */
    public final boolean isDebug() {
        return DEBUG;
    }

    /**
     * Trace log of the app's own loggers.
     */
    public final boolean isLogEnabled() {
        return LOG_ENABLED;
    }

    /**
     * HTTP log of the API client.
     */
    public final boolean isHttpLogEnabled() {
        return HTTP_LOG_ENABLED;
    }

    /**
     * Registers and updates the user on the site's user API at launch.
     */
    public final boolean isSyncEnabled() {
        return SYNC_ENABLED;
    }

    /**
     * Analytics collection.
     */
    public final boolean isTracking() {
        return TRACKING;
    }
}
