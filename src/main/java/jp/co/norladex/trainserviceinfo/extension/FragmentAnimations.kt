package jp.co.norladex.trainserviceinfo.extension

import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import kotlin.reflect.KClass

/**
 * Returns this fragment or its nearest parent that is an instance of clazz, or null if there is
 * none.
 */
fun <T : Fragment> Fragment.ancestor(clazz: KClass<T>): Fragment? {
  return when {
    clazz.java.isInstance(this) -> this
    else -> parentFragment?.ancestor(clazz)
  }
}

// Reads the pending transition animation through the fragment library's hidden accessor.
fun Fragment.getNextAnim(): Int {
  val method = Fragment::class.java.getDeclaredMethod("getNextAnim")
  method.isAccessible = true
  return method.invoke(this) as Int
}

// On exit, keeps this fragment visible for as long as a removed ancestor's animation runs.
fun Fragment.onCreateAnimationEx(enter: Boolean): Animation? {
  var anim = 0
  if (!enter) {
    var parent = parentFragment
    while (parent != null) {
      if (parent.isRemoving) {
        anim = parent.getNextAnim()
        break
      }
      parent = parent.parentFragment
    }
  }

  // Zero means no ancestor is being removed, so null leaves the default animation.
  if (anim != 0) {
    // Stays fully opaque for exactly the length of the ancestor's animation, so this fragment
    // doesn't vanish early.
    return AlphaAnimation(1f, 1f).also {
      it.duration =
        AnimationUtils
        .loadAnimation(activity, anim)
        .duration
    }
  } else {
    return null
  }
}
