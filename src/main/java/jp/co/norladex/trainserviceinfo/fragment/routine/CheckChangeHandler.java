/*
 * Kotlin one-argument callback that passes a checked state, with the captured view model and the
 * item's value name, to the fragment's onItemChecked.
 */
package jp.co.norladex.trainserviceinfo.fragment.routine;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import jp.co.norladex.trainserviceinfo.json3.JSegment;

final class CheckChangeHandler extends Lambda implements Function1 {
    final JSegment.Item item;
    final PushDayFragment fragment;
    final PushDayFragment.PushViewModel viewModel;

    CheckChangeHandler(JSegment.Item item, PushDayFragment fragment, PushDayFragment.PushViewModel viewModel) {
        // Arity 1 tells Kotlin's Lambda base that invoke takes one argument.
        super(1);
        this.item = item;
        this.fragment = fragment;
        this.viewModel = viewModel;
    }

    public final void onChecked(boolean checked) {
        this.fragment.onItemChecked(this.viewModel, this.item.getValueName(), checked);
    }

    @Override
    public Object invoke(Object value) {
        // The cast and unboxing throw on null or on a non-Boolean argument.
        onChecked(((Boolean) value).booleanValue());
        return Unit.INSTANCE;
    }
}
