/*
 * Holder for one row of a file list. mapBindings fills an eight-slot array from the inflated root
 * through d0.f_2.A and viewIdMap, and the constructor picks the root layout, name, icon and
 * thumbnail out of it, stores the holder on the root and requests a first update. bind stores a
 * FileEntry and marks bit 1. y() then shows the file's name and sets the background to the
 * highlight color for a selected entry, or to white otherwise.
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

public final class FileRowHolder extends FileItemHolderBase {

    public FileRowHolder(@NonNull View root) {
        this(root, mapBindings(root));
    }
    private FileRowHolder(@NonNull View root, @NonNull Object[] bindings) {
        super(root, (ImageView) bindings[2], (ImageView) bindings[5], (TextView) bindings[1]);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.nameView.setTag(null);

        this.rootLayout.setTag(null);
        // Stores this holder on the root under that id, so it can be read back with root.getTag
        // using the same id.
        root.setTag(2131362024, this);

        // Bit 2 makes the first y() write the row even before bind is called: with entry null,
        // selected is false, so the name is cleared and the background is white.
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

    /**
     * The -1 initializer is replaced by 2 in the constructor, once field initializers have run.
     */
    public long dirtyFlags = -1;
    @NonNull public final ConstraintLayout rootLayout;

    @Override
    public void y() {
        String name;
        boolean selected;
        int colorId;
        long dirtyFlags;

        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        FileEntry entry = this.entry;

        name = (entry != null && entry.file != null) ? entry.file.getName() : null;
        selected = entry != null && entry.selected;
        if ((dirtyFlags & 0b11L) != 0L) {
            dirtyFlags |= (selected ? 8L : 4L);
            // highlight color for selected entries
            colorId = selected ? 2131100463 : android.R.color.white;
        } else {
            colorId = 0;
        }
        if ((dirtyFlags & 0b11L) != 0L) {
            rootLayout.setBackground(new ColorDrawable(rootLayout.getContext().getColor(colorId)));
            G2.b_2.B(nameView, name);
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
