/*
 * A RecyclerView ListAdapter that shows RepositoryAlbum rows, diffed with
 * RepositoryAlbum.DIFF_CALLBACK, each as a title plus the first file's thumbnail. The constructor
 * that is used sets kind: the ThunkFunction constructor gives 0 and the Function1 constructor
 * gives 1. Every switch on kind runs the same code in both branches. Each row uses a
 * RepositoryItemViewHolder that receives onClick, and the album is stored as the root view's tag
 * so that holder's click handler can pass it on.
 */
package app.album2;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ListAdapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixrenia.common.R;

import app.sync2.RepositoryAlbum;
import app.sync2.RepositoryFile;

import java.util.ArrayList;
import java.util.List;

import com.ixrenia.common.databinding.ItemRepositoryBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.dispatch.ThunkFunction;
import kotlin.jvm.functions.Function1;

public final class ImageListAdapter extends ListAdapter<Object, RecyclerView.ViewHolder> {
    public final int kind;
    public final Function1 onClick;

    public ImageListAdapter(ThunkFunction function1) {
        super(RepositoryAlbum.DIFF_CALLBACK);
        this.kind = 0;
        this.onClick = function1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        switch (this.kind) {
            case 0:
                RepositoryItemViewHolder repositoryItemViewHolder = (RepositoryItemViewHolder) holder;
                RepositoryAlbum repositoryAlbum = (RepositoryAlbum) getItem(i);
                // The tag is set again on every bind because holders are reused, and the click
                // handler reads the album from this tag.
                repositoryItemViewHolder.rootLayout.setTag(repositoryAlbum);
                String title = repositoryAlbum.getTitle();
                repositoryItemViewHolder.nameView.setText(title);
                ImageView imageViewItemRepository = repositoryItemViewHolder.imageView;
                ArrayList files = repositoryAlbum.files;
                // An album with no files passes an empty string instead of a thumbnail URL.
                // DiskCacheStrategy.NONE keeps these images out of Glide's disk cache, and
                // dontAnimate turns off the fade-in when the image arrives.
                Glide.with(imageViewItemRepository).load(files.isEmpty()
                        ? new String() : ((RepositoryFile) files.get(0)).getThumbUrl()).placeholder(R.drawable._ic_placeholder).diskCacheStrategy(DiskCacheStrategy.NONE).centerCrop().dontAnimate().into(imageViewItemRepository);
                break;
            default:
                RepositoryItemViewHolder shareViewHolder = (RepositoryItemViewHolder) holder;
                RepositoryAlbum album = (RepositoryAlbum) getItem(i);
                shareViewHolder.rootLayout.setTag(album);
                String title2 = album.getTitle();
                shareViewHolder.nameView.setText(title2);
                ImageView imageView = shareViewHolder.imageView;
                ArrayList files2 = album.files;
                Glide.with(imageView).load(files2.isEmpty()
                        ? new String() : ((RepositoryFile) files2.get(0)).getThumbUrl()).placeholder(R.drawable._ic_placeholder).diskCacheStrategy(DiskCacheStrategy.NONE).centerCrop().dontAnimate().into(imageView);
                break;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (this.kind) {
            case 0:
                LayoutInflater layoutInflaterFrom = LayoutInflater.from(viewGroup.getContext());
                // inflate is called without the parent, so the row root is built without layout
                // params resolved against the RecyclerView.
                RepositoryItemViewHolder repositoryItemViewHolder = new RepositoryItemViewHolder(ItemRepositoryBinding.inflate(layoutInflaterFrom), this.onClick);
                return repositoryItemViewHolder;
            default:
                LayoutInflater layoutInflaterFrom2 = LayoutInflater.from(viewGroup.getContext());
                RepositoryItemViewHolder shareViewHolder = new RepositoryItemViewHolder(ItemRepositoryBinding.inflate(layoutInflaterFrom2), this.onClick);
                return shareViewHolder;
        }
    }

    @Override
    public final void submitList(List list) {
        switch (this.kind) {
            case 0:
                super.submitList(list != null ? new ArrayList(list) : null);
                break;
            default:
                super.submitList(list != null ? new ArrayList(list) : null);
                break;
        }
    }

    public ImageListAdapter(Function1 shareActionHandler) {
        super(RepositoryAlbum.DIFF_CALLBACK);
        this.kind = 1;
        this.onClick = shareActionHandler;
    }
}
