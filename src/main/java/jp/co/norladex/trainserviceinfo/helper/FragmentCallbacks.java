/*
 * Keeps back-press handlers per fragment in a CallbackStore ViewModel obtained through the host
 * activity. register and dispatchBackPressed therefore work on the list of that activity. register
 * adds or removes entries. dispatchBackPressed offers the event to handlers in registration order
 * until one returns true. Entries leave the list only through register with a null handler.
 */
package jp.co.norladex.trainserviceinfo.helper;

import androidx.lifecycle.ViewModel;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jp.co.norladex.trainserviceinfo.extension.ViewModelKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FragmentCallbacks {

    public static final FragmentCallbacks INSTANCE = new FragmentCallbacks();

    private FragmentCallbacks() {
    }

    /**
     * A non-null handler is appended, so registering the same fragment twice adds two entries and
     * both may run. A null handler removes every entry for that fragment instance.
     */
    public final void register(@NotNull Fragment fragment,
                               @Nullable Function0<Boolean> backHandler) {
        Intrinsics.checkParameterIsNotNull(fragment, "fragment");
        // requireActivity throws if the fragment is not attached.
        FragmentActivity activity = fragment.requireActivity();
        Intrinsics.checkExpressionValueIsNotNull(activity, "fragment.requireActivity()");
        CallbackStore store = (CallbackStore) ViewModelKt.obtainViewModel(activity,
                Reflection.getOrCreateKotlinClass(CallbackStore.class));
        if (backHandler != null) {
            store.getCallbacks()
                    .add(TuplesKt.to(fragment, backHandler));
        } else {
            CollectionsKt.removeAll(store.getCallbacks(), new CallbackMatcher(fragment));
        }
    }

    // Returns true as soon as one registered callback reports that it handled the event.
    public final boolean dispatchBackPressed(@NotNull FragmentActivity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        CallbackStore store = (CallbackStore) ViewModelKt.obtainViewModel(activity,
                Reflection.getOrCreateKotlinClass(CallbackStore.class));
        // Iterates over a copy made by toList, so a handler that calls register during dispatch
        // does not change the loop.
        Iterator<Pair<Fragment, Function0<Boolean>>> iterator = CollectionsKt.toList(store.getCallbacks())
                .iterator();
        while (iterator.hasNext()) {
            // Earliest registered runs first. If A returns false and then B returns true, the
            // result is true and later handlers are not called.
            if (iterator.next().getSecond().invoke()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Predicate for removeAll that matches entries by fragment reference (==), not by equals.
     */
    private static final class CallbackMatcher extends Lambda implements Function1 {
        final Fragment fragment;

        CallbackMatcher(Fragment fragment) {
            super(1);
            this.fragment = fragment;
        }

        public final boolean matchesFragment(Pair<? extends Fragment, ? extends Function0<Boolean>>
                                                     it) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            return it.getFirst() == fragment;
        }

        @Override
        public Object invoke(Object o) {
            return matchesFragment((Pair<? extends Fragment, ? extends Function0<Boolean>>) o);
        }
    }

    /**
     * Holds the shared list, which register changes directly through getCallbacks.
     */
    public static final class CallbackStore extends ViewModel {
        private final List<Pair<Fragment, Function0<Boolean>>> callbacks =
                new ArrayList<>();

        @NotNull
        public final List<Pair<Fragment, Function0<Boolean>>> getCallbacks() {
            return callbacks;
        }
    }
}
