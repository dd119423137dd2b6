package jp.co.norladex.trainserviceinfo.fragment.routine;

import d.m;
import d.s.b.l;

// Stores the selected tab in the view model
final class TopFragment$onViewCreated$2 extends d.s.c.i implements l {
    final TopFragment.SelectedTabViewModel viewModel;

    TopFragment$onViewCreated$2(TopFragment.SelectedTabViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    public final void invoke(int tab) {
        // Saving the tab here lets D0 skip the starting-tab logic when the view is recreated.
        viewModel.setTab(tab);
    }

    @Override
    public Object k(Object o) {
        invoke(((Number) o).intValue());
        return m.a;
    }
}
