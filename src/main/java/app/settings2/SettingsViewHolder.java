/*
 * RecyclerView holder that binds one view-binding class to its row view and keeps both the root
 * and the binding for the adapter to fill. The binding class is chosen by the ordinal of the
 * SettingsItemType it receives.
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



public final class SettingsViewHolder extends RecyclerView.ViewHolder {
    public final View root;

    public final ViewBinding binding;

    public SettingsViewHolder(View root, SettingsItemType type) {
        super(root);
        this.root = root;
        // The choice uses the ordinal, not viewType, so reordering the enum constants changes
        // which binding each type gets.
        int ordinal = type.ordinal();
        // Ordinal 0 is header, 1 normal, 2 switch, 3 ItemCacheLayoutBinding; the final switch
        // fallback is unreachable with four constants.
        this.binding = ordinal != 0 ? ordinal != 1 ? ordinal != 2 ? ordinal != 3 ? ItemSwitchLayoutBinding.bind(root) : ItemCacheLayoutBinding.bind(root) : ItemSwitchLayoutBinding.bind(root) : ItemMenuLayoutBinding.bind(root) : ItemHeaderLayoutBinding.bind(root);
    }
}
