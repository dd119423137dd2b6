/*
 * Wraps a TopFragment and a notice id as a zero-argument Kotlin function. Invoking it posts an
 * OpenNoticeDetailTask to the fragment's view, so the detail opens on a later pass of the main
 * thread instead of inside the confirmation callback.
 */
package jp.co.norladex.trainserviceinfo.fragment.routine;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Deferred action run by DialogRouter once a notice confirmation is handled.
 */
final class NoticeConfirmAction extends Lambda implements Function0 {
    final TopFragment fragment;
    final String id;

    NoticeConfirmAction(TopFragment fragment, String id) {
        super(0);
        this.fragment = fragment;
        this.id = id;
    }

    public final void post() {
        // Without a view, nothing is posted and the confirmation opens no screen.
        View view = fragment.getView();
        if (view != null) {
            view.post(new OpenNoticeDetailTask(this));
        }
    }

    @Override
    public Object invoke() {
        post();
        return Unit.INSTANCE;
    }
}
