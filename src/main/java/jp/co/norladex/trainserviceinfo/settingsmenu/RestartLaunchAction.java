package jp.co.norladex.trainserviceinfo.settingsmenu;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import jp.co.norladex.trainserviceinfo.backgd.Launch;

final class RestartLaunchAction extends Lambda implements Function0 {
        final /* synthetic */ Fragment fragment;

        RestartLaunchAction(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        /**
         * When fragment.getActivity() is null, nothing starts and nothing is shown. Otherwise Launch
         * starts with both flags set to true.
         */
        public final void restart() {
            FragmentActivity activity = this.fragment.getActivity();
            if (activity != null) {
                Launch.companion.start(activity, true, true);
            }
        }

        @Override // kotlin.jvm.functions.Function0
        public /* bridge */ /* synthetic */ Object invoke() {
            restart();
            return Unit.INSTANCE;
        }
    };
