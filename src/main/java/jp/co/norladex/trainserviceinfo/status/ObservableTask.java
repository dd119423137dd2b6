/*
 * Adds a broadcast channel to BackendTask. Subclasses call postResult with a result and error
 * pair, and each owner that registered a callback through observe receives the pair from a shared
 * LiveEvent, in addition to the callback given at launch.
 */
package jp.co.norladex.trainserviceinfo.status;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import jp.co.norladex.trainserviceinfo.arch.LiveEvent;

public abstract class ObservableTask<P, R> extends BackendTask<P, R> {
    /**
     * One stream per task instance, shared by all observers of that loader.
     */
    private final LiveEvent<kotlin.Pair<R, Throwable>> results = new LiveEvent<>();

    final public void observe(Object owner, final Function2<? super R, ? super Throwable, Unit> callback) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(owner, "owner");
        if (callback != null) {
            results.observe(owner, new CallbackAdapter(callback));
        } else {
            // A null callback is passed on to LiveEvent.observe as null.
            results.observe(owner, null);
        }
    }

    /** Forwards each posted result/error pair to a two-argument callback. */
    final class CallbackAdapter extends kotlin.jvm.internal.Lambda<Unit> implements Function1<kotlin.Pair<R, Throwable>, Unit> {
        private final Function2<? super R, ? super Throwable, Unit> callback;

        CallbackAdapter(Function2<? super R, ? super Throwable, Unit> callback) {
            // Declares this lambda as taking one argument.
            super(1);
            this.callback = callback;
        }

        public final void call(kotlin.Pair<R, Throwable> it) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(it, "it");
            // The pair is unpacked unchanged, so a null in either part reaches the callback as it
            // is.
            callback.invoke(it.getFirst(), it.getSecond());
        }

        @Override
        public Unit invoke(kotlin.Pair<R, Throwable> it) {
            call(it);
            return Unit.INSTANCE;
        }
    }

    final protected void postResult(R result, Throwable error) {
        results.dispatch(new kotlin.Pair<>(result, error));
    }
}
