/*
 * Click listener shared by two kinds of list rows, with mode choosing how the holder is read. Mode
 * 0 casts the holder to AlbumItemViewHolder and expects a ListItemState tag on its root layout.
 * Any other mode casts the holder to TimelineItemViewHolder and expects a ListEntry tag on its
 * binding's root. The callback receives the root view's id and the tagged object, and its return
 * value is ignored.
 */
package app.album2;

import kotlin.jvm.functions.Function2;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

import app.ads.ListEntry;
import app.ads.ListItemState;

import app.timeline.TimelineItemViewHolder;

public final class ItemClickListener implements View.OnClickListener {
    public final int mode;
    public final Function2 onClick;
    public final RecyclerView.ViewHolder holder;

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        Function2 onClick = this.onClick;
        RecyclerView.ViewHolder holder = this.holder;
        switch (mode) {
            case 0:
                AlbumItemViewHolder albumHolder = (AlbumItemViewHolder) holder;
                Object tag = albumHolder.rootLayout.getTag();
                // A missing tag, or one of another type, makes the click do nothing.
                ListItemState listItemState = tag instanceof ListItemState ? (ListItemState) tag : null;
                if (listItemState != null) {
                    // The id comes from the root rather than from view, so every view sharing this
                    // listener reports the same id.
                    onClick.invoke(Integer.valueOf(albumHolder.rootLayout.getId()), listItemState);
                    break;
                }
                break;
            default:
                TimelineItemViewHolder timelineHolder = (TimelineItemViewHolder) holder;
                Object tag2 = timelineHolder.binding.getRoot().getTag();
                ListEntry listEntry = tag2 instanceof ListEntry ? (ListEntry) tag2 : null;
                if (listEntry != null) {
                    onClick.invoke(Integer.valueOf(timelineHolder.binding.getRoot().getId()), listEntry);
                    break;
                }
                break;
        }
    }

    public ItemClickListener(RecyclerView.ViewHolder holder, Function2 onClick, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.onClick = onClick;
    }
}
