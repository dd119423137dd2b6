package jp.co.norladex.trainserviceinfo.extension;

import android.view.View;
import android.view.animation.AnimationUtils;

import kotlin.jvm.internal.Intrinsics;

/* Extensions, Android View */
public final class ViewKt {

    /**
     * Acts only when the view crosses between VISIBLE (0) and another state; INVISIBLE to GONE is
     * ignored.
     */
    public static final void setVisibilityAnimated(final View view, final int visibility, final int animRes) {
        Intrinsics.checkParameterIsNotNull(view, "$this$show");
        if (view.getVisibility() != 0 && visibility == 0) {
            view.setVisibility(visibility);
            view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), animRes));
        }
        else if (view.getVisibility() == 0 && visibility != 0) {
            // The view stays visible so the animation can play; the target visibility is applied
            // on the next animation frame.
            view.setVisibility(0);
            view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), animRes));
            view.postOnAnimation(new Runnable() {
                @Override
                public final void run() {
                    view.setVisibility(visibility);
                }
            });
        }
    }
}
