/*
 * Three list row kinds, each with a fixed integer code counting up from 1.
 */
package app.ads;

public enum ItemKind {
    TITLE(1),
    FILE(2),
    SEPARATOR(3);

    public final int code;

    private ItemKind(int code) {
        this.code = code;
    }
}
