/*
 * Row holder for album files that keeps references to both a grid layout and a tile layout from
 * one ItemAlbumFileBinding, so binding code can fill whichever applies. Taps on the root and on
 * either checkbox go through a single ItemClickListener in mode 0. Long presses on the root go
 * through an ItemLongClickListener in mode 0. Both listeners read the row's ListItemState from the
 * root's tag.
 */
package app.album2;

import androidx.recyclerview.widget.RecyclerView;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.ixrenia.common.databinding.ItemAlbumFileBinding;
import kotlin.jvm.functions.Function2;


public final class AlbumItemViewHolder extends RecyclerView.ViewHolder {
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

    public AlbumItemViewHolder(ItemAlbumFileBinding binding, Function2 onClick, Function2 onLongClick) {
        super(binding.getRoot());
        ConstraintLayout root = binding.getRoot();
        this.rootLayout = root;
        this.gridLayout = binding.gridContent.getRoot();
        this.listLayout = binding.listContent;
        // Grid-mode item views
        this.largeIcon = binding.gridContent.largeIcon;
        this.vipMaskGroup = binding.gridContent.vipMaskGroup;
        this.durationText = binding.gridContent.durationText;
        CheckBox checkBox = binding.gridContent.checkBox;
        this.checkBox = checkBox;
        // List-mode item views
        this.tileImage = binding.tileContent.smallIcon;
        this.tileVipMaskGroup = binding.tileContent.vipMaskGroup;
        CheckBox checkBox2 = binding.tileContent.checkBox;
        this.tileCheckBox = checkBox2;
        this.tileNameText = binding.tileContent.nameText;
        this.tileSizeText = binding.tileContent.sizeText;
        // One listener serves three views and always reports the root's id, so a checkbox tap
        // reaches onClick with the same id as a tap on the row.
        ItemClickListener clickListener = new ItemClickListener(this, onClick, 0);
        root.setOnClickListener(clickListener);
        checkBox.setOnClickListener(clickListener);
        checkBox2.setOnClickListener(clickListener);
        // Only the root gets a long-click listener, so a long press on either checkbox does not
        // reach onLongClick.
        root.setOnLongClickListener(new ItemLongClickListener(this, onLongClick, 0));
    }
}
