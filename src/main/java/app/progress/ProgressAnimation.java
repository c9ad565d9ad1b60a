package app.progress;

/**
 * The progress animation types; the value selects the interpolator.
 */
public enum ProgressAnimation {

    NORMAL(0),
    BOUNCE(1),
    DECELERATE(2),
    ACCELERATEDECELERATE(3);

    /**
     * ProgressLayoutTask maps this to an interpolator; NORMAL falls back to accelerate.
     */
    public final int value;

    ProgressAnimation(int value) {
        this.value = value;
    }
}
