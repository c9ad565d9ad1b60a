/*
 * Holder that writes four nullable strings into its text views lazily. Each setter stores its
 * string in the base field, sets one bit in dirtyFlags under the holder's lock, then calls s() and
 * B(). Later, y() takes and clears the pending bits under the same lock and writes only the views
 * whose bits were set, while z() tells whether any bit is still pending. The extra string is shown
 * in authorView, not in a view of its own.
 */
package app.ui.holders;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.util.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.skydoves.progressview.ProgressView;

public final class CompactItemHolder extends ContentViewHolderBase {

    public CompactItemHolder(@NonNull View root, @NonNull FloatingActionButton fab, @NonNull ImageView image,
                             @NonNull ProgressView progress, @NonNull RecyclerView recyclerView,
                             @NonNull TextView authorView, @NonNull TextView labelView, @NonNull TextView summaryView,
                             @NonNull TextView tagView, @NonNull View divider) {
        super(root, fab, image, progress, recyclerView,
                authorView, labelView, summaryView, tagView,
                divider);
    }

    // view id -> index in the bindings array
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(2131362219, 5);
        viewIdMap.put(2131362643, 6);
        viewIdMap.put(2131362428, 7);
        viewIdMap.put(2131362718, 8);
        viewIdMap.put(2131362527, 9);
        viewIdMap.put(2131362137, 10);
    }

    // 1: tag, 2: label, 4: extra, 8: summary
    public long dirtyFlags;

    @Override
    public void y() {
        String tag;
        long dirtyFlags;
        String label;
        String extra;
        String summary;

        // Taking and clearing the bits in one locked step means a setter that runs while the views
        // are being written sets its bit again for the next pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        tag = this.tag;
        label = this.label;
        extra = this.extra;
        summary = this.summary;

        // Each mask pairs one field's bit with bit 16 (0b10000), so a set bit 16 would refresh all
        // four views; for example, dirtyFlags 0b0100 gives flag3 = 4 and only authorView is
        // written. No setter here sets bit 16.
        long flag1 = (dirtyFlags & 0b10001L);
        long flag2 = (dirtyFlags & 0b10010L);
        long flag3 = (dirtyFlags & 0b10100L);
        long flag4 = (dirtyFlags & 0b11000L);

        String extraText = (flag3 == 0) ? null : Utils.concat2(" / ", extra);
        if (flag3 != 0) {
            G2.b_2.B(authorView, extraText);
        }

        if (flag2 != 0) {
            G2.b_2.B(labelView, label);
        }
        if (flag4 != 0) {
            G2.b_2.B(summaryView, summary);
        }
        if (flag1 != 0) {
            G2.b_2.B(tagView, tag);
        }
    }

    @Override
    public boolean z() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void setTag(@Nullable String v) {
        // The field is written before its bit is set, so a y() that picks up the bit also sees
        // this value.
        this.tag = v;
        synchronized (this) {
            dirtyFlags |= 0b1L;
        }
        s();
        B();
    }

    @Override
    public void setLabel(@Nullable String v) {
        this.label = v;
        synchronized (this) {
            dirtyFlags |= 0b10L;
        }
        s();
        B();
    }

    @Override
    public void setExtra(@Nullable String v) {
        this.extra = v;
        synchronized (this) {
            dirtyFlags |= 0b100L;
        }
        s();
        B();
    }

    @Override
    public void setSummary(@Nullable String v) {
        this.summary = v;
        synchronized (this) {
            dirtyFlags |= 0b1000L;
        }
        s();
        B();
    }
}
