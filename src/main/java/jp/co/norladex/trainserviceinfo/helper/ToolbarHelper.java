/*
 * Lets fragments set the host activity's title and up button. setupToolbar stores a suppressed
 * flag in a ToolbarState ViewModel obtained through the host activity, and setHomeUpEnabled reads
 * that flag before changing the up button. The toolbar methods do nothing unless the host is an
 * AppCompatActivity, and they touch the up button only when it has a support action bar.
 */
package jp.co.norladex.trainserviceinfo.helper;

import android.app.Activity;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import jp.co.norladex.trainserviceinfo.extension.ViewModelKt;

import org.jetbrains.annotations.NotNull;

public final class ToolbarHelper {

    public static final ToolbarHelper INSTANCE = new ToolbarHelper();

    private ToolbarHelper() {
    }

    /**
     * titleRes is a string resource ID passed to Activity.setTitle.
     */
    public final void setTitleRes(@NotNull Fragment fragment, int titleRes) {
        Intrinsics.checkParameterIsNotNull(fragment, "fragment");
        // The title is left unchanged when fragment.getActivity() yields null.
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.setTitle(titleRes);
        }
    }

    public final void setTitleText(@NotNull Fragment fragment,
                                   @NotNull CharSequence title) {
        Intrinsics.checkParameterIsNotNull(fragment, "fragment");
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.setTitle(title);
        }
    }

    public final void setupToolbar(@NotNull Fragment fragment,
                                   boolean suppressHomeAsUp, boolean homeAsUp) {
        Intrinsics.checkParameterIsNotNull(fragment, "fragment");
        FragmentActivity activity = fragment.getActivity();
        // A host that is null or not an AppCompatActivity makes the method do nothing, and the
        // suppressed flag is not saved either.
        AppCompatActivity appCompatActivity = (AppCompatActivity)
                (activity instanceof AppCompatActivity ? activity : null);
        if (appCompatActivity != null) {
            ToolbarState state = (ToolbarState) ViewModelKt.obtainViewModel(appCompatActivity,
                    Reflection.getOrCreateKotlinClass(ToolbarState.class));
            // The flag is saved before the action bar check, so it applies even when there is no
            // support action bar.
            state.setSuppressed(suppressHomeAsUp);
            ActionBar actionBar = appCompatActivity.getSupportActionBar();
            if (actionBar != null) {
                // homeAsUp is applied here even when suppressHomeAsUp is true. The flag only blocks
                // later setHomeUpEnabled calls.
                actionBar.setDisplayHomeAsUpEnabled(homeAsUp);
            }
        }
    }

    public final void setHomeUpEnabled(@NotNull Fragment fragment,
                                       boolean enabled) {
        Intrinsics.checkParameterIsNotNull(fragment, "fragment");
        FragmentActivity activity = fragment.getActivity();
        AppCompatActivity appCompatActivity = (AppCompatActivity)
                (activity instanceof AppCompatActivity ? activity : null);
        if (appCompatActivity != null) {
            ToolbarState state = (ToolbarState) ViewModelKt.obtainViewModel(appCompatActivity,
                    Reflection.getOrCreateKotlinClass(ToolbarState.class));
            // After setupToolbar(f, true, false), setHomeUpEnabled(f, true) leaves the up button
            // hidden. A later setupToolbar with suppressHomeAsUp false lets setHomeUpEnabled work
            // again.
            if (!state.getSuppressed()) {
                ActionBar actionBar = appCompatActivity.getSupportActionBar();
                if (actionBar != null) {
                    actionBar.setDisplayHomeAsUpEnabled(enabled);
                }
            }
        }
    }

    public static final class ToolbarState extends ViewModel {
        /**
         * Defaults to false, so setHomeUpEnabled works before any setupToolbar call.
         */
        private boolean suppressed;

        public final boolean getSuppressed() {
            return suppressed;
        }

        public final void setSuppressed(boolean suppressed) {
            this.suppressed = suppressed;
        }
    }

}
