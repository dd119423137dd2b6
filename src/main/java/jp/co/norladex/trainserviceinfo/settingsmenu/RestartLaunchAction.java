package jp.co.norladex.trainserviceinfo.settingsmenu;

import b.k.a.d_2;
import b.k.a.e_2;

import d.m;
import d.s.b.a_2;
import d.s.c.i;

import jp.co.norladex.trainserviceinfo.backgd.Launch;

final class RestartLaunchAction extends i implements a_2 {
        final /* synthetic */ d_2 fragment;

        RestartLaunchAction(d_2 fragment) {
            super(0);
            this.fragment = fragment;
        }

        /**
         * When fragment.k() is null, nothing starts and nothing is shown. Otherwise Launch starts
         * with both flags set to true.
         */
        public final void restart() {
            e_2 activity = this.fragment.k();
            if (activity != null) {
                Launch.companion.start(activity, true, true);
            }
        }

        @Override // d.s.b.a_2
        public /* bridge */ /* synthetic */ Object c() {
            restart();
            return m.a;
        }
    };
