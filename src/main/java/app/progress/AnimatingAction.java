/*
 * A zero-argument callback bound to one ProgressView; ProgressLayoutTask creates one with flag 0
 * and one with flag 1 and hands them to an AnimatorEdgeListener as its start and end actions.
 */
package app.progress;

import a9.Unit;

import kotlin.jvm.functions.Function0;

import o9.Lambda;

import com.skydoves.progressview.ProgressView;

/**
 * Marks the view as animating (flag 0) or as no longer animating (any other flag).
 */
public final class AnimatingAction extends Lambda implements Function0 {
    public final int flag;
    public final ProgressView view;

    public AnimatingAction(ProgressView view, int i) {
        // Arity 0 matches the no-argument invoke of Function0.
        super(0);
        this.flag = i;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        switch (this.flag) {
            case 0:
                this.view.setAnimating(true);
                return Unit.INSTANCE;
            default:
                this.view.setAnimating(false);
                return Unit.INSTANCE;
        }
    }
}
