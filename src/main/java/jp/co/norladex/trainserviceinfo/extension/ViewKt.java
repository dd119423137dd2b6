/*
 * Switches a view between VISIBLE and a hidden state while playing the given animation resource.
 * When showing, the visibility is set first so the animation is drawn. When hiding, the view stays
 * VISIBLE, the animation starts, and the hidden state is applied from a runnable posted with
 * postOnAnimation, which runs on a later animation frame.
 */
package jp.co.norladex.trainserviceinfo.extension;

import android.view.View;
import android.view.animation.AnimationUtils;

import kotlin.jvm.internal.Intrinsics;

/* Extensions, Android View */
public final class ViewKt {

    /**
     * Acts only when the view crosses between VISIBLE and another state; INVISIBLE to GONE is
     * ignored.
     */
    public static final void setVisibilityAnimated(final View view, final int visibility, final int animRes) {
        Intrinsics.checkParameterIsNotNull(view, "$this$show");
        // Example: GONE to VISIBLE takes this branch, and VISIBLE to INVISIBLE takes the next one.
        if (view.getVisibility() != View.VISIBLE && visibility == View.VISIBLE) {
            view.setVisibility(visibility);
            view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), animRes));
        }
        else if (view.getVisibility() == View.VISIBLE && visibility != View.VISIBLE) {
            // The view is kept VISIBLE here so the outgoing animation is drawn before the posted
            // runnable hides it.
            view.setVisibility(View.VISIBLE);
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
