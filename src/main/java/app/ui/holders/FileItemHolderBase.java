/*
 * Base for holders that show one FileEntry. It keeps an icon view, a thumbnail view, an optional
 * name view and the current entry. It leaves bind, which sets the entry and schedules the view
 * update, to subclasses.
 */
package app.ui.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.files.FileEntry;

abstract public class FileItemHolderBase extends d0.f_2 {

    public final ImageView iconView;
    public final ImageView thumbView;
    public final TextView nameView;

    @Nullable public FileEntry entry;

    public FileItemHolderBase(@NonNull View root, @NonNull ImageView icon, @NonNull ImageView thumb, @Nullable TextView name) {
        super(root);

        iconView = icon;
        thumbView = thumb;
        nameView = name;
    }

    abstract public void bind(@Nullable FileEntry entry);
}
