package app.progress;

/**
 * Where the label is aligned: along with the progress, or with the container.
 */
public enum LabelConstraints {
    /**
     * Only ALIGN_PROGRESS lets the layout task move and recolour the label.
     */
    ALIGN_PROGRESS,
    ALIGN_CONTAINER;
}
