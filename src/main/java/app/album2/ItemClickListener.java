package app.album2;

import L0.s0_2;

import android.view.View;

import app.ads.ListEntry;
import app.ads.ListItemState;

import app.timeline.TimelineViewHolder;

/**
 * Same mode split as ItemLongClickListener. The id passed is always the root view's, even when
 * this listener is attached to a checkbox.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final int mode;
    public final n9.p_2 onClick;
    public final s0_2 holder;

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        n9.p_2 onClick = this.onClick;
        s0_2 holder = this.holder;
        switch (mode) {
            case 0:
                AlbumItemViewHolder albumHolder = (AlbumItemViewHolder) holder;
                Object tag = albumHolder.rootLayout.getTag();
                ListItemState listItemState = tag instanceof ListItemState ? (ListItemState) tag : null;
                // Clicks before a ListItemState tag is set, or with another tag type, are ignored.
                if (listItemState != null) {
                    onClick.f(Integer.valueOf(albumHolder.rootLayout.getId()), listItemState);
                    break;
                }
                break;
            default:
                TimelineViewHolder timelineHolder = (TimelineViewHolder) holder;
                Object tag2 = timelineHolder.binding.c().getTag();
                ListEntry listEntry = tag2 instanceof ListEntry ? (ListEntry) tag2 : null;
                if (listEntry != null) {
                    onClick.f(Integer.valueOf(timelineHolder.binding.c().getId()), listEntry);
                    break;
                }
                break;
        }
    }

    public ItemClickListener(s0_2 holder, n9.p_2 onClick, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.onClick = onClick;
    }
}
