/*
 * Returns the ViewModel of the requested Kotlin class scoped to the owner, using the
 * activity-scoped or fragment-scoped provider according to the owner's runtime type. Repeated
 * calls with the same owner and class return the instance kept in that owner's ViewModelStore. A
 * fragment can therefore share its activity's model by passing the activity as owner.
 */
package jp.co.norladex.trainserviceinfo.extension;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;

/* Extensions, Android ViewModel */
public final class ViewModelKt {

    /**
     * The owner must be an instance of FragmentActivity or Fragment; any other owner throws
     * IllegalArgumentException with no message.
     */
    public static final <T extends ViewModel> T obtainViewModel(final ViewModelStoreOwner owner, final KClass<T> clazz) {
        Intrinsics.checkParameterIsNotNull(owner, "$this$model");
        Intrinsics.checkParameterIsNotNull(clazz, "clazz");
        ViewModelProvider provider;
        // FragmentActivity is tested first; a Fragment owner gets a model that is separate from
        // its host activity's.
        if (owner instanceof FragmentActivity) {
            provider = ViewModelProviders.of((FragmentActivity)owner);
        }
        else {
            if (!(owner instanceof Fragment)) {
                throw new IllegalArgumentException();
            }
            provider = ViewModelProviders.of((Fragment)owner);
        }
        final T model = provider.get(JvmClassMappingKt.getJavaClass(clazz));
        Intrinsics.checkExpressionValueIsNotNull(model, "ViewModelProviders.of(this).get(clazz.java)");
        return model;
    }
}
