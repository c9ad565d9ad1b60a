/*
 * Decoration that, for each entry in its drawItems list, draws one straight line across a
 * RecyclerView driven by a CarouselLayoutManager. The line's ends come from the layout manager's q
 * field, and H0() chooses between a vertical line at x 0 and a horizontal one at y 0. The paint is
 * shared by all lines and restyled on every draw call.
 */
package carousel;

import recycler.DecorationBase;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Item decoration that draws debug lines for a {@link CarouselLayoutManager}. */
public final class CarouselDebugDecoration extends DecorationBase {
  /**
   * Starts magenta with width 5; draw overrides the width from a dimension resource on each call.
   */
  public final Paint paint = new Paint();
  public final List drawItems;

  public CarouselDebugDecoration() {
    // The list is wrapped unmodifiable, so it cannot be changed through this field.
    drawItems = Collections.unmodifiableList(new ArrayList());
    paint.setStrokeWidth(5.0f);
    paint.setColor(Color.MAGENTA);
  }

  @Override
  public final void draw(Canvas canvas, RecyclerView parent) {
    Paint paint = this.paint;
    // The stroke width is read from resources on every draw, so the 5 set in the constructor never
    // reaches the canvas.
    paint.setStrokeWidth(parent.getResources().getDimension(2131165461));
    for (Object o : drawItems) {
      DebugDrawItem drawItem = (DebugDrawItem) o;
      // Blending with ratio 0 returns the first color unchanged, so each line is drawn in magenta.
      paint.setColor(ColorUtils.blendARGB(Color.MAGENTA, Color.BLUE, 0.0f));
      // The parent must use a CarouselLayoutManager, or these casts throw ClassCastException; when
      // H0() holds the line runs from y = q.getTotalSpace() to y = q.getEndAfterPadding() at x 0,
      // otherwise from x = q.getStartAfterPadding() to x = q.getEnd() at y 0.
      if (((CarouselLayoutManager) parent.getLayoutManager()).H0()) {
        canvas.drawLine(
            /* startX= */ 0.0f,
            ((CarouselLayoutManager) parent.getLayoutManager()).q.getTotalSpace(),
            /* stopX= */ 0f,
            ((CarouselLayoutManager) parent.getLayoutManager()).q.getEndAfterPadding(),
            paint);
      } else {
        canvas.drawLine(
            ((CarouselLayoutManager) parent.getLayoutManager()).q.getStartAfterPadding(),
            /* startY= */ 0.0f,
            ((CarouselLayoutManager) parent.getLayoutManager()).q.getEnd(),
            /* stopY= */ 0f,
            paint);
      }
    }
  }
}
