package jp.co.norladex.trainserviceinfo.status;

import d.m;
import d.s.b.l;
import d.s.b.p;

import jp.co.norladex.trainserviceinfo.arch.LiveEvent;

/**
 * Republishes each result and error from a subclass as one pair, so observers registered through
 * observe get both values together.
 */
public abstract class ObservableTask<P, R> extends BackendTask<P, R> {
    private final LiveEvent<d.f_2<R, Throwable>> results = new LiveEvent<>(null, null, 3, null);

    final public void observe(Object owner, final p<? super R, ? super Throwable, m> callback) {
        d.s.c.h.c(owner, "owner");
        // A null callback is passed to results.observe as null and is not wrapped in an adapter.
        if (callback != null) {
            results.observe(owner, new CallbackAdapter(callback));
        } else {
            results.observe(owner, null);
        }
    }

    /** Forwards each posted result/error pair to a two-argument callback. */
    final class CallbackAdapter extends d.s.c.i implements l<d.f_2<R, Throwable>, m> {
        private final p<? super R, ? super Throwable, m> callback;

        CallbackAdapter(p<? super R, ? super Throwable, m> callback) {
            super(1);
            this.callback = callback;
        }

        public final void invoke(d.f_2<R, Throwable> it) {
            d.s.c.h.c(it, "it");
            callback.j(it.c(), it.d());
        }

        @Override
        public m k(d.f_2<R, Throwable> it) {
            invoke(it);
            return m.a;
        }
    }

    /**
     * Result and error travel as one pair, so observers see failures as well as results.
     */
    final protected void postResult(R result, Throwable error) {
        results.dispatch(new d.f_2<>(result, error));
    }
}
