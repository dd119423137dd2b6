/*
 * Shows one of two suggestion prompts, chosen by the SuggestType that Launcher.show stores under
 * "type". Both cases fill the same layout with different title and text strings. In both, the
 * negative button is a setup action and the positive button closes. One shared callback passes the
 * type, the checkbox state and the pressed button to a SuggestListener, and that listener's answer
 * decides whether the dialog closes.
 */
package jp.co.norladex.trainserviceinfo.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import jp.co.norladex.trainserviceinfo.R
import jp.co.norladex.trainserviceinfo.ViewIds
import jp.co.norladex.trainserviceinfo.extension.DialogKt.setButtonText

class SuggestDialog(fragment: Fragment, flags: DialogHelper.Flags, args: Bundle) : DialogHelper.BaseDialog(fragment, flags, args) {
    enum class SuggestType {
        LINE,
        PUSH
    }

    interface SuggestListener {
        /**
         * Return true to dismiss; which tells the setup button (BUTTON_NEGATIVE) apart from close
         * (BUTTON_POSITIVE).
         */
        fun onChoice(type: SuggestType, checked: Boolean, which: Int): Boolean
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Enums are Serializable, so the type survives the bundle. If the key is absent, the cast
        // throws.
        val type = args.getSerializable("type") as SuggestType
        val view = View.inflate(context, R.layout.dialog_suggest, null)

        // A listener, if present, decides whether the dialog is dismissed
        val callback = DialogInterface.OnClickListener { _, which ->
            val listener = findFragment(SuggestListener::class)
            // The checkbox state is read at click time, not when the dialog is built.
            if (listener == null || listener.onChoice(type, view.findViewById<CheckBox>(ViewIds.view_check).isChecked, which)) {
                dismissForced()
            }
        }

        // The two branches differ only in string resources. For example, PUSH gives the push
        // title, the push text and the push setup label on the negative button.
        when (type) {
            SuggestType.LINE -> {
                view.findViewById<TextView>(ViewIds.view_title).setText(R.string.dialog_suggest_line_title)
                view.findViewById<TextView>(ViewIds.view_text).setText(R.string.dialog_suggest_line_text)
                setView(view)

                // The listener must check which to tell setup from close, because both buttons
                // share one callback.
                setButtonText(this, DialogInterface.BUTTON_NEGATIVE, R.string.dialog_suggest_line_setup, callback)
                setButtonText(this, DialogInterface.BUTTON_POSITIVE, R.string.dialog_close, callback)

                setCanceledOnTouchOutside(false)
            }
            SuggestType.PUSH -> {
                view.findViewById<TextView>(ViewIds.view_title).setText(R.string.dialog_suggest_push_title)
                view.findViewById<TextView>(ViewIds.view_text).setText(R.string.dialog_suggest_push_text)
                setView(view)

                setButtonText(this, DialogInterface.BUTTON_NEGATIVE, R.string.dialog_suggest_push_setup, callback)
                setButtonText(this, DialogInterface.BUTTON_POSITIVE, R.string.dialog_close, callback)

                setCanceledOnTouchOutside(false)
            }
        }

        super.onCreate(savedInstanceState)
    }

    companion object Launcher {
        fun show(manager: FragmentManager, type: SuggestType) {
            DialogHelper.show(manager, SuggestDialog::class, DialogHelper.Flags(), "type" to type)
        }
    }
}
