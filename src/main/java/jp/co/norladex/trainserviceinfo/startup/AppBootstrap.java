package jp.co.norladex.trainserviceinfo.startup;

import android.app.Application;
import android.os.Build;

import jp.co.norladex.trainserviceinfo.AppConfig;
import jp.co.norladex.trainserviceinfo.helper.ErrorMapper;
import jp.co.norladex.trainserviceinfo.json1.JUser;
import jp.co.norladex.trainserviceinfo.log.UserLogger;
import jp.co.norladex.trainserviceinfo.network.UserApi;
import jp.co.norladex.trainserviceinfo.pref.UserIdPref;
import jp.co.norladex.trainserviceinfo.pref.UserTokenPref;
import jp.co.norladex.trainserviceinfo.storage.cache.SiteAppCache;
import jp.co.norladex.trainserviceinfo.extension.ContextKt;
import jp.iridge.popinfo.sdk.Popinfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AppBootstrap {

    /**
     * Held statically; syncUser reads it for the Popinfo id and version name, so setContext must
     * run before syncUser.
     */
    private static Application context;
    public static final AppBootstrap instance = new AppBootstrap();

    private AppBootstrap() { }

    /**
     * A stored user counts only with a nonzero id and a token other than ""; otherwise a new one
     * is registered.
     */
    private final boolean isValid(int userId, String userToken) {
        return !"".equals(userToken) && userId != 0;
    }

    public final void setContext(Application context) {
        this.context = context;
    }

    public final void syncUser() {
        if (AppConfig.INSTANCE.isSyncEnabled()) {
            String ct = SiteAppCache.INSTANCE.getSiteApp().getApi().getUser();
            int userId = ((Number) UserIdPref.INSTANCE.getValue()).intValue();
            String userToken = (String) UserTokenPref.INSTANCE.getValue();
            String pid = Popinfo.getPopinfoId(context);
            String model = Build.MODEL;

            String osVersion = Build.VERSION.RELEASE;
            String version = ContextKt.getVersionName(context);
            // Both steps are built up front from the same values; create runs when no user is
            // stored or when the update fails.
            Function0<Unit> addUserStep = new SyncUserStep(ct, pid, model, 2, osVersion, version, 0);
            Function0<JUser> ensureUserStep = new RetrySyncUserStep(ct, userId, userToken, pid, model, 2, osVersion, version, 0);
            // Only ServerException triggers the fallback; any other exception leaves syncUser
            // before the user is logged.
            if (instance.isValid(userId, userToken)) {
                try {
                    // The returned user is discarded, so a successful update leaves the stored id
                    // and token as they were.
                    ensureUserStep.invoke();
                } catch (ErrorMapper.ServerException e) {
                    // Fall back to registering a new user
                    addUserStep.invoke();
                }
            } else {
                addUserStep.invoke();
            }
            // Read back from the prefs, not the locals, so after a create this shows the new id
            // and token.
            UserLogger.instance.logUser("User", ((Number) UserIdPref.INSTANCE.getValue()).intValue(), (String) UserTokenPref.INSTANCE.getValue());
        }
    }

    static final class SyncUserStep extends Lambda<Unit> implements Function0<Unit> {
        SyncUserStep(String ct, String pid, String model, int platformId, String osVersion, String appVersion, int pushEnabled) {
            super(0);
            this.ct = ct;
            this.pid = pid;
            this.model = model;
            this.platformId = platformId;
            this.osVersion = osVersion;
            this.appVersion = appVersion;
            this.pushEnabled = pushEnabled;
        }

        public final void saveUser() {
            // Logged before the request, so the attempt appears even if createUser throws.
            UserLogger.instance.logUserAdd("User", ct);
            JUser user = UserApi.INSTANCE.createUser(ct, pid, model, platformId, osVersion, appVersion, pushEnabled);
            // Overwrites any stored user, including one whose update was just rejected.
            UserIdPref.INSTANCE.setValue(user.getId());
            UserTokenPref.INSTANCE.setValue(user.getToken());
        }

        @Override
        public Unit invoke() {
            saveUser();
            return Unit.INSTANCE;
        }

        private final String ct;
        private final String pid;
        private final String model;
        private final int platformId;
        private final String osVersion;
        private final String appVersion;
        private final int pushEnabled;
    }

    static final class RetrySyncUserStep extends Lambda<JUser> implements Function0<JUser> {
        RetrySyncUserStep(String ct, int userId, String userToken, String pid, String model, int platformId, String osVersion, String appVersion, int pushEnabled) {
            super(0);
            this.ct = ct;
            this.userId = userId;
            this.userToken = userToken;
            this.pid = pid;
            this.model = model;
            this.platformId = platformId;
            this.osVersion = osVersion;
            this.appVersion = appVersion;
            this.pushEnabled = pushEnabled;
        }

        @Override
        public final JUser invoke() {
            // Logged before the request; UserLogger masks the token.
            UserLogger.instance.logUserUpdate("User", ct, userId, userToken);
            return UserApi.INSTANCE.updateUser(ct, userId, userToken, pid, model, platformId, osVersion, appVersion, pushEnabled);
        }

        private final String ct;
        private final int userId;
        private final String userToken;
        private final String pid;
        private final String model;
        private final int platformId;
        private final String osVersion;
        private final String appVersion;
        private final int pushEnabled;
    }

}
