package app.album2;

import L0.s0_2;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import g7.ReflowPageBinding;

import j5.ActivityBinding;

/**
 * Binds the views of both the grid layout and the list layout of an album item when the holder is
 * built.
 */
public final class AlbumItemViewHolder extends s0_2 {
    public final CheckBox checkBox;
    public final CheckBox tileCheckBox;
    public final ConstraintLayout gridLayout;
    public final ConstraintLayout listLayout;
    public final ConstraintLayout rootLayout;
    public final ImageView largeIcon;
    public final Group vipMaskGroup;
    public final TextView durationText;
    public final ImageView tileImage;
    public final Group tileVipMaskGroup;
    public final TextView tileNameText;
    public final TextView tileSizeText;

    public AlbumItemViewHolder(ActivityBinding binding, n9.p_2 onClick, n9.p_2 onLongClick) {
        // The root layout goes to the superclass and is also kept as rootLayout, which carries the
        // tag the click listeners read.
        super((ConstraintLayout) binding.root);
        ConstraintLayout root = (ConstraintLayout) binding.root;
        this.rootLayout = root;
        ConstraintLayout constraintLayout = (ConstraintLayout) binding.second;
        this.gridLayout = constraintLayout;
        ConstraintLayout constraintLayout2 = (ConstraintLayout) binding.fourth;
        this.listLayout = constraintLayout2;
        // Grid-mode item views
        ActivityBinding gridBinding = (ActivityBinding) binding.first;
        ImageView imageViewItemAlbumLargeIcon = (ImageView) gridBinding.third;
        this.largeIcon = imageViewItemAlbumLargeIcon;
        Group groupVipMask = (Group) gridBinding.second;
        this.vipMaskGroup = groupVipMask;
        TextView textViewVideoDuration = (TextView) gridBinding.fourth;
        this.durationText = textViewVideoDuration;
        CheckBox checkBox = (CheckBox) gridBinding.first;
        this.checkBox = checkBox;
        // List-mode item views
        ReflowPageBinding listBinding = (ReflowPageBinding) binding.third;
        ImageView imageViewItemAlbumTileList = (ImageView) listBinding.third;
        this.tileImage = imageViewItemAlbumTileList;
        Group groupVipMask2 = (Group) listBinding.second;
        this.tileVipMaskGroup = groupVipMask2;
        CheckBox checkBox2 = (CheckBox) listBinding.first;
        this.tileCheckBox = checkBox2;
        TextView textViewAlbumTileListItemName = (TextView) listBinding.fourth;
        this.tileNameText = textViewAlbumTileListItemName;
        TextView textViewAlbumTileListItemSize = (TextView) listBinding.fifth;
        this.tileSizeText = textViewAlbumTileListItemSize;
        // One click listener serves the root and both checkboxes. A checkbox tap therefore reports
        // the root's id and tag, the same as tapping the row.
        ItemClickListener clickListener = new ItemClickListener(this, onClick, 0);
        root.setOnClickListener(clickListener);
        checkBox.setOnClickListener(clickListener);
        checkBox2.setOnClickListener(clickListener);
        // Long press is wired only on the root. The checkboxes get no long-press listener here.
        root.setOnLongClickListener(new ItemLongClickListener(this, onLongClick, 0));
    }
}
