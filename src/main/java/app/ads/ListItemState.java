/*
 * Row state wrapping one repository file with mutable selected and expanded flags, plus one
 * ItemDiffCallback shared by the class.
 */
package app.ads;

import app.sync2.ItemDiffCallback;
import app.sync2.RepositoryFile;

public final class ListItemState {
    public static final ItemDiffCallback ITEM_FACTORY;
    public final Object item;
    public boolean selected;
    public boolean expanded;

    static {
        ItemDiffCallback itemDiffCallback;
        ITEM_FACTORY = itemDiffCallback = new ItemDiffCallback(1);
    }

    public ListItemState(RepositoryFile item) {
        this.item = item;
    }
}
