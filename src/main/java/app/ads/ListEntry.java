/*
 * Mutable list row model holding a row kind, a file or timeline group, selection and expansion
 * flags, and a shared ItemDiffCallback.
 */
package app.ads;

import app.sync2.ItemDiffCallback;
import app.sync2.RepositoryFile;
import app.sync2.RepositoryTimelineGroup;

public final class ListEntry {
    public static final ItemDiffCallback FACTORY;
    public ItemKind kind;
    public RepositoryFile item;
    public RepositoryTimelineGroup extra;
    public boolean selected;
    public boolean expanded;

    static {
        ItemDiffCallback itemDiffCallback;
        FACTORY = itemDiffCallback = new ItemDiffCallback(2);
    }
}
