/*
 * Runs a one-time migration that applies four data files in a fixed order, guarded by
 * IcoMigratePref. Both public methods are synchronized on the singleton, so a check and a
 * migration never overlap.
 */
package jp.co.norladex.trainserviceinfo.storage;

import jp.co.norladex.trainserviceinfo.log.IcoLogger;
import jp.co.norladex.trainserviceinfo.pref.IcoMigratePref;

public final class DataSync {
    public static final DataSync INSTANCE;

    static {
        INSTANCE = new DataSync();
    }

    private DataSync() {
    }

    private final boolean shouldSync() {
        // Sync is needed only while the migration flag is unset and userinfo.dat loads with a
        // nonzero term id. isRegistered also logs the file on each check.
        return !IcoMigratePref.INSTANCE.getValue() && UserInfoFile.INSTANCE.isRegistered();
    }

    public final synchronized boolean isSyncNeeded() {
        return this.shouldSync();
    }

    public final synchronized void syncAll(final boolean force) {
        if (!force && !this.shouldSync()) {
            return;
        }
        try {
            final IcoLogger instance = IcoLogger.INSTANCE;
            instance.logIcoMigrateStart("ICO");
            UserInfoFile.INSTANCE.sync();
            UserLineFile.INSTANCE.sync();
            ScheduleFile.INSTANCE.sync();
            AlreadyReadFile.INSTANCE.sync();
            // The flag is set only after all four syncs return. If any of them throws, the flag
            // stays unset, so the next call tries again, and the error is logged and rethrown.
            IcoMigratePref.INSTANCE.setValue(true);
            instance.logIcoMigrateResult("ICO", null);
        }
        catch (Throwable e) {
            IcoLogger.INSTANCE.logIcoMigrateResult("ICO", e);
            throw e;
        }
    }
}
