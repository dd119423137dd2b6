package jp.co.norladex.trainserviceinfo.settingsmenu;

import b.k.a.d_2;
import b.k.a.e_2;

import d.m;
import d.s.b.a_2;
import d.s.c.i;

import jp.co.norladex.trainserviceinfo.pref.SuggestPref;
import jp.co.norladex.trainserviceinfo.extension.ContextKt;

final class ClearAdAction extends i implements a_2 {
        final /* synthetic */ d_2 fragment;

        ClearAdAction(d_2 fragment) {
            super(0);
            this.fragment = fragment;
        }

        /**
         * SuggestPref is always cleared. Only the toast depends on fragment.k() being non-null, so
         * a null result still clears the preference.
         */
        public final void clear() {
            SuggestPref.INSTANCE.clear();
            e_2 activity = this.fragment.k();
            if (activity != null) {
                ContextKt.showToast(activity, "クリアしました");
            }
        }

        @Override // d.s.b.a_2
        public /* bridge */ /* synthetic */ Object c() {
            clear();
            return m.a;
        }
    };
