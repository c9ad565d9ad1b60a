package app.album2;

import L0.s0_2;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import o2.RepositoryItemBinding;

/**
 * Views of one repository row. The root is kept because the adapter sets the album as its tag.
 */
public final class RepositoryItemViewHolder extends s0_2 {
    public final ImageView imageView;
    public final ConstraintLayout rootLayout;
    public final TextView nameView;

    public RepositoryItemViewHolder(RepositoryItemBinding binding, n9.l_2 onClick) {
        super((ConstraintLayout) binding.root);
        ConstraintLayout rootView = (ConstraintLayout) binding.root;
        this.rootLayout = rootView;
        ImageView imageViewItemRepository = (ImageView) binding.first;
        this.imageView = imageViewItemRepository;
        TextView textViewItemRepository = (TextView) binding.second;
        this.nameView = textViewItemRepository;
        // Only the image view gets a click listener here. The name text and the root get none.
        imageViewItemRepository.setOnClickListener(new T8.FileItemClickListener(this, onClick, 1));
    }
}
