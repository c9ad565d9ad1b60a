/*
 * Layout-change listener that, when a child view's bounds differ from their previous values, posts
 * a TaskRunnable built around the carousel layout manager onto that view's message queue.
 */
package carousel;

import tasks.TaskRunnable;

import android.view.View;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselLayoutChangeListener implements View.OnLayoutChangeListener {
  public final CarouselLayoutManager layoutManager;

  public CarouselLayoutChangeListener(CarouselLayoutManager layoutManager) {
    this.layoutManager = layoutManager;
  }

  @Override
  public final void onLayoutChange(
      View child,
      int left,
      int top,
      int right,
      int bottom,
      int oldLeft,
      int oldTop,
      int oldRight,
      int oldBottom) {
    CarouselLayoutManager layoutManager = this.layoutManager;

    // Posting defers the work until after this layout callback returns instead of running it in
    // the middle of the layout pass.
    if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
      // Only react when the view's bounds actually changed.
      child.post(new TaskRunnable(16, layoutManager));
    }
  }
}
