/*
 * Performs screen changes inside the child fragment manager of the nearest ancestor of a given
 * class, in the container fixed at construction. Entering goes through FragmentKt.openFragment
 * with an AnimOpen, and exiting goes through FragmentKt.setFragment with an AnimSet. Presets
 * supplies ready-made values of both.
 */
package jp.co.norladex.trainserviceinfo.tutorial

import androidx.fragment.app.Fragment
import jp.co.norladex.trainserviceinfo.R
import jp.co.norladex.trainserviceinfo.extension.AnimOpen
import jp.co.norladex.trainserviceinfo.extension.AnimSet
import jp.co.norladex.trainserviceinfo.extension.FragmentKt
import jp.co.norladex.trainserviceinfo.extension.ancestor
import kotlin.reflect.KClass

/**
 * Opens screens in the container of the nearest ancestor of clazz (the fragment itself counts).
 * Returns false when there is no such ancestor.
 */
class TransitionHelper<T : Fragment>(private val containerId: Int, private val clazz: KClass<T>) {

    /**
     * Pushes the screen onto the ancestor's back stack.
     */
    fun applyEnter(from: Fragment, to: Fragment, animOpen: AnimOpen?): Boolean {
        // The transaction runs on the ancestor's childFragmentManager, not on the one belonging to
        // from, so containerId must be a view inside that ancestor's layout.
        val parent = from.ancestor(clazz) ?: return false
        FragmentKt.openFragment(parent.childFragmentManager, containerId, to, animOpen)
        return true
    }

    /**
     * Replaces the shown screen, leaving the back stack as it is.
     */
    fun applyExit(from: Fragment, to: Fragment, animSet: AnimSet?): Boolean {
        val parent = from.ancestor(clazz) ?: return false
        FragmentKt.setFragment(parent.childFragmentManager, containerId, to, animSet)
        return true
    }

    object Presets {
        /**
         * Four resources: the first pair slides in from the right and out to the left, and the
         * second pair reverses that direction.
         */
        val slideRight = AnimOpen(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
        /**
         * The bottom slide is paired with fades for the screen that stays underneath.
         */
        val slideBottom = AnimOpen(R.anim.slide_in_bottom, R.anim.show_fade_out, R.anim.show_fade_in, R.anim.slide_out_bottom)
        /**
         * Only two resources, the shape applyExit takes as its AnimSet.
         */
        val fade = AnimSet(R.anim.show_fade_in, R.anim.show_fade_out)
    }
}
