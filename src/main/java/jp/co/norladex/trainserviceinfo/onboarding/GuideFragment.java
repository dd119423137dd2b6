package jp.co.norladex.trainserviceinfo.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.RequestCreator;

import kotlin.jvm.internal.Intrinsics;

import jp.co.norladex.trainserviceinfo.R;
import jp.co.norladex.trainserviceinfo.ViewIds;
import jp.co.norladex.trainserviceinfo.analytics.Analytics;
import jp.co.norladex.trainserviceinfo.fragment.routine.TopFragment;
import jp.co.norladex.trainserviceinfo.helper.FragmentCallbacks;
import jp.co.norladex.trainserviceinfo.helper.ToolbarHelper;
import jp.co.norladex.trainserviceinfo.image.PicassoProvider;
import jp.co.norladex.trainserviceinfo.tutorial.BaseFragment;
import jp.co.norladex.trainserviceinfo.tutorial.ContentFragment;
import jp.co.norladex.trainserviceinfo.tutorial.TransitionHelper;

/**
 * Onboarding guide screen with an image and two buttons that both lead to the top screen. While it
 * is started, it sets the toolbar title and registers an always-true callback. onViewCreated loads
 * the guide image from the app's assets and wires the buttons. Setup and skip both leave through
 * the same fade transition to a new TopFragment and differ only in the boolean passed to its
 * newInstance. onDestroyView drops the cached views, so findCachedView lookups never return views
 * from an earlier view.
 */
public final class GuideFragment extends BaseFragment {
    public static final Companion companion = new Companion();

    // Sets the title and registers the callback while the fragment is started.
    @Override
    public void onStart() {
        super.onStart();
        // The title is set on every start, so it is restored when the fragment comes back from a
        // stopped state.
        ToolbarHelper.INSTANCE.setTitleRes(this, R.string.guide1);
        FragmentCallbacks.INSTANCE.register(this, GuideAlwaysTrue.INSTANCE);
    }

    /**
     * Registering null replaces the callback set in onStart, so the two registrations must stay paired
     * if either moves.
     */
    @Override
    public void onStop() {
        FragmentCallbacks.INSTANCE.register(this, null);
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        RequestCreator request = PicassoProvider.INSTANCE.getPicasso().load("file:///android_asset/image/guide1.png");
        // NO_STORE keeps the decoded image out of Picasso's memory cache, so each new view decodes
        // it again from the asset.
        request.memoryPolicy(MemoryPolicy.NO_STORE);
        // findCachedView is used only after super.onViewCreated, once the view exists.
        request.into((ImageView) findCachedView(ViewIds.guideImage));
        ((Button) findCachedView(ViewIds.setupButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                // The exit transition replaces this fragment with the top screen using the shared
                // fade preset.
                ContentFragment.Factory.get().applyExit(GuideFragment.this, TopFragment.FACTORY.newInstance(true), TransitionHelper.Presets.INSTANCE.getFade());
            }
        });
        ((Button) findCachedView(ViewIds.skipButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                // The skip button passes false; the setup button passes true.
                ContentFragment.Factory.get().applyExit(GuideFragment.this, TopFragment.FACTORY.newInstance(false), TransitionHelper.Presets.INSTANCE.getFade());
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // The screen is tracked each time onCreateView builds the view, not once per fragment instance.
        Analytics.INSTANCE.trackScreen(this, "InitialIntro");
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_guide1, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache after the view is destroyed stops a later onViewCreated from getting
        // views of the old hierarchy.
        clearViewCache();
    }

    public static final class Companion {
        private Companion() {
        }

        public final GuideFragment newInstance() {
            // No arguments bundle is set, so the fragment carries no state across recreation
            // beyond what its base class keeps.
            return new GuideFragment();
        }
    }
}
