package jp.co.norladex.trainserviceinfo.extension;

import androidx.lifecycle.t;
import androidx.lifecycle.u;
import androidx.lifecycle.v;
import androidx.lifecycle.x;

import d.s.c.h;

/* Extensions, Android ViewModel */
public final class ViewModelKt {

    /**
     * The owner must be an instance of b.k.a.e_2 or b.k.a.d_2; any other owner throws
     * IllegalArgumentException with no message. The cast to T is unchecked.
     */
    public static final <T extends t> T obtainViewModel(final x owner, final d.u.a_2<T> clazz) {
        h.c(owner, "$this$model");
        h.c(clazz, "clazz");
        u provider;
        if (owner instanceof b.k.a.e_2) {
            provider = v.e((b.k.a.e_2)owner);
        }
        else {
            if (!(owner instanceof b.k.a.d_2)) {
                throw new IllegalArgumentException();
            }
            provider = v.c((b.k.a.d_2)owner);
        }
        final t model = provider.a(d.s.a_2.a(clazz));
        h.b(model, "ViewModelProviders.of(this).get(clazz.java)");
        return (T)model;
    }
}
