package jp.co.norladex.trainserviceinfo.settingsmenu;

import b.k.a.d_2;

import d.m;
import d.s.b.a_2;
import d.s.c.i;

import jp.iridge.popinfo.sdk.PopinfoUiUtils;

/**
 * Menu action run through c(). It opens the popinfo segment settings screen from PopinfoUiUtils
 * for this fragment.
 */
final class ShowSegmentAction extends i implements a_2 {
        final /* synthetic */ d_2 fragment;

        ShowSegmentAction(d_2 fragment) {
            super(0);
            this.fragment = fragment;
        }

        public final void show() {
            PopinfoUiUtils.showSegmentSettings(this.fragment.k());
        }

        @Override // d.s.b.a_2
        public /* bridge */ /* synthetic */ Object c() {
            show();
            return m.a;
        }
    };
