package jp.co.norladex.trainserviceinfo.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import b.k.a.d_2;
import b.k.a.i;

import d.s.b.a_2;
import d.s.c.f_2;
import d.s.c.h;
import d.s.c.j;

import jp.co.norladex.trainserviceinfo.R;
import jp.co.norladex.trainserviceinfo.ViewIds;

/**
 * Dialog showing body text only, with no title view. It still accepts both a positive and a
 * negative button.
 */
public final class OneButtonDialog extends DialogHelper.BaseDialog {
    public static final OneButtonDialog.OneButtonDialogCompanion companion = new OneButtonDialog.OneButtonDialogCompanion((f_2)null);

    public OneButtonDialog(d_2 fragment, DialogHelper.Flags flags, Bundle args) {
        h.c(fragment, "fragment");
        h.c(flags, "flags");
        h.c(args, "args");
        super(fragment, flags, args);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These keys must match the ones written in show. An absent string key reads as null and
        // an absent "outside" reads as false.
        final CharSequence text = this.getArgs().getCharSequence("text");
        final CharSequence positive = this.getArgs().getCharSequence("positive");
        final CharSequence negative = this.getArgs().getCharSequence("negative");
        final boolean outside = this.getArgs().getBoolean("outside");
        final Bundle data = this.getArgs().getBundle("data");
        View view = View.inflate(this.getContext(), R.layout.dialog_simple2, null);
        TextView textView = (TextView)view.findViewById(ViewIds.view_text);
        h.b(textView, "view_text");
        textView.setText(text);
        this.setDialogView(view);
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface di, int which) {
                // A fragment implementing OneButtonListener decides whether the dialog closes: it
                // stays open unless onButton returns true. With no such fragment, every click
                // closes it.
                OneButtonDialog.OneButtonListener buttonListener = (OneButtonDialog.OneButtonListener)OneButtonDialog.this.findFragment(j.a(OneButtonDialog.OneButtonListener.class));
                if (buttonListener != null) {
                    if (buttonListener.onButton(data, which)) {
                        OneButtonDialog.this.dismissForced();
                    }
                } else {
                    OneButtonDialog.this.dismissForced();
                }

            }
        };
        // A null label adds no button. -1 is BUTTON_POSITIVE and -2 is BUTTON_NEGATIVE, so both
        // buttons share the listener above.
        if (positive != null) {
            this.setDialogButton(-1, positive, listener);
        }

        if (negative != null) {
            this.setDialogButton(-2, negative, listener);
        }

        this.setCanceledOnTouchOutside(outside);
        super.onCreate(savedInstanceState);
    }

    public interface OneButtonListener {
        boolean onButton(Bundle data, int which);
    }

    public static final class OneButtonDialogCompanion {
        private OneButtonDialogCompanion(){
        }

        // Each set bit in mask replaces the matching argument with its default value.
        public static void showDefault(OneButtonDialog.OneButtonDialogCompanion companion, i manager, CharSequence text, CharSequence positive, CharSequence negative, boolean outside, a_2 dataProvider, int mask, Object unused) {
            // There is no title, so the bits sit one place lower than in TwoButtonDialog: 4, 8, 16
            // and 32 map to positive, negative, outside and dataProvider. For example, mask 48
            // sets outside to false and drops the data.
            if ((mask & 4) != 0) {
                positive = (CharSequence)null;
            }

            if ((mask & 8) != 0) {
                negative = (CharSequence)null;
            }

            if ((mask & 16) != 0) {
                outside = false;
            }

            if ((mask & 32) != 0) {
                dataProvider = (a_2)null;
            }

            // unused is never read.
            companion.show(manager, text, positive, negative, outside, dataProvider);
        }

        public final void show(i manager, CharSequence text, CharSequence positive, CharSequence negative, boolean outside, a_2<Bundle> dataProvider) {
            h.c(manager, "manager");
            h.c(text, "text");
            // dataProvider.c() runs once here, at show time, and a null provider stores null. The
            // keys must stay in step with onCreate.
            DialogHelper.DialogManager.show(manager, j.a(OneButtonDialog.class), new DialogHelper.Flags(false, false, 3, (f_2)null), d.j.a("text", text), d.j.a("positive", positive), d.j.a("negative", negative), d.j.a("outside", outside), d.j.a("data", dataProvider != null ? (Bundle)dataProvider.c() : null));
        }

        public OneButtonDialogCompanion(f_2 marker) {
            this();
        }
    }
}
