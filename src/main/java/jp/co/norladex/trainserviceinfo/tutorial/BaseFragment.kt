/*
 * Base for the tutorial fragments. It caches view lookups by id against the current root view, and
 * it sends every fragment transition animation through onCreateAnimationEx, which receives only
 * whether the fragment is entering.
 */
package jp.co.norladex.trainserviceinfo.tutorial

import android.view.View
import android.view.animation.Animation
import androidx.fragment.app.Fragment
import jp.co.norladex.trainserviceinfo.extension.onCreateAnimationEx

abstract class BaseFragment : Fragment() {
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Looks a view up by id in the fragment's root view and caches it. Without a root, null is
     * returned and nothing is cached.
     */
    open fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var cached = viewCache!![id]
        // A null entry counts as a miss, so an id that was not found is looked up again on the
        // next call.
        if (cached == null) {
            val root = view ?: return null
            cached = root.findViewById<View>(id)
            viewCache!![id] = cached
        }
        return cached
    }

    /**
     * Entries outlive a recreated root view, so only clearing makes later lookups reach the new
     * views.
     */
    open fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        // transit and nextAnim are dropped; the animation depends only on enter.
        return onCreateAnimationEx(enter)
    }
}
