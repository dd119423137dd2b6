/*
 * Shows a notice as a dialog with a headline, contents and a read checkbox, all built from the
 * bundle that Launcher.show passes through DialogHelper.show. Both buttons share one click
 * callback. It reports the notice id, the checkbox state and the pressed button to an InfoListener
 * found with findFragment. The view, buttons and outside-touch rule are all set before
 * super.onCreate runs.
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
import jp.co.norladex.trainserviceinfo.analytics.Analytics
import jp.co.norladex.trainserviceinfo.extension.DialogKt.setButtonText

class InfoUnreadDialog(fragment: Fragment, flags: DialogHelper.Flags, args: Bundle) : DialogHelper.BaseDialog(fragment, flags, args) {
    interface InfoListener {
        /**
         * Return true to dismiss the dialog or false to keep it open; which is BUTTON_POSITIVE
         * (close) or BUTTON_NEGATIVE (detail).
         */
        fun onConfirm(id: String, checked: Boolean, which: Int): Boolean
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Analytics.INSTANCE.trackEvent("C_04_Info", "disp", "401_InfoUnread_Dialog", 0)

        // A missing id makes this cast throw, so the dialog relies on Launcher.show, which always
        // puts the id in the bundle.
        val id = args.getString("id") as String
        val headline = args.getString("headline")
        val contents = args.getString("contents")

        val view = View.inflate(context, R.layout.dialog_notice, null)

        val headlineView = view.findViewById<TextView>(ViewIds.view_headline)
        headlineView.text = headline

        val contentsView = view.findViewById<TextView>(ViewIds.view_contents)
        contentsView.text = contents

        // A listener, if present, decides whether the dialog is dismissed
        val callback = DialogInterface.OnClickListener { _, which ->
            val listener = findFragment(InfoListener::class)
            // The checkbox is read at click time, so the listener gets whatever state the user
            // left it in.
            if (listener == null || listener.onConfirm(id, view.findViewById<CheckBox>(ViewIds.view_read).isChecked, which)) {
                dismissForced()
            }
        }

        setView(view)

        setButtonText(this, DialogInterface.BUTTON_POSITIVE, R.string.dialog_close, callback)
        setButtonText(this, DialogInterface.BUTTON_NEGATIVE, R.string.dialog_notice_detail, callback)

        // A touch outside the dialog does not close it, so the user has to answer through a
        // button.
        setCanceledOnTouchOutside(false)

        super.onCreate(savedInstanceState)
    }

    companion object Launcher {
        fun show(manager: FragmentManager, id: String, headline: String, contents: String) {
            // The pair keys must match the keys that onCreate reads back from args.
            DialogHelper.show(manager, InfoUnreadDialog::class, DialogHelper.Flags(), "id" to id, "headline" to headline, "contents" to contents)
        }
    }
}
