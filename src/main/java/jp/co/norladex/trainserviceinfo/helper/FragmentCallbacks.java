package jp.co.norladex.trainserviceinfo.helper;

import androidx.lifecycle.ViewModel;

import b.k.a.d_2;
import b.k.a.e_2;

import d.f_2;
import d.s.b.a_2;
import d.s.b.l;
import d.s.c.h;
import d.s.c.i;
import d.s.c.j;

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

    public final void register(@NotNull d_2 fragment,
                               @Nullable a_2<Boolean> pendingCallback) {
        h.c(fragment, "fragment");
        e_2 activity = fragment.b1();
        h.b(activity, "fragment.requireActivity()");
        // The store is obtained from the activity, so all fragments of one activity share one
        // callback list.
        CallbackStore store = (CallbackStore) ViewModelKt.obtainViewModel(activity,
                j.a(CallbackStore.class));
        // A non-null callback is appended, and registering twice adds a duplicate entry. A null
        // callback removes every entry for this fragment.
        if (pendingCallback != null) {
            store.getCallbacks()
                    .add(d.j.a(fragment, pendingCallback));
        } else {
            d.n.h.t(store.getCallbacks(), new CallbackMatcher(fragment));
        }
    }

    // Returns true as soon as one registered callback reports that it handled the event.
    public final boolean hasPending(@NotNull e_2 activity) {
        h.c(activity, "activity");
        CallbackStore store = (CallbackStore) ViewModelKt.obtainViewModel(activity,
                j.a(CallbackStore.class));
        Iterator iterator = d.n.h.C(store.getCallbacks())
                .iterator();
        while (iterator.hasNext()) {
            // Callbacks run in list order. The first one returning true stops the loop, so later
            // callbacks are not invoked.
            if ((Boolean) ((a_2) ((f_2) iterator.next()).d()).c()) {
                return true;
            }
        }
        return false;
    }

    private static final class CallbackMatcher extends i implements l {
        final d_2 fragment;

        CallbackMatcher(d_2 fragment) {
            super(1);
            this.fragment = fragment;
        }

        public final boolean matchesFragment(f_2<? extends d_2, ? extends a_2<Boolean>>
                                                     it) {
            h.c(it, "it");
            // Matching is by identity (==), so only entries for this exact fragment instance are
            // removed.
            return it.c() == fragment;
        }

        @Override
        public Object k(Object o) {
            return matchesFragment((f_2<? extends d_2, ? extends a_2<Boolean>>) o);
        }
    }

    public static final class CallbackStore extends ViewModel {
        /**
         * Entries keep their fragment and callback until register is called with a null callback
         * for that fragment.
         */
        private final List<f_2<d_2, a_2<Boolean>>> callbacks =
                new ArrayList<>();

        @NotNull
        public final List<f_2<d_2, a_2<Boolean>>> getCallbacks() {
            return callbacks;
        }
    }
}
