package jp.co.norladex.trainserviceinfo.helper;

import android.app.Activity;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;

import b.k.a.d_2;
import b.k.a.e_2;

import d.s.c.h;
import d.s.c.j;

import jp.co.norladex.trainserviceinfo.extension.ViewModelKt;

import org.jetbrains.annotations.NotNull;

public final class ToolbarHelper {

    public static final ToolbarHelper INSTANCE = new ToolbarHelper();

    private ToolbarHelper() {
    }

    public final void setTitleRes(@NotNull d_2 fragment, int titleRes) {
        h.c(fragment, "fragment");
        // The title is left unchanged when fragment.k() yields null.
        Activity activity = fragment.k();
        if (activity != null) {
            activity.setTitle(titleRes);
        }
    }

    public final void setTitleText(@NotNull d_2 fragment,
                                   @NotNull CharSequence title) {
        h.c(fragment, "fragment");
        Activity activity = fragment.k();
        if (activity != null) {
            activity.setTitle(title);
        }
    }

    public final void setupToolbar(@NotNull d_2 fragment,
                                   boolean hide, boolean homeAsUp) {
        h.c(fragment, "fragment");
        e_2 activity = fragment.k();
        // Hosts that are not an AppCompatActivity are skipped entirely, and no state is stored for
        // them.
        AppCompatActivity appCompatActivity = (AppCompatActivity)
                (activity instanceof AppCompatActivity ? activity : null);
        if (appCompatActivity != null) {
            ToolbarState state = (ToolbarState) ViewModelKt.obtainViewModel(appCompatActivity,
                    j.a(ToolbarState.class));
            // The flag lives in an activity-scoped ViewModel, so it applies to every fragment of
            // the activity until setupToolbar is called again.
            state.setSuppressed(hide);
            ActionBar actionBar = appCompatActivity.getSupportActionBar();
            if (actionBar != null) {
                // homeAsUp is applied here even when hide is true. The hide flag only blocks later
                // setHomeUpEnabled calls.
                actionBar.s(homeAsUp);
            }
        }
    }

    public final void setHomeUpEnabled(@NotNull d_2 fragment,
                                       boolean value) {
        h.c(fragment, "fragment");
        e_2 activity = fragment.k();
        AppCompatActivity appCompatActivity = (AppCompatActivity)
                (activity instanceof AppCompatActivity ? activity : null);
        if (appCompatActivity != null) {
            ToolbarState state = (ToolbarState) ViewModelKt.obtainViewModel(appCompatActivity,
                    j.a(ToolbarState.class));
            // While suppressed, this call leaves the action bar's home-as-up setting as it is.
            if (!state.getSuppressed()) {
                ActionBar actionBar = appCompatActivity.getSupportActionBar();
                if (actionBar != null) {
                    actionBar.s(value);
                }
            }
        }
    }

    public static final class ToolbarState extends ViewModel {
        private boolean suppressed;

        public final boolean getSuppressed() {
            return suppressed;
        }

        public final void setSuppressed(boolean suppressed) {
            this.suppressed = suppressed;
        }
    }

}
