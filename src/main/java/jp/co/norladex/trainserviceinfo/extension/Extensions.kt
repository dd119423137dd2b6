package jp.co.norladex.trainserviceinfo.extension

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.reflect.KClass

/* Extensions, the Kotlin forms of ViewKt, FragmentKt and ViewModelKt */

fun View.setVisibilityAnimated(visibility: Int, animRes: Int) =
  ViewKt.setVisibilityAnimated(this, visibility, animRes)

fun FragmentManager.openFragment(containerId: Int, fragment: Fragment, animOpen: AnimOpen? = null) =
  FragmentKt.openFragment(this, containerId, fragment, animOpen)

fun <T : ViewModel> ViewModelStoreOwner.obtainViewModel(clazz: KClass<T>): T =
  ViewModelKt.obtainViewModel(this, clazz)
