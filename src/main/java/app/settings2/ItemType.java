/*
 * Four list row types, each carrying its view type number 0 to 3.
 */
package app.settings2;


public enum ItemType {
    Header(0),
    NormalItem(1),
    SwitchItem(2),
    AboutItem(3);

    public final int viewType;

    ItemType(int type) {
        this.viewType = type;
    }
}
