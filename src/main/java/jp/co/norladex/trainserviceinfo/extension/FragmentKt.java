package jp.co.norladex.trainserviceinfo.extension;

import b.k.a.i;
import b.k.a.o;

import d.s.c.h;

/* Extensions, Android Fragment */
public final class FragmentKt {

    /**
     * A null animOpen leaves the transaction without custom animations. The animation call comes
     * before the container call; keep that order when adding steps.
     */
    public static final void openFragment(final i manager, final int containerId, final b.k.a.d_2 fragment, final AnimOpen animOpen) {
        h.c(manager, "$this$open");
        h.c(fragment, "fragment");
        final o transaction = manager.b();
        h.b(transaction, "transaction");
        if (animOpen != null) {
            transaction.m(animOpen.getEnter(), animOpen.getExit(), animOpen.getPopEnter(), animOpen.getPopExit());
        }
        transaction.k(containerId, fragment);
        transaction.d(null);
        transaction.g();
    }

    // Bit 0x4 in mask selects the default null for animSet.
    public static void setFragment$default(final i manager, final int containerId, final b.k.a.d_2 fragment, final AnimSet animSet, final int mask, final Object marker) {
        // Only bit 0x4 is read; marker is ignored.
        setFragment(manager, containerId, fragment, (mask & 0x4) != 0x0 ? null : animSet);
    }

    /**
     * Same flow as openFragment but with two animation values; a null animSet skips them.
     */
    public static final void setFragment(final i manager, final int containerId, final b.k.a.d_2 fragment, final AnimSet animSet) {
        h.c(manager, "$this$set");
        h.c(fragment, "fragment");
        final o transaction = manager.b();
        h.b(transaction, "transaction");
        if (animSet != null) {
            transaction.l(animSet.getEnter(), animSet.getExit());
        }
        transaction.n(fragment);
        transaction.k(containerId, fragment);
        transaction.g();
    }
}
