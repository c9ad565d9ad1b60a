package app.album2;

import L0.s0_2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import e8.TimelineItemBinding;

import app.ads.ListEntry;
import app.ads.ListItemState;

import app.timeline.TimelineViewHolder;

/**
 * Mode 0 expects an AlbumItemViewHolder whose root tag is a ListItemState. Any other mode expects
 * a TimelineViewHolder tagged with a ListEntry.
 */
public final class ItemLongClickListener implements View.OnLongClickListener {
    public final int mode;
    public final n9.p_2 onLongClick;
    public final s0_2 holder;

    @Override
    public final boolean onLongClick(View view) {
        int mode = this.mode;
        n9.p_2 onLongClick = this.onLongClick;
        s0_2 holder = this.holder;
        switch (mode) {
            case 0:
                AlbumItemViewHolder albumHolder = (AlbumItemViewHolder) holder;
                ConstraintLayout constraintLayout = albumHolder.rootLayout;
                Object tag = constraintLayout.getTag();
                ListItemState listItemState = tag instanceof ListItemState ? (ListItemState) tag : null;
                // A missing or wrongly typed tag returns false, so the long press counts as not
                // consumed. Otherwise the callback's Boolean result decides. The id passed is
                // always the root view's.
                return listItemState != null ? ((Boolean) onLongClick.f(Integer.valueOf(constraintLayout.getId()), listItemState)).booleanValue() : false;
            default:
                TimelineViewHolder timelineHolder = (TimelineViewHolder) holder;
                TimelineItemBinding itemBinding = (TimelineItemBinding) timelineHolder.binding;
                Object tag2 = itemBinding.root.getTag();
                ListEntry listEntry = tag2 instanceof ListEntry ? (ListEntry) tag2 : null;
                return listEntry != null ? ((Boolean) onLongClick.f(Integer.valueOf(itemBinding.root.getId()), listEntry)).booleanValue() : false;
        }
    }

    public ItemLongClickListener(s0_2 holder, n9.p_2 onLongClick, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.onLongClick = onLongClick;
    }
}
