package jp.co.norladex.trainserviceinfo.onboarding;

import android.app.Activity;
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

import java.util.HashMap;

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

public final class TermsFragment extends BaseFragment implements ErrorDialog.ClickHandler {
    public static final Companion companion = new Companion(null);
    private HashMap viewCache19;

    @Override
    public void onStart() {
        super.onStart();
        ToolbarHelper.INSTANCE.setTitleRes(this, R.string.terms);
        FragmentCallbacks.INSTANCE.register(this, TermsAlwaysTrue.INSTANCE);
    }

    @Override
    public void onStop() {
        // Cancels the launch task for this fragment before clearing the callback. Mask 2 leaves
        // the second argument, the false here, to its default.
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
            public final void onClick(View view2) {
                LaunchTask launchTask = LaunchTask.INSTANCE;
                // While a launch task is already counted for this fragment, further taps are
                // ignored, so repeated taps never start a second one.
                if (launchTask.countFor(TermsFragment.this) > 0) {
                    return;
                }
                // Opens the guide when the launch task succeeds, otherwise shows a network error.
                final class LaunchResultCallback extends Lambda implements Function2 {
                    LaunchResultCallback() {
                        super(2);
                    }

                    public final void onResult(Unit result, Throwable error) {
                        if (error == null) {
                            // Mask 8 leaves the fourth argument, the 0L, to its default.
                            Analytics.trackEventDefaults(Analytics.INSTANCE, "C_00_Initial", "click", "000_Term", 0L, 8, null);
                            // The agree event is logged only after the launch succeeds, and only
                            // then does the guide open.
                            ContentFragment.Factory.get().applyExit(TermsFragment.this, GuideFragment.companion.newInstance(), TransitionHelper.Presets.INSTANCE.getFade());
                            return;
                        }
                        ErrorDialog.Companion companion = ErrorDialog.Companion;
                        androidx.fragment.app.FragmentManager childFragmentManager = TermsFragment.this.getChildFragmentManager();
                        Intrinsics.checkExpressionValueIsNotNull(childFragmentManager, "childFragmentManager");
                        // Mask 28 = 4 + 8 + 16, so the third, fourth and fifth arguments (null,
                        // false, null) take their defaults; only the manager and NETWORK2 are
                        // used.
                        companion.show(childFragmentManager, ErrorDialog.ErrorType.NETWORK2, null, false, null);
                    }

                    @Override
                    public Object invoke(Object result, Object error) {
                        onResult((Unit) result, (Throwable) error);
                        return Unit.INSTANCE;
                    }
                }
                // Mask 4 leaves the third argument, the false here, to its default; true is passed
                // as given.
                launchTask.startWithOptions(TermsFragment.this, true, false, new LaunchResultCallback());
            }
        });
        ((Button) findCachedView(ViewIds.finishButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                Analytics.trackEventDefaults(Analytics.INSTANCE, "C_00_Initial", "click", "001_Finish", 0L, 8, null);
                // If no Activity is returned, the finish event is still logged but nothing is
                // finished.
                Activity activity = TermsFragment.this.getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }
        });
    }

    @Override
    public boolean handle(ErrorDialog.ErrorType type, Bundle bundle, int which) {
        Intrinsics.checkParameterIsNotNull(type, "type");
        // -2 is DialogInterface.BUTTON_NEGATIVE. Every other button returns true without opening
        // anything.
        if (which != -2) {
            return true;
        }
        // The help URL is read from SiteAppCache when the button is pressed, not when the dialog
        // is built.
        Uri uri = Uri.parse(SiteAppCache.instance.getSiteApp().getHelp().getQanda());
        Intrinsics.checkExpressionValueIsNotNull(uri, "Uri.parse(this)");
        startActivity(new Intent("android.intent.action.VIEW", uri));
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation. After re-creation the child fragment manager restores the
        // WebFragment, and adding it again would stack a second one.
        if (savedInstanceState == null) {
            androidx.fragment.app.FragmentManager childFragmentManager = getChildFragmentManager();
            Intrinsics.checkExpressionValueIsNotNull(childFragmentManager, "childFragmentManager");
            WebFragment.Factory webFactory = WebFragment.Factory;
            // Mask 30 = 2 + 4 + 8 + 16, so only the terms URL is used and the remaining four
            // arguments take their defaults. Mask 4 on setFragment$default does the same for its
            // third argument.
            FragmentKt.setFragment$default(childFragmentManager, R.id.container, webFactory.newInstance(SiteAppCache.instance.getSiteApp().getHelp().getTermInitial()), null, 4, null);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        Analytics.INSTANCE.trackScreen(this, "Initial");
        return inflater.inflate(R.layout.fragment_terms, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache19;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    // Looks a view up by id in the fragment's root view and caches it.
    public View findCachedView(int i) {
        if (this.viewCache19 == null) {
            this.viewCache19 = new HashMap();
        }
        View view = (View) this.viewCache19.get(Integer.valueOf(i));
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(i);
            this.viewCache19.put(Integer.valueOf(i), view);
        }
        return view;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        public final TermsFragment newInstance() {
            return new TermsFragment();
        }
    }
}
