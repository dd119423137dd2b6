/*
 * Kotlin function object of one argument that writes a tab index into
 * TopFragment.SelectedTabViewModel; the generic invoke unboxes its argument and forwards it to the
 * int overload.
 */
package jp.co.norladex.trainserviceinfo.fragment.routine;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Stores the selected tab in the view model
final class SelectedTabSaver extends Lambda implements Function1 {
    final TopFragment.SelectedTabViewModel viewModel;

    SelectedTabSaver(TopFragment.SelectedTabViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    public final void invoke(int tab) {
        // Saving the tab here lets onViewCreated skip the starting-tab logic when the view is recreated.
        viewModel.setTab(tab);
    }

    /**
     * Entry point for callers holding a Function1: the argument must be a Number or the cast
     * throws, and its intValue is saved before Unit is returned.
     */
    @Override
    public Object invoke(Object o) {
        invoke(((Number) o).intValue());
        return Unit.INSTANCE;
    }
}
