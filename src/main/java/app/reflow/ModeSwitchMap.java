/*
 * Builds, once at class load, a table from ReflowMode ordinal to switch label.
 */
package app.reflow;

// Maps ReflowMode ordinals to switch case labels.
public abstract class ModeSwitchMap {
    public static final int[] $SwitchMap$app$reflow$ReflowMode;

    static {
        // The array is sized by the enum, so Empty at ordinal 3 keeps label 0.
        int[] labels = new int[ReflowMode.values().length];
        try {
            labels[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            labels[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            labels[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$reflow$ReflowMode = labels;
    }
}
