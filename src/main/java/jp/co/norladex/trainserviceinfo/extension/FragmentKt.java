/*
 * Replaces the fragment in a container view in two ways. openFragment records the change on the
 * back stack so Back restores the previous fragment, and it uses the optional AnimOpen for both
 * directions. setFragment replaces without history, marks the new fragment as the primary
 * navigation fragment and uses the optional AnimSet. A null animation argument leaves the
 * transaction's default transitions.
 */
package jp.co.norladex.trainserviceinfo.extension;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import kotlin.jvm.internal.Intrinsics;

/* Extensions, Android Fragment */
public final class FragmentKt {

    public static final void openFragment(final FragmentManager manager, final int containerId, final Fragment fragment, final AnimOpen animOpen) {
        Intrinsics.checkParameterIsNotNull(manager, "$this$open");
        Intrinsics.checkParameterIsNotNull(fragment, "fragment");
        final FragmentTransaction transaction = manager.beginTransaction();
        Intrinsics.checkExpressionValueIsNotNull(transaction, "transaction");
        if (animOpen != null) {
            // Custom animations must be set before replace, because they apply only to operations
            // added after this call.
            transaction.setCustomAnimations(animOpen.getEnter(), animOpen.getExit(), animOpen.getPopEnter(), animOpen.getPopExit());
        }
        transaction.replace(containerId, fragment);
        // A null name pushes an unnamed entry, which a plain back-stack pop removes.
        transaction.addToBackStack(null);
        // commit schedules the transaction on the main thread instead of running it at once.
        transaction.commit();
    }

    public static final void setFragment(final FragmentManager manager, final int containerId, final Fragment fragment, final AnimSet animSet) {
        Intrinsics.checkParameterIsNotNull(manager, "$this$set");
        Intrinsics.checkParameterIsNotNull(fragment, "fragment");
        final FragmentTransaction transaction = manager.beginTransaction();
        Intrinsics.checkExpressionValueIsNotNull(transaction, "transaction");
        if (animSet != null) {
            transaction.setCustomAnimations(animSet.getEnter(), animSet.getExit());
        }
        transaction.setPrimaryNavigationFragment(fragment);
        transaction.replace(containerId, fragment);
        transaction.commit();
    }
}
