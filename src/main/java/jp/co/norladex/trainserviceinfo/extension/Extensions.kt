/*
 * Each extension only passes its receiver as the first argument to the matching ViewKt or
 * ViewModelKt function and adds no behaviour of its own.
 */
package jp.co.norladex.trainserviceinfo.extension

import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.reflect.KClass

/* Extensions, the Kotlin forms of ViewKt and ViewModelKt */

fun View.setVisibilityAnimated(visibility: Int, animRes: Int) =
  ViewKt.setVisibilityAnimated(this, visibility, animRes)

fun <T : ViewModel> ViewModelStoreOwner.obtainViewModel(clazz: KClass<T>): T =
  ViewModelKt.obtainViewModel(this, clazz)
