/*
 * Row categories, each carrying an integer code from 0 to 3 in declaration order.
 */
package app.settings2;


public enum RowType {
    Header(0),
    NormalItem(1),
    SwitchItem(2),
    AboutItem(3);

    public final int code;

    RowType(int i) {
        this.code = i;
    }
}
