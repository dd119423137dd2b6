/*
 * Builds a dialog with a title, a body text and up to two buttons, all read from its argument
 * Bundle, and sends each click to a TwoButtonListener looked up through findFragment.
 * TwoButtonDialogCompanion.show, reached through the static companion field, stores the title, the
 * text, both labels, the outside flag and a data Bundle under string keys. onCreate reads the same
 * keys, fills the two TextViews of the inflated layout, registers the buttons and only then calls
 * super.onCreate. The listener gets the stored data Bundle and the clicked button id, and its
 * boolean result controls whether dismissForced is called.
 */
package jp.co.norladex.trainserviceinfo.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import kotlin.TuplesKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import jp.co.norladex.trainserviceinfo.R;
import jp.co.norladex.trainserviceinfo.ViewIds;

public final class TwoButtonDialog extends DialogHelper.BaseDialog{
    public static final TwoButtonDialog.TwoButtonDialogCompanion companion = new TwoButtonDialog.TwoButtonDialogCompanion();

    /**
     * Java runs super first, so the base constructor already holds fragment, flags and args when
     * the null checks below run.
     */
    public TwoButtonDialog(Fragment fragment, DialogHelper.Flags flags, Bundle args) {
        super(fragment, flags, args);
        Intrinsics.checkParameterIsNotNull(fragment, "fragment");
        Intrinsics.checkParameterIsNotNull(flags, "flags");
        Intrinsics.checkParameterIsNotNull(args, "args");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        final CharSequence title = this.getArgs().getCharSequence("title");
        final CharSequence text = this.getArgs().getCharSequence("text");
        final CharSequence positive = this.getArgs().getCharSequence("positive");
        final CharSequence negative = this.getArgs().getCharSequence("negative");
        // An absent key reads as false through Bundle.getBoolean, so outside touches then cannot
        // cancel the dialog.
        final boolean outside = this.getArgs().getBoolean("outside");
        final Bundle data = this.getArgs().getBundle("data");
        View view = View.inflate(this.getContext(), R.layout.dialog_simple1, null);
        // The same textView variable is reused, first for the title view and then for the text
        // view, and each is checked non-null before setText.
        TextView textView = view.findViewById(ViewIds.view_title);
        Intrinsics.checkExpressionValueIsNotNull(textView, "view_title");
        textView.setText(title);
        textView = view.findViewById(ViewIds.view_text);
        Intrinsics.checkExpressionValueIsNotNull(textView, "view_text");
        textView.setText(text);
        this.setView(view);
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface di, int which) {
                TwoButtonDialog.TwoButtonListener buttonListener = (TwoButtonDialog.TwoButtonListener)TwoButtonDialog.this.findFragment(Reflection.getOrCreateKotlinClass(TwoButtonDialog.TwoButtonListener.class));
                if (buttonListener != null) {
                    if (buttonListener.onButton(data, which)) {
                        TwoButtonDialog.this.dismissForced();
                    }
                } else {
                    TwoButtonDialog.this.dismissForced();
                }

            }
        };
        // A null label adds no button. With both labels null the dialog has no buttons.
        if (positive != null) {
            this.setButton(DialogInterface.BUTTON_POSITIVE, positive, listener);
        }

        if (negative != null) {
            this.setButton(DialogInterface.BUTTON_NEGATIVE, negative, listener);
        }

        this.setCanceledOnTouchOutside(outside);
        super.onCreate(savedInstanceState);
    }

    public interface TwoButtonListener {
        boolean onButton(Bundle data, int which);
    }

    public static final class TwoButtonDialogCompanion {
        /**
         * The private constructor leaves the companion field above as the one instance that show
         * is called on.
         */
        private TwoButtonDialogCompanion(){
        }

        public final void show(FragmentManager manager, CharSequence title, CharSequence text, CharSequence positive, CharSequence negative, boolean outside, Function0<Bundle> dataProvider) {
            Intrinsics.checkParameterIsNotNull(manager, "manager");
            // title and text go through Intrinsics.checkParameterIsNotNull. The labels and
            // dataProvider may be null.
            Intrinsics.checkParameterIsNotNull(title, "title");
            Intrinsics.checkParameterIsNotNull(text, "text");
            // dataProvider.invoke() runs here, at show time, and its result is what the click listener
            // later receives as data. A null provider stores null.
            DialogHelper.INSTANCE.show(manager, Reflection.getOrCreateKotlinClass(TwoButtonDialog.class), new DialogHelper.Flags(), TuplesKt.to("title", title), TuplesKt.to("text", text), TuplesKt.to("positive", positive), TuplesKt.to("negative", negative), TuplesKt.to("outside", outside), TuplesKt.to("data", dataProvider != null ? dataProvider.invoke() : null));
        }
    }
}
