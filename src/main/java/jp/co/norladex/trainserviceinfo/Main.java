/*
 * Starts the app in one activity whose whole content is a single FrameLayout container. On a fresh
 * start it shows the content screen when a user id is stored. Otherwise it runs the launch task's
 * update check, then shows the tutorial once that succeeds; a failure shows an error dialog whose
 * buttons rerun the check. The static current field points to the live activity from onCreate
 * until onDestroy. Back goes first to FragmentCallbacks, then pops the content screen's child back
 * stack, and finishes the activity only when neither takes it.
 */
package jp.co.norladex.trainserviceinfo;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import jp.co.norladex.trainserviceinfo.dialog.ErrorDialog;
import jp.co.norladex.trainserviceinfo.extension.AnimSet;
import jp.co.norladex.trainserviceinfo.extension.FragmentKt;
import jp.co.norladex.trainserviceinfo.helper.FragmentCallbacks;
import jp.co.norladex.trainserviceinfo.pref.UserIdPref;
import jp.co.norladex.trainserviceinfo.status.LaunchTask;
import jp.co.norladex.trainserviceinfo.tutorial.ContentFragment;
import jp.co.norladex.trainserviceinfo.tutorial.TutorialFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The launcher. Screens are shown in one container: the tutorial until the user has agreed to
 * the terms, the content screen after that.
 */
public final class Main extends AppCompatActivity implements ErrorDialog.ClickHandler {

    private static Main current;

    /**
     * The Main that was created last and is not yet destroyed.
     */
    public static Main current() {
        return current;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set on every onCreate, so current() returns the newest Main even while an older one
        // still exists.
        current = this;
        FrameLayout container = new FrameLayout(this);
        // Restored fragments are put back by this id, so the container must get the same id on
        // every creation.
        container.setId(R.id.container);
        setContentView(container);
        // After a restore the fragment manager brings back the screen that was shown.
        if (getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            // The agreed launch task ends by registering the user, so a stored user id means the
            // terms were agreed to.
            if (UserIdPref.INSTANCE.getValue() != 0) {
                FragmentKt.setFragment(getSupportFragmentManager(), R.id.container, ContentFragment.Factory.newInstance(false), null);
            } else {
                checkUpdate();
            }
        }
    }

    /**
     * The tutorial and the terms read the site settings, so before the terms are agreed to the
     * launch task runs without agreement (the update check alone) and the tutorial opens after it.
     */
    private void checkUpdate() {
        // The callback treats a null error as success and any error as a failure, whatever the
        // error's kind.
        LaunchTask.INSTANCE.startWithOptions(this, false, false, new Function2<Unit, Throwable, Unit>() {
            @Override
            public Unit invoke(Unit result, Throwable error) {
                if (error == null) {
                    FragmentKt.setFragment(getSupportFragmentManager(), R.id.container, TutorialFragment.Companion.newInstance(true), null);
                } else {
                    // Every failure, whatever its cause, shows the same NETWORK1 dialog in the
                    // activity's own fragment manager.
                    ErrorDialog.Companion.show(getSupportFragmentManager(), ErrorDialog.ErrorType.NETWORK1, null, true, null);
                }
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Every button of the error dialog retries the update check.
     */
    @Override
    public boolean handle(ErrorDialog.ErrorType type, Bundle data, int which) {
        checkUpdate();
        return true;
    }

    @Override
    protected void onDestroy() {
        // This is the same activity that checkUpdate handed to the task.
        LaunchTask.INSTANCE.cancel(this, false);
        // Cleared only when it still points here, so destroying an older Main leaves a newer one
        // as current.
        if (current == this) {
            current = null;
        }
        super.onDestroy();
    }

    /**
     * Keeps the notification extras of an intent that arrives while Main runs.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent would keep returning the intent that first started the
        // activity, and later extras would be lost.
        setIntent(intent);
    }

    /**
     * Replaces the screen from with to, without a back stack entry.
     */
    public final void replaceFragment(Fragment from, Fragment to, AnimSet animSet) {
        // Uses the manager that holds from; requireFragmentManager throws if from is not attached.
        FragmentKt.setFragment(from.requireFragmentManager(), R.id.container, to, animSet);
    }

    @Override
    public void onBackPressed() {
        // A screen that holds Back gets it first.
        if (FragmentCallbacks.INSTANCE.dispatchBackPressed(this)) {
            return;
        }
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        // Only the content screen's child back stack is popped. Any other screen in the container
        // goes straight to finish.
        if (fragment instanceof ContentFragment && fragment.getChildFragmentManager().getBackStackEntryCount() > 0) {
            fragment.getChildFragmentManager().popBackStack();
            return;
        }
        // The top level closes the activity directly instead of going through super.onBackPressed.
        finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up behaves exactly like Back and always reports the event as handled.
        onBackPressed();
        return true;
    }
}
