package app.settings2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.RowBinding;
import databinding.AboutRowBinding;
import databinding.HeaderRowBinding;
import databinding.SwitchRowBinding;
import databinding.TextRowBinding;
import recycler.ItemViewHolder;

public final class RowViewHolder extends ItemViewHolder {
    public final View view;
    public final RowBinding binding;

    public RowViewHolder(View view, RowType rowType) {
        super(view);
        this.view = view;
        int ordinal = rowType.ordinal();
        if (ordinal == 0) {
            this.binding = HeaderRowBinding.bind(view);
            return;
        }
        if (ordinal == 1) {
            this.binding = TextRowBinding.bind(view);
        } else if (ordinal == 2 || ordinal != 3) {
            this.binding = SwitchRowBinding.bind(view);
        } else {
            // The about binding is built straight from the root view, so that layout's root must
            // be a ConstraintLayout.
            this.binding = new AboutRowBinding((ConstraintLayout) view, 1);
        }
    }
}
