package app.settings2;

import support.EnumCompanion;

/**
 * viewType equals the ordinal for every constant.
 */
public enum ItemType {
    Header(0),
    NormalItem(1),
    SwitchItem(2),
    AboutItem(3);

    public static final EnumCompanion typeMap = new EnumCompanion(17);
    public final int viewType;

    ItemType(int type) {
        this.viewType = type;
    }
}
