/*
 * Registers or refreshes this device's user record with the server when sync is enabled.
 * setContext must run first, because syncUser reads the Popinfo ID and the app version from the
 * stored Application. A stored ID and token lead to an update call, which falls back to creating a
 * new user if it throws ServerException; otherwise a new user is created. Creation writes the
 * returned ID and token back to preferences, and the stored user is logged at the end.
 */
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
     * Static and shared by every call; it is null until setContext runs.
     */
    private static Application context;
    public static final AppBootstrap instance = new AppBootstrap();

    private AppBootstrap() { }

    private final boolean isValid(int userId, String userToken) {
        // Both parts must be set: an empty token or an ID of 0 counts as no user. For example, ID
        // 12 with token "" is invalid and leads to creation. Only "" is compared, so a null token
        // passes this check.
        return !"".equals(userToken) && userId != 0;
    }

    public final void setContext(Application context) {
        AppBootstrap.context = context;
    }

    public final void syncUser() {
        if (AppConfig.INSTANCE.isSyncEnabled()) {
            // Device and app details are gathered once and shared by both steps, so either path
            // sends the same values.
            String userUrl = SiteAppCache.INSTANCE.getSiteApp().getApi().getUser();
            int userId = UserIdPref.INSTANCE.getValue().intValue();
            String userToken = UserTokenPref.INSTANCE.getValue();
            String pid = Popinfo.getPopinfoId(context);
            String model = Build.MODEL;

            String osVersion = Build.VERSION.RELEASE;
            String appVersion = ContextKt.getVersionName(context);
            // Both steps are built up front with platform ID 2 and status 0. Only one runs, or
            // both if the update falls back.
            Function0<Unit> createUserStep = new CreateUserStep(userUrl, pid, model, 2, osVersion, appVersion, 0);
            Function0<JUser> updateUserStep = new UpdateUserStep(userUrl, userId, userToken, pid, model, 2, osVersion, appVersion, 0);
            if (isValid(userId, userToken)) {
                try {
                    // Only ServerException triggers the fallback; any other exception, from either
                    // step, propagates out of syncUser and skips the final log line.
                    updateUserStep.invoke();
                } catch (ErrorMapper.ServerException e) {
                    // Fall back to registering a new user
                    createUserStep.invoke();
                }
            } else {
                createUserStep.invoke();
            }
            // Reads the preferences again instead of the local values, so after creation it shows
            // the new ID and masked token.
            UserLogger.instance.logUser("User", UserIdPref.INSTANCE.getValue().intValue(), UserTokenPref.INSTANCE.getValue());
        }
    }

    /**
     * Creates a user through UserApi with the captured values, then stores the returned ID and
     * token in preferences, replacing any earlier ones.
     */
    static final class CreateUserStep extends Lambda<Unit> implements Function0<Unit> {
        CreateUserStep(String userUrl, String pid, String model, int platformId, String osVersion, String appVersion, int status) {
            // Arity 0, matching Function0.
            super(0);
            this.userUrl = userUrl;
            this.pid = pid;
            this.model = model;
            this.platformId = platformId;
            this.osVersion = osVersion;
            this.appVersion = appVersion;
            this.status = status;
        }

        public final void createUser() {
            UserLogger.instance.logUserAdd("User", userUrl);
            JUser user = UserApi.INSTANCE.createUser(userUrl, pid, model, platformId, osVersion, appVersion, status);
            UserIdPref.INSTANCE.setValue(user.getId());
            UserTokenPref.INSTANCE.setValue(user.getToken());
        }

        @Override
        public Unit invoke() {
            // Adapts createUser to Function0 by returning Unit.
            createUser();
            return Unit.INSTANCE;
        }

        private final String userUrl;
        private final String pid;
        private final String model;
        private final int platformId;
        private final String osVersion;
        private final String appVersion;
        private final int status;
    }

    /**
     * Sends the stored ID and token, with the current device details, to the update endpoint. The
     * JUser is returned to the caller, and this step writes no preferences.
     */
    static final class UpdateUserStep extends Lambda<JUser> implements Function0<JUser> {
        UpdateUserStep(String userUrl, int userId, String userToken, String pid, String model, int platformId, String osVersion, String appVersion, int status) {
            super(0);
            this.userUrl = userUrl;
            this.userId = userId;
            this.userToken = userToken;
            this.pid = pid;
            this.model = model;
            this.platformId = platformId;
            this.osVersion = osVersion;
            this.appVersion = appVersion;
            this.status = status;
        }

        @Override
        public final JUser invoke() {
            UserLogger.instance.logUserUpdate("User", userUrl, userId, userToken);
            return UserApi.INSTANCE.updateUser(userUrl, userId, userToken, pid, model, platformId, osVersion, appVersion, status);
        }

        private final String userUrl;
        private final int userId;
        private final String userToken;
        private final String pid;
        private final String model;
        private final int platformId;
        private final String osVersion;
        private final String appVersion;
        private final int status;
    }

}
