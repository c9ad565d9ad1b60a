/*
 * Runs one of two layout passes for a ProgressView, chosen by kind. Kind 0 sizes the fill view,
 * rebuilds the label's layout, text and typeface, re-adds both children, posts a kind-1 task and,
 * when the view's d field is set, starts an animator whose start and end toggle the view's
 * animating state. Kind 1 then places the label along the progress, inside the filled part when it
 * fits and just past its end otherwise, relying on the label laid out by kind 0.
 */
package app.progress;

import a9.Unit;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.animation.ValueUpdateListener;

import com.skydoves.progressview.ProgressView;

import o9.Intrinsics;

public final class ProgressLayoutTask implements Runnable {
    public final int kind;
    public final ProgressView view;

    public ProgressLayoutTask(ProgressView view, int i) {
        this.kind = i;
        this.view = view;
    }

    @Override
    public final void run() {
        int i = this.kind;
        ProgressView progressView = this.view;
        switch (i) {
            case 0: {
                int ignored = ProgressView.i0;
                Intrinsics.checkNotNullParameter(progressView, "this$0");
                // size the fill view to the current progress
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
                // Both dimensions start as MATCH_PARENT (-1) and only one is overwritten, height
                // when d() is true and width otherwise; when f is at most i it gets the full
                // height or width, since the inner d() test always resolves like the outer one.
                if (progressView.f <= progressView.i) {
                    if (progressView.d()) {
                        params.height = progressView.d() ? progressView.getHeight() : progressView.getWidth();
                    } else {
                        params.width = progressView.d() ? progressView.getHeight() : progressView.getWidth();
                    }
                } else if (progressView.d()) {
                    // Otherwise the dimension is c(i) truncated toward zero, so a result of 120.7
                    // gives 120 pixels.
                    params.height = (int) progressView.c(progressView.i);
                } else {
                    params.width = (int) progressView.c(progressView.i);
                }
                ProgressFillView fillView = progressView.b;
                fillView.setLayoutParams(params);
                fillView.refresh();
                // Removing and re-adding makes the fill view the newest child; the label is
                // re-added after it, and FrameLayout draws later children on top, so the label
                // stays above the fill.
                progressView.removeView(fillView);
                progressView.addView(fillView);
                Integer gravity = progressView.e0;
                TextView label = progressView.a;
                // An explicit gravity in e0 wins and the label fills the view; otherwise it wraps
                // its width with CENTER_VERTICAL (16) when d() is false, or wraps its height with
                // BOTTOM plus CENTER_HORIZONTAL (80 + 1 = 81) when d() is true.
                if (gravity != null) {
                    label.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                    Number labelGravity = progressView.e0;
                    if (labelGravity == null) {
                        throw new IllegalArgumentException("Required value was null.");
                    }
                    label.setGravity(labelGravity.intValue());
                } else if (!progressView.d()) {
                    label.setLayoutParams(new ViewGroup.LayoutParams(-2, -1));
                    label.setGravity(16);
                } else {
                    label.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
                    label.setGravity(81);
                }
                Intrinsics.checkNotNullExpressionValue(progressView.getContext(), "context");
                CharSequence labelText = progressView.getLabelText();
                float labelSize = progressView.getLabelSize();
                int labelTypeface = progressView.getLabelTypeface();
                Typeface labelTypefaceObject = progressView.getLabelTypefaceObject();
                Intrinsics.checkNotNullParameter(label, "<this>");
                label.setText(labelText);
                // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so labelSize is taken as scaled pixels;
                // the color -1 is opaque white.
                label.setTextSize(2, labelSize);
                label.setTextColor(-1);
                // a typeface object wins over the style flags
                Unit applied;
                if (labelTypefaceObject == null) {
                    applied = null;
                } else {
                    label.setTypeface(labelTypefaceObject);
                    applied = Unit.INSTANCE;
                }
                // Without a typeface object, the style flags from getLabelTypeface() are applied
                // to the label's current typeface.
                if (applied == null) {
                    label.setTypeface(label.getTypeface(), labelTypeface);
                }
                progressView.removeView(label);
                progressView.addView(label);
                // Placement is posted, not run now, because it reads the label's width, which is
                // only known once the re-added label has been measured and laid out.
                progressView.post(new ProgressLayoutTask(progressView, 1));
                if (progressView.d) {
                    ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
                    TimeInterpolator interpolator;
                    if (progressView.getInterpolator() != null) {
                        interpolator = (TimeInterpolator) progressView.getInterpolator();
                    } else {
                        // Value 1 gives bounce, 2 decelerate, 3 accelerate-decelerate, and
                        // anything else, including NORMAL's 0, accelerate.
                        int animation = progressView.getProgressAnimation().value;
                        interpolator = animation == 1 ? new BounceInterpolator()
                                : animation == 2 ? new DecelerateInterpolator()
                                : animation == 3 ? new AccelerateDecelerateInterpolator() : new AccelerateInterpolator();
                    }
                    animator.setInterpolator(interpolator);
                    animator.setDuration(progressView.getDuration());
                    animator.addUpdateListener(new ValueUpdateListener(1, progressView));
                    // Flag 0 sets the view animating when the animator starts and flag 1 clears it
                    // when it ends.
                    AnimatingAction startAction = new AnimatingAction(progressView, 0);
                    AnimatingAction endAction = new AnimatingAction(progressView, 1);
                    animator.addListener(new AnimatorEdgeListener(startAction, endAction));
                    animator.start();
                }
                return;
            }
            default: {
                int ignored = ProgressView.i0;
                Intrinsics.checkNotNullParameter(progressView, "this$0");
                float labelWidth = progressView.getLabelView().getWidth();
                // Example: label width 40, label space 8 and c(i) of 100 give 48 < 100, so the
                // label sits inside at 100 - 40 - 8 = 52, ending 8 pixels before the progress end;
                // with c(i) of 30 it goes after, at 30 + 8 = 38.
                float labelExtent = progressView.getLabelSpace() + labelWidth;
                float progressSize = progressView.c(progressView.i);
                LabelConstraints alignProgress = LabelConstraints.ALIGN_PROGRESS;
                // the label sits inside the progress when it fits, otherwise right after it
                if (labelExtent < progressSize) {
                    float position = progressView.c(progressView.i) - progressView.getLabelView().getWidth() - progressView.getLabelSpace();
                    // Only ALIGN_PROGRESS moves and recolours the label; with ALIGN_CONTAINER this
                    // pass leaves it as it is.
                    if (progressView.getLabelConstraints() == alignProgress) {
                        progressView.getLabelView().setTextColor(progressView.getLabelColorInner());
                        // The position goes to Y when d() is true and to X otherwise, matching the
                        // dimension sized by kind 0.
                        if (progressView.d()) {
                            progressView.getLabelView().setY(position);
                        } else {
                            progressView.getLabelView().setX(position);
                        }
                    }
                } else {
                    float progressEnd = progressView.c(progressView.i);
                    float position = progressView.getLabelSpace() + progressEnd;
                    if (progressView.getLabelConstraints() == alignProgress) {
                        progressView.getLabelView().setTextColor(progressView.getLabelColorOuter());
                        if (progressView.d()) {
                            progressView.getLabelView().setY(position);
                        } else {
                            progressView.getLabelView().setX(position);
                        }
                    }
                }
                return;
            }
        }
    }
}
