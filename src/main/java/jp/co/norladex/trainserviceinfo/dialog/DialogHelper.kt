package jp.co.norladex.trainserviceinfo.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.b
import b.g.i.a
import b.k.a.c
import b.k.a.d
import b.k.a.i
import java.io.Serializable
import kotlin.reflect.KClass

object DialogHelper {
    /**
     * Serializable so it can travel in the fragment arguments.
     */
    data class Flags(val NONEST: Boolean = true, val NOBACK: Boolean = false) : Serializable

    fun <T : BaseDialog> closeExisting(manager: i, clazz: KClass<T>) {
        manager.f().forEach {
            // Matches on the simple class name, the same string show passes to C1. Classes sharing
            // a simple name in different packages also match.
            if (it is c && it.K() == clazz.java.simpleName) {
                it.v1()
            }
        }
    }

    fun <T : BaseDialog> show(manager: i, clazz: KClass<T>, flags: Flags, vararg args: Pair<String, Any?>) {
        // NONEST defaults to true, so by default an open dialog of the same class is closed first.
        if (flags.NONEST) {
            closeExisting(manager, clazz)
        }

        val fragment = DialogHostFragment()
        // These keys must match the ones read back in z1.
        fragment.i1(a.a(
            "class" to clazz.java,
            "flags" to flags,
            "args" to a.a(*args)
        ))
        fragment.C1(manager, clazz.java.simpleName)
    }

    open class BaseDialog(
        private val fragment: d,
        private val flags: Flags,
        protected val args: Bundle
    ) : b(fragment.b1()) {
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
            // B() is checked before k(). Null when neither is an instance of the type.
            if (type.isInstance(fragment.B())) {
                target = fragment.B()
            } else if (type.isInstance(fragment.k())) {
                target = fragment.k()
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

    class DialogHostFragment : c() {
        private var cache: HashMap<*, *>? = null

        fun clearCache() {
            cache?.clear()
        }

        /**
         * A plain dismiss is ignored by BaseDialog, so it is forced here before super.m0().
         */
        override fun m0() {
            (x1() as? BaseDialog)?.dismissForced()
            super.m0()
            clearCache()
        }

        // Builds the dialog class stored in the arguments via its (fragment, flags, args) constructor
        override fun z1(bundle: Bundle?): Dialog {
            val dialogClass = p()?.get("class") as Class<*>
            val flags = p()?.get("flags") as Flags
            val args = p()?.getBundle("args")
            // The dialog class must declare exactly this (d, Flags, Bundle) constructor, or
            // NoSuchMethodException is thrown.
            val dialog = dialogClass.getDeclaredConstructor(
                d::class.java,
                Flags::class.java,
                Bundle::class.java
            ).newInstance(this, flags, args)
            return dialog as Dialog
        }
    }
}
