package jp.co.norladex.trainserviceinfo.settingsmenu;

import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import jp.iridge.popinfo.sdk.PopinfoUiUtils;

/**
 * Menu action run through invoke(). It opens the popinfo segment settings screen from PopinfoUiUtils
 * for this fragment.
 */
final class ShowSegmentAction extends Lambda implements Function0 {
        final Fragment fragment;

        ShowSegmentAction(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        public final void show() {
            PopinfoUiUtils.showSegmentSettings(this.fragment.getActivity());
        }

        @Override
        public Object invoke() {
            show();
            return Unit.INSTANCE;
        }
    };
