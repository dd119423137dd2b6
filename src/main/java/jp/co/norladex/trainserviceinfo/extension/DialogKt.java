package jp.co.norladex.trainserviceinfo.extension;

import android.content.DialogInterface;

import androidx.appcompat.app.b_2;

import d.s.c.h;

/* Extensions, Android Dialog */
public final class DialogKt {

    /**
     * Resolves textRes through the dialog's own context, so the label follows that context's
     * configuration.
     */
    public static final void setButtonText(final b_2 setButton, final int which, final int textRes, final DialogInterface.OnClickListener listener) {
        h.c(setButton, "$this$setButton");
        h.c(listener, "listener");
        setButton.i(which, setButton.getContext().getText(textRes), listener);
    }
}
