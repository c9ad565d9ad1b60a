/*
 * Mutable pair of float coordinates; both constructors, including the one that ignores its int
 * argument, leave them at 0.
 */
package carousel;

/** Point helper class */
public final class CarouselPoint {
  public float positionX;
  public float positionY;

  public CarouselPoint() {}

  public CarouselPoint(int i) {}
}
