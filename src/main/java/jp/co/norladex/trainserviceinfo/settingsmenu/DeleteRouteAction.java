package jp.co.norladex.trainserviceinfo.settingsmenu;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import jp.co.norladex.trainserviceinfo.localstore.LocalLineStore;
import jp.co.norladex.trainserviceinfo.extension.ContextKt;

final class DeleteRouteAction extends Lambda implements Function0 {
        final Fragment fragment;

        DeleteRouteAction(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        /**
         * The toast appears only when LocalLineStore reports a successful delete and
         * fragment.getActivity() is not null. A failed delete, or a null getActivity() after
         * deleting, ends silently.
         */
        public final void delete() {
            if (LocalLineStore.INSTANCE.delete()) {
                FragmentActivity activity = this.fragment.getActivity();
                if (activity != null) {
                    ContextKt.showToast(activity, "削除しました");
                }
            }
        }

        @Override
        public Object invoke() {
            delete();
            return Unit.INSTANCE;
        }
    };
