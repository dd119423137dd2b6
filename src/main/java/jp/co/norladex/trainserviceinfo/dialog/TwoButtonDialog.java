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
 * Dialog showing a title and body text with up to two buttons. All content is read back from the
 * args bundle written by show.
 */
public final class TwoButtonDialog extends DialogHelper.BaseDialog{
    public static final TwoButtonDialog.TwoButtonDialogCompanion companion = new TwoButtonDialog.TwoButtonDialogCompanion((f_2)null);

    public TwoButtonDialog(d_2 fragment, DialogHelper.Flags flags, Bundle args) {
        h.c(fragment, "fragment");
        h.c(flags, "flags");
        h.c(args, "args");
        super(fragment, flags, args);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These keys must match the ones written in show. An absent string key reads as null and
        // an absent "outside" reads as false.
        final CharSequence title = this.getArgs().getCharSequence("title");
        final CharSequence text = this.getArgs().getCharSequence("text");
        final CharSequence positive = this.getArgs().getCharSequence("positive");
        final CharSequence negative = this.getArgs().getCharSequence("negative");
        final boolean outside = this.getArgs().getBoolean("outside");
        final Bundle data = this.getArgs().getBundle("data");
        View view = View.inflate(this.getContext(), R.layout.dialog_simple1, null);
        TextView textView = (TextView)view.findViewById(ViewIds.view_title);
        h.b(textView, "view_title");
        textView.setText(title);
        textView = (TextView)view.findViewById(ViewIds.view_text);
        h.b(textView, "view_text");
        textView.setText(text);
        this.setDialogView(view);
        // One listener serves both buttons. which tells them apart.
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface di, int which) {
                // A fragment implementing TwoButtonListener decides whether the dialog closes: it
                // stays open unless onButton returns true. With no such fragment, every click
                // closes it.
                TwoButtonDialog.TwoButtonListener buttonListener = (TwoButtonDialog.TwoButtonListener)TwoButtonDialog.this.findFragment(j.a(TwoButtonDialog.TwoButtonListener.class));
                if (buttonListener != null) {
                    if (buttonListener.onButton(data, which)) {
                        TwoButtonDialog.this.dismissForced();
                    }
                } else {
                    TwoButtonDialog.this.dismissForced();
                }

            }
        };
        // A null label adds no button. -1 and -2 are DialogInterface.BUTTON_POSITIVE and
        // BUTTON_NEGATIVE. With both labels null the dialog has no buttons.
        if (positive != null) {
            this.setDialogButton(-1, positive, listener);
        }

        if (negative != null) {
            this.setDialogButton(-2, negative, listener);
        }

        this.setCanceledOnTouchOutside(outside);
        super.onCreate(savedInstanceState);
    }

    public interface TwoButtonListener {
        boolean onButton(Bundle data, int which);
    }

    public static final class TwoButtonDialogCompanion {
        private TwoButtonDialogCompanion(){
        }

        // Each set bit in mask replaces the matching argument with its default value.
        public static void showDefault(TwoButtonDialog.TwoButtonDialogCompanion companion, i manager, CharSequence title, CharSequence text, CharSequence positive, CharSequence negative, boolean outside, a_2 dataProvider, int mask, Object unused) {
            // Bits 8, 16, 32 and 64 map to positive, negative, outside and dataProvider. manager,
            // title and text have no default. For example, mask 24 clears both labels.
            if ((mask & 8) != 0) {
                positive = (CharSequence)null;
            }

            if ((mask & 16) != 0) {
                negative = (CharSequence)null;
            }

            if ((mask & 32) != 0) {
                outside = false;
            }

            if ((mask & 64) != 0) {
                dataProvider = (a_2)null;
            }

            // unused is never read.
            companion.show(manager, title, text, positive, negative, outside, dataProvider);
        }

        public final void show(i manager, CharSequence title, CharSequence text, CharSequence positive, CharSequence negative, boolean outside, a_2<Bundle> dataProvider) {
            h.c(manager, "manager");
            // title and text go through h.c. The labels and dataProvider may be null.
            h.c(title, "title");
            h.c(text, "text");
            // dataProvider.c() runs here, at show time, and its result is what the click listener
            // later receives as data. A null provider stores null.
            DialogHelper.DialogManager.show(manager, j.a(TwoButtonDialog.class), new DialogHelper.Flags(false, false, 3, (f_2)null), d.j.a("title", title), d.j.a("text", text), d.j.a("positive", positive), d.j.a("negative", negative), d.j.a("outside", outside), d.j.a("data", dataProvider != null ? (Bundle)dataProvider.c() : null));
        }

        public TwoButtonDialogCompanion(f_2 marker) {
            this();
        }
    }
}
