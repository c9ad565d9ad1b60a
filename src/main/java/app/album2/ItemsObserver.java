package app.album2;

import L0.I_2;
import L0.S_2;

import androidx.lifecycle.C_2;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrenia.common.ui.album.AlbumFragment;
import com.ixrenia.common.ui.timeline.TimelineFragment;

import d7.AlbumBinding;

import j5.ActivityBinding;

import java.util.List;

import s0.t_2;

/**
 * Feeds a new image list to the adapter. Mode 0 works with an AlbumFragment and any other mode
 * with a TimelineFragment, so the casts below fail if the pair given to the constructor does not
 * match.
 */
public final class ItemsObserver implements C_2 {
    public final int mode;
    public final I_2 adapter;
    public final t_2 fragment;

    @Override
    public final void b(Object obj) {
        int mode = this.mode;
        List images = (List) obj;
        switch (mode) {
            case 0:
                MediaAdapter adapter = (MediaAdapter) this.adapter;
                AlbumFragment albumFragment = (AlbumFragment) this.fragment;
                // The list is handed over before the selection check, so it arrives even when
                // nothing else happens.
                adapter.n(images);
                if (albumFragment.exitSelectionMode()) {
                    AlbumBinding albumBinding = albumFragment.binding;
                    // getAdapter() returns null when no adapter is attached, and then nothing more
                    // is done.
                    S_2 recyclerAdapter = ((RecyclerView) albumBinding.recyclerView).getAdapter();
                    if (recyclerAdapter != null) {
                        recyclerAdapter.d();
                        return;
                    }
                    return;
                }
                return;
            default:
                MediaAdapter adapter2 = (MediaAdapter) this.adapter;
                TimelineFragment timelineFragment = (TimelineFragment) this.fragment;
                adapter2.n(images);
                if (timelineFragment.applyPendingRefresh()) {
                    ActivityBinding viewBinding = timelineFragment.binding;
                    S_2 recyclerAdapter2 = ((RecyclerView) viewBinding.third).getAdapter();
                    if (recyclerAdapter2 != null) {
                        recyclerAdapter2.d();
                        return;
                    }
                    return;
                }
                return;
        }
    }

    public ItemsObserver(I_2 adapter, t_2 fragment, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.fragment = fragment;
    }
}
