/*
 * Handles taps on the album screen's selection controls, with mode choosing the action. Mode 0
 * leaves selection mode through the fragment, then calls d() on the RecyclerView's adapter if one
 * is attached. Any other mode toggles select-all on the AlbumViewModel from getSelectionViewModel,
 * calls d() on the adapter the same way, and then calls updateSelectionUi.
 */
package app.album2;

import L0.S_2;

import android.view.View;

import androidx.lifecycle.B_2;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrenia.common.ui.album.AlbumFragment;

import d7.AlbumBinding;

import java.util.Iterator;
import java.util.List;

import app.ads.ListItemState;

public final class AlbumClickListener implements View.OnClickListener {
    public final int mode;
    public final AlbumFragment fragment;

    public AlbumClickListener(int mode, AlbumFragment fragment) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        AlbumFragment fragment = this.fragment;
        switch (mode) {
            case 0:
                fragment.exitSelectionMode();
                AlbumBinding albumBinding = fragment.binding;
                S_2 adapter = ((RecyclerView) albumBinding.recyclerView).getAdapter();
                if (adapter != null) {
                    adapter.d();
                    break;
                }
                break;
            default:
                AlbumViewModel selectionViewModel = fragment.getSelectionViewModel();
                int selectedCount = selectionViewModel.selectedCount;
                List list = (List) selectionViewModel.items.d();
                int size = list != null ? list.size() : 0;
                // This is a select-all toggle: if the count already reaches the list size,
                // everything is cleared; otherwise every item is flagged. With 3 of 5 selected,
                // all 5 become selected and the count becomes 5. A second tap then sees 5 >= 5 and
                // clears. An empty or absent list gives a size of 0, so 0 >= 0 takes the clear
                // branch.
                if (selectedCount >= size) {
                    fragment.getSelectionViewModel().clearSelection();
                } else {
                    AlbumViewModel selectionViewModel2 = fragment.getSelectionViewModel();
                    B_2 items = selectionViewModel2.items;
                    List list2 = (List) items.d();
                    if (list2 != null) {
                        Iterator iterator = list2.iterator();
                        while (iterator.hasNext()) {
                            ((ListItemState) iterator.next()).selected = true;
                        }
                    }
                    List list3 = (List) items.d();
                    // The count is set to the list size rather than incremented, so it matches the
                    // flags set above however many were already selected.
                    selectionViewModel2.selectedCount = list3 != null ? list3.size() : 0;
                }
                AlbumBinding albumBinding2 = fragment.binding;
                S_2 adapter2 = ((RecyclerView) albumBinding2.recyclerView).getAdapter();
                if (adapter2 != null) {
                    adapter2.d();
                }
                fragment.updateSelectionUi();
                break;
        }
    }
}
