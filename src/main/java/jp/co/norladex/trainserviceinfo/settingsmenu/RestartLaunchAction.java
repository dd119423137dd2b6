package jp.co.norladex.trainserviceinfo.settingsmenu;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import jp.co.norladex.trainserviceinfo.backgd.Launch;

final class RestartLaunchAction extends Lambda implements Function0 {
        final Fragment fragment;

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
                Launch.Companion.start(activity, true, true);
            }
        }

        @Override
        public Object invoke() {
            restart();
            return Unit.INSTANCE;
        }
    };
