/*
 * Gives implementers the Application registered for the Popinfo SDK through a default
 * getApplication, backed by one static field in PopinfoHolder. PopinfoHolder.INSTANCE.init must
 * run first: it stores the application, initializes the SDK and logs the version. Until then
 * getApplication throws UninitializedPropertyAccessException.
 */
package jp.co.norladex.trainserviceinfo.popinfo;

import android.app.Application;

import kotlin.jvm.internal.Intrinsics;

import jp.co.norladex.trainserviceinfo.log.PopinfoLogger;
import jp.iridge.popinfo.sdk.Popinfo;

/* Holds the application used by the Popinfo SDK */
public interface PopinfoContext {
    public static final PopinfoHolder holder = PopinfoHolder.INSTANCE;

    default Application getApplication() {
        return PopinfoContextKt.getApplication(this);
    }

    final class PopinfoContextKt {
        public static Application getApplication(final PopinfoContext popinfoContext) {
            // Every implementer gets the same stored application, whatever instance is passed.
            return PopinfoHolder.getApp(PopinfoContext.holder);
        }
    }

    final class PopinfoHolder {
        private static Application app;
        static final PopinfoHolder INSTANCE;

        static {
            INSTANCE = new PopinfoHolder();
        }

        private PopinfoHolder() {
        }

        public static final Application getApp(final PopinfoHolder popinfoHolder) {
            final Application app = PopinfoHolder.app;
            if (app != null) {
                return app;
            }
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }

        public final void init(final Application application) {
            Intrinsics.checkParameterIsNotNull(application, "context");
            // Because the application is stored before the SDK call, getApplication already
            // succeeds for anything invoked during Popinfo.init or logVersion.
            PopinfoHolder.app = application;
            Popinfo.init(application);
            PopinfoLogger.instance.logVersion("PopinfoClient");
        }
    }
}
