package app.ads;

import app.lookup.Lookup;

public enum ItemKind {
    TITLE(1),
    FILE(2),
    SEPARATOR(3);

    public static final Lookup LOOKUP;
    /**
     * Codes start at 1 and do not depend on ordinal(), so reordering the constants leaves them
     * unchanged.
     */
    public final int code;

    static {
        Lookup lookup;
        LOOKUP = lookup = new Lookup(10);
    }

    private ItemKind(int code) {
        this.code = code;
    }
}
