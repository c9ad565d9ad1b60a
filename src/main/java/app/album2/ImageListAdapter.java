package app.album2;

import L0.I_2;
import L0.s0_2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixrenia.common.R;

import app.sync2.RepositoryAlbum;
import app.sync2.RepositoryFile;

import java.util.ArrayList;
import java.util.List;

import o2.RepositoryItemBinding;

/**
 * Shows albums, each with its first file as the thumbnail. Kind 0 comes from the ThunkFunction
 * constructor and builds RepositoryItemViewHolder. Kind 1 comes from the ShareActionHandler
 * constructor and builds RepositoryShareViewHolder.
 */
public final class ImageListAdapter extends I_2 {
    public final int kind;
    public final n9.l_2 onClick;

    public ImageListAdapter(H9.ThunkFunction function1) {
        super(RepositoryAlbum.DIFF_CALLBACK);
        this.kind = 0;
        this.onClick = function1;
    }

    @Override
    public final void g(s0_2 holder, int i) {
        switch (this.kind) {
            case 0:
                RepositoryItemViewHolder repositoryItemViewHolder = (RepositoryItemViewHolder) holder;
                RepositoryAlbum repositoryAlbum = (RepositoryAlbum) this.d.f.get(i);
                // The album is stored as the root's tag, which ties the row to its data.
                repositoryItemViewHolder.rootLayout.setTag(repositoryAlbum);
                String title = repositoryAlbum.getTitle();
                repositoryItemViewHolder.nameView.setText(title);
                ImageView imageViewItemRepository = repositoryItemViewHolder.imageView;
                com.bumptech.glide.m_2 requestManager = com.bumptech.glide.c_2.f(imageViewItemRepository);
                ArrayList files = repositoryAlbum.files;
                ((com.bumptech.glide.k_2) ((com.bumptech.glide.k_2) ((com.bumptech.glide.k_2) requestManager.s(files.isEmpty()
                        ? new String() : ((RepositoryFile) files.get(0)).getPath()).h(R.drawable._ic_placeholder)).f(r3.k_2.b)).R().c()).J(imageViewItemRepository);
                break;
            default:
                // Same binding as kind 0, done for the share holder.
                app.cache.RepositoryShareViewHolder shareViewHolder = (app.cache.RepositoryShareViewHolder) holder;
                RepositoryAlbum album = (RepositoryAlbum) this.d.f.get(i);
                shareViewHolder.rootLayout.setTag(album);
                String title2 = album.getTitle();
                shareViewHolder.nameView.setText(title2);
                ImageView imageView = shareViewHolder.imageView;
                com.bumptech.glide.m_2 requestManager2 = com.bumptech.glide.c_2.f(imageView);
                ArrayList files2 = album.files;
                ((com.bumptech.glide.k_2) ((com.bumptech.glide.k_2) ((com.bumptech.glide.k_2) requestManager2.s(files2.isEmpty()
                        ? new String() : ((RepositoryFile) files2.get(0)).getPath()).h(R.drawable._ic_placeholder)).f(r3.k_2.b)).R().c()).J(imageView);
                break;
        }
    }

    @Override
    public final s0_2 h(ViewGroup viewGroup, int i) {
        switch (this.kind) {
            case 0:
                LayoutInflater layoutInflaterFrom = LayoutInflater.from(viewGroup.getContext());
                RepositoryItemViewHolder repositoryItemViewHolder = new RepositoryItemViewHolder(RepositoryItemBinding.inflate(layoutInflaterFrom), this.onClick);
                return repositoryItemViewHolder;
            default:
                LayoutInflater layoutInflaterFrom2 = LayoutInflater.from(viewGroup.getContext());
                app.cache.RepositoryShareViewHolder shareViewHolder = new app.cache.RepositoryShareViewHolder(RepositoryItemBinding.inflate(layoutInflaterFrom2), this.onClick);
                return shareViewHolder;
        }
    }

    @Override
    public final void n(List list) {
        switch (this.kind) {
            case 0:
                // A copy is handed on, so later changes to the caller's list do not alter the list
                // passed up. Null passes through as null. Both kinds behave the same.
                super.n(list != null ? new ArrayList(list) : null);
                break;
            default:
                super.n(list != null ? new ArrayList(list) : null);
                break;
        }
    }

    public ImageListAdapter(app.cache.ShareActionHandler shareActionHandler) {
        super(RepositoryAlbum.DIFF_CALLBACK);
        this.kind = 1;
        this.onClick = shareActionHandler;
    }
}
