/*
 * Wraps a FirebaseAnalytics handle and turns load times, screen views and generic events into
 * Firebase calls. init must run first. The handle is stored only when AppConfig tracking is on, so
 * before init, or with tracking off, every track method returns without logging. Each track method
 * copies the static field into a local before its null check.
 */
package jp.co.norladex.trainserviceinfo.analytics;

import android.app.Application;
import android.os.Bundle;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;

import jp.co.norladex.trainserviceinfo.AppConfig;

import org.jetbrains.annotations.NotNull;

public final class Analytics {
    public static final Analytics INSTANCE = new Analytics();

    /**
     * Null until init runs, and left null when tracking is off; all three track methods read it.
     */
    private static FirebaseAnalytics firebaseAnalytics;

    private Analytics() {
    }

    public final void init(@NotNull Application context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context);
        // The collection flag is set on the instance in both cases, but the reference is kept only
        // when tracking is on.
        instance.setAnalyticsCollectionEnabled(AppConfig.INSTANCE.isTracking());
        firebaseAnalytics = AppConfig.INSTANCE.isTracking() ? instance : null;
    }

    public final void trackLoadingTime(@NotNull String category, long start, long end) {
        Intrinsics.checkParameterIsNotNull(category, "category");
        FirebaseAnalytics analytics = firebaseAnalytics;
        if (analytics != null) {
            // The interval is end minus start: for category "top", start 1000 and end 1250, the
            // event "top_loadingTime" carries interval 250.
            Bundle bundle = BundleKt.bundleOf(TuplesKt.to("interval", end - start));
            analytics.logEvent(category + "_loadingTime", bundle);
        }
    }

    public final void trackScreen(@NotNull Fragment fragment, @NotNull String screenName) {
        Intrinsics.checkParameterIsNotNull(fragment, "fragment");
        Intrinsics.checkParameterIsNotNull(screenName, "name");
        FragmentActivity activity = fragment.getActivity();
        // Nothing is recorded when fragment.getActivity() yields null.
        if (activity != null) {
            FirebaseAnalytics analytics = firebaseAnalytics;
            if (analytics != null) {
                // The fragment's simple class name is passed as the screen class, next to the
                // caller's screen name.
                analytics.setCurrentScreen(activity, screenName, fragment.getClass()
                        .getSimpleName());
            }
        }
    }

    public final void trackEvent(@NotNull String category, @NotNull String action,
                                 @NotNull String label, long value) {
        Intrinsics.checkParameterIsNotNull(category, "category");
        Intrinsics.checkParameterIsNotNull(action, "action");
        Intrinsics.checkParameterIsNotNull(label, "label");
        FirebaseAnalytics analytics = firebaseAnalytics;
        if (analytics != null) {
            Bundle bundle = BundleKt.bundleOf(TuplesKt.to("label", label), TuplesKt.to("value", value));
            // The event name joins category and action with an underscore: "C_04_Info" and "click"
            // give "C_04_Info_click", with label and value in the bundle.
            analytics.logEvent(category + "_" + action, bundle);
        }
    }
}
