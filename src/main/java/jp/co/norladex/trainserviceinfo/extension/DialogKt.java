/*
 * Sets one AlertDialog button from a string resource, resolving the text through the dialog's own
 * context. Callers pass only the button slot in which, the resource id and a non-null click
 * listener.
 */
package jp.co.norladex.trainserviceinfo.extension;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Intrinsics;

/* Extensions, Android Dialog */
public final class DialogKt {

    public static final void setButtonText(final AlertDialog dialog, final int which, final int textRes, final DialogInterface.OnClickListener listener) {
        Intrinsics.checkParameterIsNotNull(dialog, "$this$setButton");
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        dialog.setButton(which, dialog.getContext().getText(textRes), listener);
    }
}
