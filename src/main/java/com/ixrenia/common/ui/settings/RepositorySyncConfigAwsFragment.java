package com.ixrenia.common.ui.settings;

import android.os.Bundle;
import android.support.v4.media.session.b_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.settings2.SettingsAdapter;

import databinding.RecyclerViewBinding;

import fragment.Fragment;

import runtime.Intrinsics;

/**
 * Shows a settings list in a RecyclerView. The view binding exists only between A() and C().
 */
public final class RepositorySyncConfigAwsFragment extends Fragment {
    public RecyclerViewBinding binding;
    public SettingsAdapter recyclerViewAdapter;
    public LinearLayoutManager recyclerViewLayoutManager;

    @Override
    public final View A(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.f(inflater, "inflater");
        // The view is not attached to the container here; the fragment returns it instead.
        View inflate = inflater.inflate(2131558494, container, false);
        int missingId = 2131362563;
        RecyclerView recyclerView = (RecyclerView) b_2.k(inflate, 2131362563);
        if (recyclerView != null) {
            this.binding = new RecyclerViewBinding((ConstraintLayout) inflate, recyclerView, 1);
            return inflate;
        }
        // Reached only when the layout lacks the recycler view; the message names the missing
        // resource.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override
    public final void C() {
        this.g0 = true;
        // After this, L() and any other binding access fail at Intrinsics.c, so nothing may touch
        // the binding once the view is gone.
        this.binding = null;
    }

    @Override
    public final void L(View view, Bundle savedInstanceState) {
        Intrinsics.f(view, "view");
        h();
        this.recyclerViewLayoutManager = new LinearLayoutManager(1);
        this.recyclerViewAdapter = new SettingsAdapter(this);
        RecyclerViewBinding viewBinding = this.binding;
        // Throws if L() runs without a preceding successful A().
        Intrinsics.c(viewBinding);
        RecyclerView recyclerView = viewBinding.recyclerView;
        // The list's size does not depend on its adapter contents, so the size is fixed.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = this.recyclerViewLayoutManager;
        if (linearLayoutManager == null) {
            Intrinsics.k("recyclerViewLayoutManager");
            throw null;
        }
        recyclerView.setLayoutManager(linearLayoutManager);
        SettingsAdapter settingsAdapter = this.recyclerViewAdapter;
        if (settingsAdapter != null) {
            recyclerView.setAdapter(settingsAdapter);
        } else {
            Intrinsics.k("recyclerViewAdapter");
            throw null;
        }
    }
}
