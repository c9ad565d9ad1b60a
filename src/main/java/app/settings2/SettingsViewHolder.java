package app.settings2;

import L0.s0_2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import Y0.a_2;

import bindings.ConstraintLayoutBinding;
import bindings.HeaderItemBinding;
import bindings.NormalItemBinding;
import bindings.SwitchItemBinding;

public final class SettingsViewHolder extends s0_2 {
    public final View root;

    public final a_2 binding;

    public SettingsViewHolder(View root, SettingsItemType type) {
        super(root);
        this.root = root;
        int ordinal = type.ordinal();
        // Ordinal 0 is header, 1 normal, 2 switch, 3 ConstraintLayoutBinding; the final switch
        // fallback is unreachable with four constants.
        this.binding = ordinal != 0 ? ordinal != 1 ? ordinal != 2 ? ordinal != 3 ? SwitchItemBinding.bind(root) : new ConstraintLayoutBinding((ConstraintLayout) root, 1) : SwitchItemBinding.bind(root) : NormalItemBinding.bind(root) : HeaderItemBinding.bind(root);
    }
}
