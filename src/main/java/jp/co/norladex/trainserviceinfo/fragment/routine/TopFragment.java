package jp.co.norladex.trainserviceinfo.fragment.routine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import jp.co.norladex.trainserviceinfo.R;
import jp.co.norladex.trainserviceinfo.ViewIds;
import jp.co.norladex.trainserviceinfo.analytics.Analytics;
import jp.co.norladex.trainserviceinfo.storage.cache.SitePositionCache;
import jp.co.norladex.trainserviceinfo.dialog.InfoUnreadDialog;
import jp.co.norladex.trainserviceinfo.dialog.SuggestDialog;
import jp.co.norladex.trainserviceinfo.format.TrainInfoHelper;
import jp.co.norladex.trainserviceinfo.helper.DialogRouter;
import jp.co.norladex.trainserviceinfo.helper.LineFilter;
import jp.co.norladex.trainserviceinfo.status.NoticeLoader;
import jp.co.norladex.trainserviceinfo.tutorial.BaseFragment;
import jp.co.norladex.trainserviceinfo.tutorial.ContentFragment;
import jp.co.norladex.trainserviceinfo.tutorial.TransitionHelper;
import jp.co.norladex.trainserviceinfo.tutorial.WebFragment;
import jp.co.norladex.trainserviceinfo.extension.AnimSet;
import jp.co.norladex.trainserviceinfo.extension.ViewModelKt;
import jp.co.norladex.trainserviceinfo.view.Tabbar;

/**
 * Hosts tab content and answers both dialog listeners by navigating only once the dialog's result
 * has been handled.
 */
public final class TopFragment extends BaseFragment implements InfoUnreadDialog.InfoListener, SuggestDialog.SuggestListener {

    private static final TransitionHelper<TopFragment> tabNavigator = new TransitionHelper<>(R.id.container, Reflection.getOrCreateKotlinClass(TopFragment.class));

    /**
     * Returns the result of applyExit for content tabs. Position opens a web page over the current
     * tab instead, and it and unknown ids return false.
     */
    private final boolean handleMenuItem(int itemId, AnimSet animSet) {
        switch (itemId) {
            case R.id.menu:
                return tabNavigator.applyExit(this, MenuFragment.Companion.create(), animSet);
            case R.id.notice:
                return tabNavigator.applyExit(this, NoticeFragment.Companion.create(), animSet);
            case R.id.position:
                openPositionGuide();
                return false;
            case R.id.status1:
                return tabNavigator.applyExit(this, RouteStatusFragment.Companion.create(), animSet);
            case R.id.status2:
                return tabNavigator.applyExit(this, AreaStatusFragment.Companion.create(), animSet);
            default:
                return false;
        }
    }

    /**
     * Does nothing, with no tracking event, while SitePositionCache has no URL for key 0.
     */
    private final void openPositionGuide() {
        String siteUrl = SitePositionCache.instance.getUrl(0L);
        if (siteUrl != null) {
            Analytics.INSTANCE.trackEvent("C_03_Route", "click", "304_LinktoSite_AllRoute_TrainGuide", 0L);
            CharSequence title = getText(R.string.position);
            Intrinsics.checkExpressionValueIsNotNull(title, "getText(R.string.position)");
            TrainInfoHelper trainInfoHelper = TrainInfoHelper.INSTANCE;
            androidx.fragment.app.FragmentActivity activity = requireActivity();
            Intrinsics.checkExpressionValueIsNotNull(activity, "requireActivity()");
            String userAgent = trainInfoHelper.userAgent(activity);
            ContentFragment.Factory.get().applyEnter(this, WebFragment.Factory.newInstance(siteUrl, title, userAgent, android.webkit.WebSettings.LOAD_NO_CACHE, true), TransitionHelper.Presets.INSTANCE.getSlideBottom());
        }
    }

    @Override
    public void onStop() {
        // Runs before super and hands a null observer for this fragment, the counterpart of the
        // NoticeObserver registered in onStart.
        NoticeLoader.INSTANCE.observe(this, null);
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        SelectedTabViewModel viewModel = (SelectedTabViewModel) ViewModelKt.obtainViewModel(this, Reflection.getOrCreateKotlinClass(SelectedTabViewModel.class));
        // Tab 0 means no tab chosen yet, so the starting tab is only picked once. A stored tab is
        // kept when the view is recreated.
        if (viewModel.getTab() == 0) {
            Bundle arguments = getArguments();
            // With no arguments, init stays null and the else branch runs.
            Boolean init = arguments != null ? Boolean.valueOf(arguments.getBoolean("init")) : null;
            boolean hasValidLines = LineFilter.INSTANCE.hasValidLines();
            if (Intrinsics.areEqual(init, Boolean.TRUE)) {
                viewModel.setTab(R.id.status1);
                handleMenuItem(viewModel.getTab(), null);
                // With init set, the line screen slides in over the status1 tab that was just
                // placed.
                ContentFragment.Factory.get().applyEnter(this, LineFragment.FACTORY.create(), TransitionHelper.Presets.INSTANCE.getSlideRight());
            } else {
                // Without valid lines, status2 is shown first.
                viewModel.setTab(hasValidLines ? R.id.status1 : R.id.status2);
                handleMenuItem(viewModel.getTab(), null);
            }
        }
        ((Tabbar) findCachedView(ViewIds.tabbar)).selectTab(viewModel.getTab());
        // Tab selections are routed through handleMenuItem with a fade transition
        final class TabSelectHandler extends Lambda implements Function1 {
            TabSelectHandler() {
                super(1);
            }

            public final boolean invoke(int tab) {
                return handleMenuItem(tab, TransitionHelper.Presets.INSTANCE.getFade());
            }

            @Override
            public Object invoke(Object o) {
                return invoke(((Number) o).intValue());
            }
        }
        ((Tabbar) findCachedView(ViewIds.tabbar)).setOnBeforeSelect(new TabSelectHandler());
        ((Tabbar) findCachedView(ViewIds.tabbar)).setOnSelected(new SelectedTabSaver(viewModel));
    }

