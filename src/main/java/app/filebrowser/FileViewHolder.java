/*
 * Row holder that pairs the inflated FileItemHolderBase binding, whose itemView becomes the
 * holder's view, with the FileAdapter that created it.
 */
package app.filebrowser;

import app.ui.holders.FileItemHolderBase;

import recycler.UserProfileSerializer;

public final class FileViewHolder extends UserProfileSerializer {
    public final FileItemHolderBase binding;
    public final FileAdapter adapter;

    public FileViewHolder(FileAdapter fileAdapter, FileItemHolderBase fileItemHolderBase) {
        super(fileItemHolderBase.itemView);
        this.adapter = fileAdapter;
        this.binding = fileItemHolderBase;
    }
}
