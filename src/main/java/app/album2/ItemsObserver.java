/*
 * LiveData observer that pushes a new item list into a MediaAdapter and may then force a full
 * rebind. Mode 0 pairs it with an AlbumFragment and any other mode with a TimelineFragment, and
 * the adapter and fragment are cast to match. The list is always submitted first.
 * notifyDataSetChanged is called on the adapter currently held by the fragment's RecyclerView only
 * when the fragment call returns true.
 */
package app.album2;

import androidx.recyclerview.widget.ListAdapter;
import androidx.lifecycle.Observer;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrenia.common.ui.album.AlbumFragment;
import com.ixrenia.common.ui.timeline.TimelineFragment;

import com.ixrenia.common.databinding.FragmentAlbumBinding;
import com.ixrenia.common.databinding.FragmentTimelineBinding;


import java.util.List;

import androidx.fragment.app.Fragment;

public final class ItemsObserver implements Observer {
    public final int mode;
    public final ListAdapter adapter;
    public final Fragment fragment;

    @Override
    public final void onChanged(Object obj) {
        int mode = this.mode;
        List images = (List) obj;
        switch (mode) {
            case 0:
                MediaAdapter adapter = (MediaAdapter) this.adapter;
                AlbumFragment albumFragment = (AlbumFragment) this.fragment;
                adapter.submitList(images);
                // exitSelectionMode runs on every list update, and only a true result leads to the
                // full rebind below.
                if (albumFragment.exitSelectionMode()) {
                    FragmentAlbumBinding albumBinding = albumFragment.getBinding();
                    RecyclerView.Adapter recyclerAdapter = ((RecyclerView) albumBinding.recyclerView).getAdapter();
                    if (recyclerAdapter != null) {
                        recyclerAdapter.notifyDataSetChanged();
                        return;
                    }
                    return;
                }
                return;
            default:
                MediaAdapter adapter2 = (MediaAdapter) this.adapter;
                TimelineFragment timelineFragment = (TimelineFragment) this.fragment;
                adapter2.submitList(images);
                // For the timeline, applyPendingRefresh makes the same decision. When it returns
                // false, the rows are updated only by the submitted list's own diff.
                if (timelineFragment.applyPendingRefresh()) {
                    FragmentTimelineBinding viewBinding = timelineFragment.getBinding();
                    RecyclerView.Adapter recyclerAdapter2 = viewBinding.recyclerView.getAdapter();
                    if (recyclerAdapter2 != null) {
                        recyclerAdapter2.notifyDataSetChanged();
                        return;
                    }
                    return;
                }
                return;
        }
    }

    public ItemsObserver(ListAdapter adapter, Fragment fragment, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.fragment = fragment;
    }
}
