package app.album2;

import androidx.recyclerview.widget.RecyclerView;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixrenia.common.databinding.ItemRepositoryBinding;
import kotlin.jvm.functions.Function1;
import app.sync2.RepositoryAlbum;

/**
 * Views of one repository row. The root is kept because the adapter sets the album as its tag.
 */
public final class RepositoryItemViewHolder extends RecyclerView.ViewHolder {
    public final ImageView imageView;
    public final ConstraintLayout rootLayout;
    public final TextView nameView;

    public RepositoryItemViewHolder(ItemRepositoryBinding binding, Function1 onClick) {
        super(binding.getRoot());
        ConstraintLayout rootView = binding.getRoot();
        this.rootLayout = rootView;
        ImageView imageViewItemRepository = binding.imageViewItemRepository;
        this.imageView = imageViewItemRepository;
        TextView textViewItemRepository = binding.textViewItemRepository;
        this.nameView = textViewItemRepository;
        // Only the image view gets a click listener here. The name text and the root get none.
        // A tap hands on the row's album, read from the root's tag.
        imageViewItemRepository.setOnClickListener(v -> { if (rootView.getTag() instanceof RepositoryAlbum) onClick.invoke(rootView.getTag()); });
    }
}
