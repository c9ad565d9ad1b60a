package app.progress;

/**
 * Ordinals follow declaration order: HORIZONTAL is 0 and VERTICAL is 1.
 */
public enum Orientation {
    HORIZONTAL(0),
    VERTICAL(1);

    /**
     * @param value The value of the orientation
     * 0 = horizontal, 1 = vertical
     */
    Orientation(int value) {
    }
}
