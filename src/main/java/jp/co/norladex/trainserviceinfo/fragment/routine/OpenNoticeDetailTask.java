/*
 * Runnable that brings up a notice's detail screen: it selects the notice tab in the tab bar
 * cached by the action's fragment, logs an "InfoDetail" screen view, then builds the detail from
 * the action's id and the fragment's resources and applies it to that fragment with the
 * slide-right enter preset.
 */
package jp.co.norladex.trainserviceinfo.fragment.routine;

import android.content.res.Resources;

import jp.co.norladex.trainserviceinfo.R;
import jp.co.norladex.trainserviceinfo.ViewIds;
import jp.co.norladex.trainserviceinfo.analytics.Analytics;
import jp.co.norladex.trainserviceinfo.tutorial.ContentFragment;
import jp.co.norladex.trainserviceinfo.tutorial.TransitionHelper;
import jp.co.norladex.trainserviceinfo.view.Tabbar;

// Switches to the notice tab and opens the detail screen for the confirmed notice
final class OpenNoticeDetailTask implements Runnable {
    /**
     * Source of both the host fragment and the notice id; they are read when run executes, not
     * when the task is created.
     */
    final NoticeConfirmAction action;

    OpenNoticeDetailTask(NoticeConfirmAction action) {
        this.action = action;
    }

    @Override
    public final void run() {
        ((Tabbar) action.fragment.findCachedView(ViewIds.tabbar)).selectTab(R.id.notice);
        // Tracked before the detail is added, so one confirmation logs one screen.
        Analytics.INSTANCE.trackScreen(action.fragment, "InfoDetail");
        TransitionHelper<ContentFragment> helper = ContentFragment.Factory.get();
        androidx.fragment.app.Fragment fragment = action.fragment;
        NoticeFragment.Detail detail = NoticeFragment.Detail.INSTANCE;
        String id = action.id;
        Resources resources = fragment.getResources();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(resources, "resources");
        // The detail is built from the confirmed id and the fragment's resources.
        helper.applyEnter(fragment, detail.create(id, resources), TransitionHelper.Presets.INSTANCE.getSlideRight());
    }
}
