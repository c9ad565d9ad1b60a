/*
 * Long-press counterpart of ItemClickListener. It reads the row's tagged object from the holder's
 * root and passes the root's id and that object to onLongClick. The Boolean the callback returns
 * becomes the listener's result, which tells Android whether the long press was consumed.
 */
package app.album2;

import kotlin.jvm.functions.Function2;
import com.ixrenia.common.databinding.ItemTimelineIconBinding;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;


import app.ads.ListEntry;
import app.ads.ListItemState;

import app.timeline.TimelineItemViewHolder;

/**
 * Mode 0 expects an AlbumItemViewHolder whose root tag is a ListItemState. Any other mode expects
 * a TimelineItemViewHolder tagged with a ListEntry.
 */
public final class ItemLongClickListener implements View.OnLongClickListener {
    public final int mode;
    public final Function2 onLongClick;
    public final RecyclerView.ViewHolder holder;

    @Override
    public final boolean onLongClick(View view) {
        int mode = this.mode;
        Function2 onLongClick = this.onLongClick;
        RecyclerView.ViewHolder holder = this.holder;
        switch (mode) {
            case 0:
                AlbumItemViewHolder albumHolder = (AlbumItemViewHolder) holder;
                ConstraintLayout constraintLayout = albumHolder.rootLayout;
                Object tag = constraintLayout.getTag();
                ListItemState listItemState = tag instanceof ListItemState ? (ListItemState) tag : null;
                // If no matching tag is present, false is returned and the long press is not
                // consumed. The callback must return a non-null Boolean, because the cast and the
                // unboxing fail otherwise.
                return listItemState != null ? ((Boolean) onLongClick.invoke(Integer.valueOf(constraintLayout.getId()), listItemState)).booleanValue() : false;
            default:
                TimelineItemViewHolder timelineHolder = (TimelineItemViewHolder) holder;
                // The holder's binding is cast to ItemTimelineIconBinding, so any timeline holder
                // passed here must have been built with that binding.
                ItemTimelineIconBinding itemBinding = (ItemTimelineIconBinding) timelineHolder.binding;
                Object tag2 = itemBinding.getRoot().getTag();
                ListEntry listEntry = tag2 instanceof ListEntry ? (ListEntry) tag2 : null;
                return listEntry != null ? ((Boolean) onLongClick.invoke(Integer.valueOf(itemBinding.getRoot().getId()), listEntry)).booleanValue() : false;
        }
    }

    public ItemLongClickListener(RecyclerView.ViewHolder holder, Function2 onLongClick, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.onLongClick = onLongClick;
    }
}