    @Override
    public boolean onChoice(final SuggestDialog.SuggestType type, boolean allow, int userData) {
        Intrinsics.checkParameterIsNotNull(type, "type");
        final class ChoiceAction extends Lambda implements Function0 {
            ChoiceAction() {
                super(0);
            }

            public final void post() {
                // With no view, the choice is dropped. Posting defers the transaction until the
                // current call has finished.
                View view = TopFragment.this.getView();
                if (view != null) {
                    view.post(new Runnable() {
                        @Override
                        public final void run() {
                            TransitionHelper<ContentFragment> helper;
                            TopFragment target;
                            BaseFragment fragment;
                            switch (type) {
                                case LINE:
                                    helper = ContentFragment.Factory.get();
                                    target = TopFragment.this;
                                    fragment = LineFragment.FACTORY.create();
                                    break;
                                case PUSH:
                                    helper = ContentFragment.Factory.get();
                                    target = TopFragment.this;
                                    fragment = PushTimeFragment.Companion.create();
                                    break;
                                default:
                                    return;
                            }
                            helper.applyEnter(target, fragment, TransitionHelper.Presets.INSTANCE.getSlideRight());
                        }
                    });
                }
            }

            @Override
            public Object invoke() {
                post();
                return Unit.INSTANCE;
            }
        }
        return DialogRouter.INSTANCE.handleSuggestResult(type, allow, userData, new ChoiceAction());
    }

    @Override
    public boolean onConfirm(String id, boolean allow, int userData) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        // The confirmed id is carried into the deferred detail transition.
        return DialogRouter.INSTANCE.handleInfoDialogResult(this, id, allow, userData, new NoticeConfirmAction(this, id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_top, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the cache so views from a destroyed hierarchy are not returned later.
        clearViewCache();
    }

    @Override
    public void onStart() {
        super.onStart();
        Tabbar tabbar = (Tabbar) findCachedView(ViewIds.tabbar);
        NoticeLoader loader = NoticeLoader.INSTANCE;
        jp.co.norladex.trainserviceinfo.model2.Notice currentNotice = loader.currentNotice(this);
        // The badge shows 0 when there is no current notice.
        tabbar.setBadge(currentNotice != null ? currentNotice.getUnreadCount() : 0);
        // Refreshes the notice badge whenever the loader reports a change
        final class NoticeObserver extends Lambda implements Function2 {
            NoticeObserver() {
                super(2);
            }

            /**
             * Both arguments are ignored. The count is always read again from the loader.
             */
            public final void invoke(jp.co.norladex.trainserviceinfo.model2.Notice notice, Throwable error) {
                Tabbar tabbar = (Tabbar) TopFragment.this.findCachedView(ViewIds.tabbar);
                jp.co.norladex.trainserviceinfo.model2.Notice current = NoticeLoader.INSTANCE.currentNotice(TopFragment.this);
                tabbar.setBadge(current != null ? current.getUnreadCount() : 0);
            }

            @Override
            public Object invoke(Object o, Object o1) {
                invoke((jp.co.norladex.trainserviceinfo.model2.Notice) o, (Throwable) o1);
                return Unit.INSTANCE;
            }
        }
        loader.observe(this, new NoticeObserver());
    }

    public static final Factory FACTORY = new Factory();

    /**
     * Holds the selected tab as a view id. The value 0 means none is selected yet.
     */
    public static final class SelectedTabViewModel extends ViewModel {
        private int tab = 0;

        public final int getTab() {
            return this.tab;
        }

        public final void setTab(int tab) {
            this.tab = tab;
        }
    }

    public static final class Factory {
        private Factory() {
        }

        public final TopFragment newInstance(boolean init) {
            TopFragment topFragment = new TopFragment();
            // Stored under "init", which onViewCreated reads to decide whether the line screen opens on
            // start.
            topFragment.setArguments(androidx.core.os.BundleKt.bundleOf(kotlin.TuplesKt.to("init", Boolean.valueOf(init))));
            return topFragment;
        }
    }
}
