package jp.co.norladex.trainserviceinfo.onboarding;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import jp.co.norladex.trainserviceinfo.R;
import jp.co.norladex.trainserviceinfo.ViewIds;
import jp.co.norladex.trainserviceinfo.analytics.Analytics;
import jp.co.norladex.trainserviceinfo.dialog.ErrorDialog;
import jp.co.norladex.trainserviceinfo.extension.FragmentKt;
import jp.co.norladex.trainserviceinfo.helper.FragmentCallbacks;
import jp.co.norladex.trainserviceinfo.helper.ToolbarHelper;
import jp.co.norladex.trainserviceinfo.status.LaunchTask;
import jp.co.norladex.trainserviceinfo.storage.cache.SiteAppCache;
import jp.co.norladex.trainserviceinfo.tutorial.BaseFragment;
import jp.co.norladex.trainserviceinfo.tutorial.ContentFragment;
import jp.co.norladex.trainserviceinfo.tutorial.TransitionHelper;
import jp.co.norladex.trainserviceinfo.tutorial.WebFragment;

/**
 * First onboarding screen. It shows the initial terms page in a child WebFragment and lets the
 * user agree or quit. Agree starts LaunchTask for this fragment unless one is already counted for
 * it. On success, it logs an event and moves to GuideFragment with a fade. On failure, it shows a
 * network error dialog in the child fragment manager, and handle opens the Q&A help page when that
 * dialog's negative button is pressed. Finish logs an event and closes the host activity. onStop
 * cancels the fragment's launch task and then clears the always-true callback registered in
 * onStart.
 */
public final class TermsFragment extends BaseFragment implements ErrorDialog.ClickHandler {
    public static final Companion companion = new Companion();

    @Override
    public void onStart() {
        super.onStart();
        ToolbarHelper.INSTANCE.setTitleRes(this, R.string.terms);
        // Registered here and cleared in onStop, mirroring GuideFragment.
        FragmentCallbacks.INSTANCE.register(this, TermsAlwaysTrue.INSTANCE);
    }

    @Override
    public void onStop() {
        // Cancels the launch task for this fragment before clearing the callback.
        LaunchTask.INSTANCE.cancel(this, false);
        FragmentCallbacks.INSTANCE.register(this, null);
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        ((Button) findCachedView(ViewIds.agreeButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                LaunchTask launchTask = LaunchTask.INSTANCE;
                // A launch task already counted for this fragment makes further taps do nothing,
                // so repeated taps cannot start parallel launches.
                if (launchTask.countFor(TermsFragment.this) > 0) {
                    return;
                }
                // Opens the guide when the launch task succeeds, otherwise shows a network error.
                final class LaunchResultCallback extends Lambda implements Function2 {
                    LaunchResultCallback() {
                        // An arity of 2 matches the two arguments that Function2.invoke receives.
                        super(2);
                    }

                    public final void onResult(Unit result, Throwable error) {
                        // A null error means success. The Unit result carries nothing and is
                        // ignored.
                        if (error == null) {
                            // The agree event is logged only after a successful launch, not when
                            // the button is tapped.
                            Analytics.INSTANCE.trackEvent("C_00_Initial", "click", "000_Term", 0L);
                            ContentFragment.Factory.get().applyExit(TermsFragment.this, GuideFragment.companion.newInstance(), TransitionHelper.Presets.INSTANCE.getFade());
                            return;
                        }
                        androidx.fragment.app.FragmentManager childFragmentManager = TermsFragment.this.getChildFragmentManager();
                        Intrinsics.checkExpressionValueIsNotNull(childFragmentManager, "childFragmentManager");
                        // The dialog is held by the child fragment manager, so it belongs to this
                        // fragment and goes away with it.
                        ErrorDialog.Companion.show(childFragmentManager, ErrorDialog.ErrorType.NETWORK2, null, false, null);
                    }

                    @Override
                    public Object invoke(Object result, Object error) {
                        // The arguments are cast without checks, so a second argument that is not
                        // a Throwable would throw ClassCastException.
                        onResult((Unit) result, (Throwable) error);
                        // Returns Unit because Function2.invoke must return an Object.
                        return Unit.INSTANCE;
                    }
                }
                // A new callback is created on every accepted tap and refers back to this fragment
                // through TermsFragment.this.
                launchTask.startWithOptions(TermsFragment.this, true, false, new LaunchResultCallback());
            }
        });
        ((Button) findCachedView(ViewIds.finishButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                // The event is tracked before the activity finishes, so it is recorded even when
                // the screen closes right away.
                Analytics.INSTANCE.trackEvent("C_00_Initial", "click", "001_Finish", 0L);
                Activity activity = TermsFragment.this.getActivity();
                // getActivity is null when the fragment is detached, and then the tap only logs
                // the event.
                if (activity != null) {
                    activity.finish();
                }
            }
        });
    }

    @Override
    public boolean handle(ErrorDialog.ErrorType type, Bundle bundle, int which) {
        Intrinsics.checkParameterIsNotNull(type, "type");
        // Every other button returns true without opening anything.
        if (which != DialogInterface.BUTTON_NEGATIVE) {
            return true;
        }
        // The help URL is read from the cached site-app data on each press, not captured when the
        // screen opens.
        Uri uri = Uri.parse(SiteAppCache.instance.getSiteApp().getHelp().getQanda());
        Intrinsics.checkExpressionValueIsNotNull(uri, "Uri.parse(this)");
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
        // Returns false only after opening the help page, unlike the true returned for every other
        // button.
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null savedInstanceState means first creation. After a recreation the fragment manager
        // restores the child WebFragment itself, and adding it again would place a second one in
        // the container.
        if (savedInstanceState == null) {
            androidx.fragment.app.FragmentManager childFragmentManager = getChildFragmentManager();
            Intrinsics.checkExpressionValueIsNotNull(childFragmentManager, "childFragmentManager");
            // The web page shows the initial terms URL taken from the cached site-app help data.
            FragmentKt.setFragment(childFragmentManager, R.id.container, WebFragment.Factory.newInstance(SiteAppCache.instance.getSiteApp().getHelp().getTermInitial()), null);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // The screen is tracked each time the view is built, not once per fragment instance.
        Analytics.INSTANCE.trackScreen(this, "Initial");
        return inflater.inflate(R.layout.fragment_terms, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after super.onDestroyView keeps findCachedView from returning views of a
        // destroyed layout when the view is recreated.
        clearViewCache();
    }

    public static final class Companion {
        private Companion() {
        }

        public final TermsFragment newInstance() {
            // No arguments bundle is set, so the terms URL always comes from the cache at creation
            // time.
            return new TermsFragment();
        }
    }
}
