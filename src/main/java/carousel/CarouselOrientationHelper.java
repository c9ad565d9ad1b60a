/*
 * Supplies the edge and size values for one carousel axis from the layout manager's fields and
 * getters. The mode set at construction picks the formulas: mode 0 has its own branch in each
 * method, and every other mode takes the default. For example, with n = 1080 and F() = 40, getEnd
 * gives 1040 in mode 0 and 1080 otherwise.
 */
package carousel;

import orientation.AxisHelper;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselOrientationHelper extends AxisHelper {
  public final int mode;
  public final CarouselLayoutManager layoutManager;

  public CarouselOrientationHelper(CarouselLayoutManager layoutManager, int orientation) {
    // Orientation 1 passes 0 to the superclass and every other value passes 1.
    super(orientation == 1 ? 0 : 1, 3);
    this.mode = orientation;
    this.layoutManager = layoutManager;
  }

  @Override
  public final int getEndAfterPadding() {
    switch (mode) {
      case 0:
        return layoutManager.o;
      default:
        // Example: with o = 1920 and D() = 60, a non-zero mode returns 1860, while mode 0 returns
        // the full 1920.
        return layoutManager.o - layoutManager.D();
    }
  }

  @Override
  public final int getStartAfterPadding() {
    // Only mode 0 has a start offset; every other mode falls out of the switch to 0.
    switch (mode) {
      case 0:
        return layoutManager.E();
    }
    return 0;
  }

  @Override
  public final int getEnd() {
    switch (mode) {
      case 0:
        return layoutManager.n - layoutManager.F();
      default:
        return layoutManager.n;
    }
  }

  @Override
  public final int getStart() {
    switch (mode) {
      case 0:
        return 0;
    }
    // In non-zero modes the start is n when I0() holds and 0 otherwise.
    CarouselLayoutManager layoutManager = this.layoutManager;
    return layoutManager.I0() ? layoutManager.n : 0;
  }

  @Override
  public final int getTotalSpace() {
    // Mode 0 reports a total space of 0; other modes return G().
    switch (mode) {
      case 0:
        return 0;
      default:
        CarouselLayoutManager layoutManager = this.layoutManager;
        return layoutManager.G();
    }
  }
}
