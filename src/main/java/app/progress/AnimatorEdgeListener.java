/*
 * Adapts two zero-argument callbacks to Android's animator listener, running the first when an
 * animation starts and the second when it ends.
 */
package app.progress;

import android.animation.Animator;

import kotlin.jvm.functions.Function0;

public final class AnimatorEdgeListener implements Animator.AnimatorListener {
    public final Function0 endAction;
    public final Function0 startAction;

    public AnimatorEdgeListener(Function0 startAction, Function0 endAction) {
        this.startAction = startAction;
        this.endAction = endAction;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        this.startAction.invoke();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.endAction.invoke();
    }

    /**
     * Nothing runs here, but Android still calls onAnimationEnd after a cancel, so the end action
     * runs then.
     */
    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
