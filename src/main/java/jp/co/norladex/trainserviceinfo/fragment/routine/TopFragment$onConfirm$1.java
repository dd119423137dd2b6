package jp.co.norladex.trainserviceinfo.fragment.routine;

import android.view.View;

import d.m;

/**
 * Deferred action run by DialogRouter once a notice confirmation is handled.
 */
final class TopFragment$onConfirm$1 extends d.s.c.i implements d.s.b.a_2 {
    final TopFragment fragment;
    final String id;

    TopFragment$onConfirm$1(TopFragment fragment, String id) {
        super(0);
        this.fragment = fragment;
        this.id = id;
    }

    public final void invoke() {
        // Without a view, nothing is posted and the confirmation opens no screen.
        View view = fragment.M();
        if (view != null) {
            view.post(new TopFragment$onConfirm$1$1(this));
        }
    }

    @Override
    public Object c() {
        invoke();
        return m.a;
    }
}
