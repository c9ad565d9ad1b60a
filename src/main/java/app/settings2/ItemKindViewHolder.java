package app.settings2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.LayoutBinding;

import databinding.AboutItemBinding;
import databinding.HeaderItemBinding;
import databinding.NormalItemBinding;
import databinding.SwitchItemBinding;

import recycler.UserProfileSerializer;

public final class ItemKindViewHolder extends UserProfileSerializer {

    public final LayoutBinding binding;
    public final View itemView;

    /**
     * Keeps the root view and the binding for its kind. Ordinal 3 casts the root to
     * ConstraintLayout, so an about row's root must be one.
     */
    public ItemKindViewHolder(View itemView, ItemKind kind) {
        super(itemView);
        this.itemView = itemView;
        int i = kind.ordinal();
        // Binds the layout matching the item kind; unknown kinds fall back to the switch layout.
        this.binding = i != 0 ? i != 1 ? i != 2 ? i != 3 ? SwitchItemBinding.bind(itemView) : new AboutItemBinding((ConstraintLayout) itemView, 1) : SwitchItemBinding.bind(itemView) : NormalItemBinding.bind(itemView) : HeaderItemBinding.bind(itemView);
    }
}
