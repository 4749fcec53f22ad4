/*
 * Fades one view out over half a second and then detaches it from its parent. A single shared
 * instance holds that view: callers store it with setView and later call dismissView.
 */
package app.device;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

/**
 * 某个视图动画消失提示
 */

public class ViewFader {

    /**
     * Holds the most recent view passed to setView. A later setView call replaces it.
     */
    private View view;

    @SuppressLint("StaticFieldLeak")
    private static ViewFader instance = new ViewFader();

    public static ViewFader getInstance() { return instance; }

    public void setView(View view) { this.view = view; }

    public void dismissView() {
        // Only a view that is still attached is animated; otherwise the call does nothing.
        if (view != null && view.getParent() != null) {
            // Animates alpha to 0 over 500 ms; the listener below acts only when the animation
            // ends.
            view.animate().alpha(0.0f).setDuration(500).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {}

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The field is read again when the animation ends. Whichever view is set at
                    // that moment is removed, and only if it still has a parent.
                    if(view != null && view.getParent() !=null) {
                        ((ViewGroup)view.getParent()).removeView(view);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {}

                @Override
                public void onAnimationRepeat(Animator animation) {}
            }).start();
        }
    }


}
