/*
 * Builds an error alert from the arguments that DialogHelper.show stores, choosing title, message
 * and positive button text by ErrorType. Both buttons share one listener, which looks up a
 * ClickHandler in the parent fragment or activity on each click. The dialog closes only through
 * dismissForced, because BaseDialog ignores a plain dismiss, such as the one AlertDialog makes
 * after a button click. It closes when the handler returns true or when no handler is found.
 */
package jp.co.norladex.trainserviceinfo.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import jp.co.norladex.trainserviceinfo.R
import jp.co.norladex.trainserviceinfo.ViewIds
import jp.co.norladex.trainserviceinfo.extension.DialogKt.setButtonText

class ErrorDialog(parent: Fragment, flags: DialogHelper.Flags, bundle: Bundle) :
    DialogHelper.BaseDialog(parent, flags, bundle) {

    override fun onCreate(bundle: Bundle?) {
        val type = args.getSerializable("type") as ErrorType
        // Only the APP branch uses this text. It is null when the caller gives none, and the
        // message is then left empty.
        val text = args.getString("text")
        // This is the Bundle that the data lambda built when show was called. It is null when no
        // lambda was passed, and it goes to the handler unchanged.
        val data = args.getBundle("data")

        // Both the positive and the negative button use this listener; `which` (BUTTON_POSITIVE or
        // BUTTON_NEGATIVE) tells them apart.
        val callback =
            DialogInterface.OnClickListener { _, which ->
                val handler = findFragment(ClickHandler::class)
                if (handler != null) {
                    // When the handler returns false the dialog stays shown.
                    if (handler.handle(type, data, which)) {
                        dismissForced()
                    }
                } else {
                    dismissForced()
                }
            }

        // ErrorType.APP takes the else branch.
        when (type) {
            ErrorType.NETWORK1 -> {
                val view = View.inflate(context, R.layout.dialog_error, null)
                view.findViewById<TextView>(ViewIds.errorTitle).setText(R.string.dialog_error_network_title)
                view.findViewById<TextView>(ViewIds.errorText).setText(R.string.dialog_error_network_text1)
                setView(view)
                setButtonText(this, DialogInterface.BUTTON_POSITIVE, R.string.dialog_error_retry, callback)
            }
            ErrorType.NETWORK2 -> {
                val view = View.inflate(context, R.layout.dialog_error, null)
                view.findViewById<TextView>(ViewIds.errorTitle).setText(R.string.dialog_error_network_title)
                view.findViewById<TextView>(ViewIds.errorText).setText(R.string.dialog_error_network_text2)
                setView(view)
                setButtonText(this, DialogInterface.BUTTON_POSITIVE, R.string.dialog_ok, callback)
            }
            ErrorType.SERVER -> {
                val view = View.inflate(context, R.layout.dialog_error, null)
                view.findViewById<TextView>(ViewIds.errorTitle).setText(R.string.dialog_error_server_title)
                view.findViewById<TextView>(ViewIds.errorText).setText(R.string.dialog_error_server_text)
                setView(view)
                setButtonText(this, DialogInterface.BUTTON_POSITIVE, R.string.dialog_ok, callback)
            }
            else -> {
                val view = View.inflate(context, R.layout.dialog_error, null)
                view.findViewById<TextView>(ViewIds.errorTitle).setText(R.string.dialog_error_app_title)
                view.findViewById<TextView>(ViewIds.errorText).text = text
                setView(view)
                setButtonText(this, DialogInterface.BUTTON_POSITIVE, R.string.dialog_ok, callback)
            }
        }

        // Every type also gets this negative button.
        setButtonText(this, DialogInterface.BUTTON_NEGATIVE, R.string.dialog_error_link, callback)
        // A touch outside does not close the dialog, but Back still cancels it unless NOBACK is
        // set.
        setCanceledOnTouchOutside(false)
        // The view and buttons are set before super.onCreate, because AlertDialog installs them
        // during onCreate.
        super.onCreate(bundle)
    }

    enum class ErrorType {
        NETWORK1,
        NETWORK2,
        SERVER,
        APP
    }

    interface ClickHandler {
        fun handle(type: ErrorType, data: Bundle?, which: Int): Boolean
    }

    companion object {
        fun show(
            manager: FragmentManager,
            type: ErrorType,
            text: String? = null,
            noBack: Boolean = false,
            data: (() -> Bundle)? = null
        ) {
            // NONEST keeps its default of true, so any ErrorDialog already shown under the same
            // tag is dismissed first. The data lambda runs here, not at click time.
            DialogHelper.show(
                manager, ErrorDialog::class, DialogHelper.Flags(NOBACK = noBack),
                "type" to type,
                "text" to text,
                "data" to data?.invoke()
            )
        }
    }
}
