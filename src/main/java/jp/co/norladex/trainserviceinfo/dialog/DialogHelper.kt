package jp.co.norladex.trainserviceinfo.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import java.io.Serializable
import kotlin.reflect.KClass

object DialogHelper {
    /**
     * Serializable so it can travel in the fragment arguments.
     */
    data class Flags(val NONEST: Boolean = true, val NOBACK: Boolean = false) : Serializable

    fun <T : BaseDialog> closeExisting(manager: FragmentManager, clazz: KClass<T>) {
        manager.fragments.forEach {
            // Matches on the simple class name, the same tag that show passes. Classes sharing
            // a simple name in different packages also match.
            if (it is DialogFragment && it.tag == clazz.java.simpleName) {
                it.dismiss()
            }
        }
    }

    fun <T : BaseDialog> show(manager: FragmentManager, clazz: KClass<T>, flags: Flags, vararg args: Pair<String, Any?>) {
        // NONEST defaults to true, so by default an open dialog of the same class is closed first.
        if (flags.NONEST) {
            closeExisting(manager, clazz)
        }

        val fragment = DialogHostFragment()
        // These keys must match the ones read back in onCreateDialog.
        fragment.arguments = bundleOf(
            "class" to clazz.java,
            "flags" to flags,
            "args" to bundleOf(*args)
        )
        fragment.show(manager, clazz.java.simpleName)
    }

    open class BaseDialog(
        private val fragment: Fragment,
        private val flags: Flags,
        protected val args: Bundle
    ) : AlertDialog(fragment.requireActivity()) {
        /**
         * Set by cancel or dismissForced. Until then a plain dismiss is ignored.
         */
        private var cancelled = false

        override fun cancel() {
            cancelled = true
            super.cancel()
        }

        // Only closes after a cancel or dismissForced
        override fun dismiss() {
            if (cancelled) {
                super.dismiss()
            }
        }

        fun dismissForced() {
            cancelled = true
            dismiss()
        }

        protected fun <T : Any> findFragment(clazz: KClass<T>): T? {
            val type = clazz.java
            val target: Any
            // parentFragment is checked before activity. Null when neither is of the type.
            if (type.isInstance(fragment.parentFragment)) {
                target = fragment.parentFragment!!
            } else if (type.isInstance(fragment.activity)) {
                target = fragment.activity!!
            } else {
                return null
            }
            return type.cast(target)
        }

        override fun onBackPressed() {
            if (!flags.NOBACK) {
                super.onBackPressed()
            }
        }
    }

    class DialogHostFragment : DialogFragment() {
        /**
         * A plain dismiss is ignored by BaseDialog, so it is forced here first.
         */
        override fun onDestroyView() {
            (dialog as? BaseDialog)?.dismissForced()
            super.onDestroyView()
        }

        // Builds the dialog class stored in the arguments via its (fragment, flags, args) constructor
        override fun onCreateDialog(bundle: Bundle?): Dialog {
            val dialogClass = arguments?.get("class") as Class<*>
            val flags = arguments?.get("flags") as Flags
            val args = arguments?.getBundle("args")
            // The dialog class must declare exactly this (Fragment, Flags, Bundle) constructor, or
            // NoSuchMethodException is thrown.
            val dialog = dialogClass.getDeclaredConstructor(
                Fragment::class.java,
                Flags::class.java,
                Bundle::class.java
            ).newInstance(this, flags, args)
            return dialog as Dialog
        }
    }
}
