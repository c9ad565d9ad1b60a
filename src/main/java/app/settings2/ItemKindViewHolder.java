/*
 * Row holder that picks its view binding once, in the constructor, from the ItemKind ordinal:
 * Header gets the header binding, NormalItem the menu binding, SwitchItem the switch binding and
 * AboutItem the cache binding.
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




public final class ItemKindViewHolder extends RecyclerView.ViewHolder {

    public final ViewBinding binding;
    /**
     * Holds the same view passed to super, hiding the inherited field of the same name.
     */
    public final View itemView;

    public ItemKindViewHolder(View itemView, ItemKind kind) {
        super(itemView);
        this.itemView = itemView;
        int i = kind.ordinal();
        // Binds the layout matching the item kind; unknown kinds fall back to the switch layout.
        this.binding = i != 0 ? i != 1 ? i != 2 ? i != 3 ? ItemSwitchLayoutBinding.bind(itemView) : ItemCacheLayoutBinding.bind(itemView) : ItemSwitchLayoutBinding.bind(itemView) : ItemMenuLayoutBinding.bind(itemView) : ItemHeaderLayoutBinding.bind(itemView);
    }
}
