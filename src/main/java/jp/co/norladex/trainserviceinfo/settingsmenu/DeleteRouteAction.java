package jp.co.norladex.trainserviceinfo.settingsmenu;

import b.k.a.d_2;
import b.k.a.e_2;

import d.m;
import d.s.b.a_2;
import d.s.c.i;

import jp.co.norladex.trainserviceinfo.localstore.LocalLineStore;
import jp.co.norladex.trainserviceinfo.extension.ContextKt;

final class DeleteRouteAction extends i implements a_2 {
        final /* synthetic */ d_2 fragment;

        DeleteRouteAction(d_2 fragment) {
            super(0);
            this.fragment = fragment;
        }

        /**
         * The toast appears only when LocalLineStore reports a successful delete and fragment.k()
         * is not null. A failed delete, or a null k() after deleting, ends silently.
         */
        public final void delete() {
            if (LocalLineStore.instance.delete()) {
                e_2 activity = this.fragment.k();
                if (activity != null) {
                    ContextKt.showToast(activity, "削除しました");
                }
            }
        }

        @Override // d.s.b.a_2
        public /* bridge */ /* synthetic */ Object c() {
            delete();
            return m.a;
        }
    };
