/*
 * Zero-argument Kotlin function that clears SuggestPref and then shows a confirmation toast on the
 * fragment's activity when there is one; invoke only runs clear and returns Unit.
 */
package jp.co.norladex.trainserviceinfo.settingsmenu;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import jp.co.norladex.trainserviceinfo.pref.SuggestPref;
import jp.co.norladex.trainserviceinfo.extension.ContextKt;

final class ClearSuggestAction extends Lambda implements Function0 {
        /**
         * Kept as the fragment rather than its activity, so the activity is looked up each time
         * the action runs.
         */
        final Fragment fragment;

        ClearSuggestAction(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        /**
         * SuggestPref is always cleared. Only the toast depends on fragment.getActivity() being
         * non-null, so a null result still clears the preference.
         */
        public final void clear() {
            SuggestPref.INSTANCE.clear();
            FragmentActivity activity = this.fragment.getActivity();
            if (activity != null) {
                ContextKt.showToast(activity, "クリアしました");
            }
        }

        @Override
        public Object invoke() {
            clear();
            return Unit.INSTANCE;
        }
    };
