/*
 * Holder for a file-list row that shows the file's name in its own titleView instead of the base
 * name view, which is passed as null. Views are collected into an eight-slot array through
 * d0.f_2.A, the holder is stored on the root, and bit 2 forces the first update. bind stores a
 * FileEntry and sets bit 1. y() writes the name and paints the background with the highlight color
 * when the entry is selected, or white otherwise.
 */
package app.ui.holders;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.files.FileEntry;

public final class FileRowWithTitleHolder extends FileItemHolderBase {

    public FileRowWithTitleHolder(@NonNull View root) {
        this(root, mapBindings(root));
    }
    private FileRowWithTitleHolder(@NonNull View root, @NonNull Object[] bindings) {
        // Slot 1 goes to titleView rather than to the base, so nameView in FileItemHolderBase
        // stays null for this holder.
        super(root, (ImageView) bindings[2], (ImageView) bindings[5], null);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        root.setTag(2131362024, this);

        synchronized (this) {
            dirtyFlags = 2L;
        }
        B();
    }

    // Collects the layout's views into an array indexed as in viewIdMap
    private static Object[] mapBindings(View root) {
        Object[] bindings = new Object[8];
        d0.f_2.A(root, bindings, viewIdMap, true);
        return bindings;
    }

    // view id -> index in the bindings array
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(2131362220, 2);
        viewIdMap.put(2131362177, 3);
        viewIdMap.put(2131362179, 4);
        viewIdMap.put(2131362221, 5);
        viewIdMap.put(2131362181, 6);
        viewIdMap.put(2131362182, 7);
    }

    public long dirtyFlags = -1;
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final TextView titleView;

    @Override
    public void y() {
        String title;
        boolean selected;
        int colorId;
        long dirtyFlags;

        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        FileEntry entry = this.entry;

        // With no entry or no file the title is null, and a null entry counts as not selected.
        title = (entry != null && entry.file != null) ? entry.file.getName() : null;
        selected = entry != null && entry.selected;
        if ((dirtyFlags & 0b11L) != 0L) {
            dirtyFlags |= (selected ? 8L : 4L);
            // highlight color for selected entries
            colorId = selected ? 2131100463 : android.R.color.white;
        } else {
            colorId = 0;
        }
        // The same mask guards the color choice and this block, so the colorId 0 from the else
        // branch never reaches getColor.
        if ((dirtyFlags & 0b11L) != 0L) {
            rootLayout.setBackground(new ColorDrawable(rootLayout.getContext().getColor(colorId)));
            G2.b_2.B(titleView, title);
        }
    }

    @Override
    public boolean z() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void bind(@Nullable FileEntry v) {
        entry = v;
        synchronized (this) {
            dirtyFlags |= 0b1L;
        }
        s();
        B();
    }
}
