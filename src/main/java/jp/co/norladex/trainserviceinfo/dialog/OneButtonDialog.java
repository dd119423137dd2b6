/*
 * Builds a dialog that shows one text from its argument Bundle and up to two buttons. It sends
 * every button click to a OneButtonListener found through findFragment. Companion.show packs the
 * text, the two labels, the outside flag and a data Bundle under fixed string keys, and onCreate
 * reads them back under the same keys before it calls super.onCreate. The listener gets the data
 * Bundle unchanged, together with the clicked button's id, and its boolean answer decides whether
 * dismissForced runs.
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

public final class OneButtonDialog extends DialogHelper.BaseDialog {
    public static final OneButtonDialog.Companion Companion = new OneButtonDialog.Companion();

    /**
     * Java runs super first, so the base constructor already holds the three values before
     * Intrinsics.checkParameterIsNotNull throws on a null one.
     */
    public OneButtonDialog(Fragment fragment, DialogHelper.Flags flags, Bundle args) {
        super(fragment, flags, args);
        Intrinsics.checkParameterIsNotNull(fragment, "fragment");
        Intrinsics.checkParameterIsNotNull(flags, "flags");
        Intrinsics.checkParameterIsNotNull(args, "args");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        final CharSequence text = this.getArgs().getCharSequence("text");
        final CharSequence positive = this.getArgs().getCharSequence("positive");
        final CharSequence negative = this.getArgs().getCharSequence("negative");
        // Bundle.getBoolean yields false when the key is absent, so a missing flag stops outside
        // touches from cancelling the dialog.
        final boolean outside = this.getArgs().getBoolean("outside");
        // data may be null, either because show stored null or because the key is absent, and it
        // reaches the listener as is.
        final Bundle data = this.getArgs().getBundle("data");
        View view = View.inflate(this.getContext(), R.layout.dialog_simple2, null);
        TextView textView = view.findViewById(ViewIds.view_text);
        Intrinsics.checkExpressionValueIsNotNull(textView, "view_text");
        textView.setText(text);
        this.setView(view);
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface di, int which) {
                OneButtonDialog.OneButtonListener buttonListener = (OneButtonDialog.OneButtonListener)OneButtonDialog.this.findFragment(Reflection.getOrCreateKotlinClass(OneButtonDialog.OneButtonListener.class));
                if (buttonListener != null) {
                    if (buttonListener.onButton(data, which)) {
                        OneButtonDialog.this.dismissForced();
                    }
                } else {
                    OneButtonDialog.this.dismissForced();
                }

            }
        };
        // A null label adds no button. Both buttons share the listener above.
        if (positive != null) {
            this.setButton(DialogInterface.BUTTON_POSITIVE, positive, listener);
        }

        if (negative != null) {
            this.setButton(DialogInterface.BUTTON_NEGATIVE, negative, listener);
        }

        // The view, the buttons and this flag are all set before super.onCreate runs.
        this.setCanceledOnTouchOutside(outside);
        super.onCreate(savedInstanceState);
    }

    public interface OneButtonListener {
        boolean onButton(Bundle data, int which);
    }

    public static final class Companion {
        private Companion(){
        }

        public final void show(FragmentManager manager, CharSequence text, CharSequence positive, CharSequence negative, boolean outside, Function0<Bundle> dataProvider) {
            Intrinsics.checkParameterIsNotNull(manager, "manager");
            Intrinsics.checkParameterIsNotNull(text, "text");
            // dataProvider.invoke() runs once here, at show time, and a null provider stores null. The
            // keys must stay in step with onCreate.
            DialogHelper.INSTANCE.show(manager, Reflection.getOrCreateKotlinClass(OneButtonDialog.class), new DialogHelper.Flags(), TuplesKt.to("text", text), TuplesKt.to("positive", positive), TuplesKt.to("negative", negative), TuplesKt.to("outside", outside), TuplesKt.to("data", dataProvider != null ? dataProvider.invoke() : null));
        }
    }
}
