/*
 * Holds a settings row's view together with the view binding chosen from the row's RowType.
 */
package app.settings2;

import androidx.viewbinding.ViewBinding;
import com.ixrenia.common.databinding.ItemCacheLayoutBinding;
import com.ixrenia.common.databinding.ItemHeaderLayoutBinding;
import com.ixrenia.common.databinding.ItemMenuLayoutBinding;
import com.ixrenia.common.databinding.ItemSwitchLayoutBinding;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;


public final class RowViewHolder extends RecyclerView.ViewHolder {
    public final View view;
    public final ViewBinding binding;

    public RowViewHolder(View view, RowType rowType) {
        super(view);
        this.view = view;
        // The choice uses the enum ordinal, not its code field; the two agree because codes follow
        // declaration order. Header gets the header binding, NormalItem the menu binding and
        // AboutItem the cache binding.
        int ordinal = rowType.ordinal();
        if (ordinal == 0) {
            this.binding = ItemHeaderLayoutBinding.bind(view);
            return;
        }
        if (ordinal == 1) {
            this.binding = ItemMenuLayoutBinding.bind(view);
        } else if (ordinal == 2 || ordinal != 3) {
            this.binding = ItemSwitchLayoutBinding.bind(view);
        } else {
            this.binding = ItemCacheLayoutBinding.bind(view);
        }
    }
}
