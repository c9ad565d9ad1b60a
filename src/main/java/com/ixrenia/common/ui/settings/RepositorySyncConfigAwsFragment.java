/*
 * Shows a settings list in a RecyclerView. onCreateView inflates the layout, requires the recycler
 * view child and keeps the binding until onDestroyView clears it. onViewCreated then gives the
 * recycler view a vertical LinearLayoutManager and a SettingsAdapter bound to this fragment.
 */
package com.ixrenia.common.ui.settings;

import android.os.Bundle;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.settings2.SettingsAdapter;

import com.ixrenia.common.databinding.FragmentSyncConfigAwsBinding;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

public final class RepositorySyncConfigAwsFragment extends Fragment {
    public FragmentSyncConfigAwsBinding binding;
    public SettingsAdapter recyclerViewAdapter;
    public LinearLayoutManager recyclerViewLayoutManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View inflate = inflater.inflate(2131558494, container, false);
        int missingId = 2131362563;
        // Looked up before binding, so an absent child fails here with a message naming its
        // resource.
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, 2131362563);
        if (recyclerView != null) {
            this.binding = FragmentSyncConfigAwsBinding.bind(inflate);
            return inflate;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view tree reference because the fragment can outlive its view; binding stays
        // null until the next onCreateView.
        this.binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        getActivity();
        this.recyclerViewLayoutManager = new LinearLayoutManager(getActivity());
        this.recyclerViewAdapter = new SettingsAdapter(this);
        FragmentSyncConfigAwsBinding viewBinding = this.binding;
        // Throws if binding is null, so this must run between onCreateView and onDestroyView.
        Intrinsics.checkNotNull(viewBinding);
        RecyclerView recyclerView = viewBinding.recyclerView;
        // Tells the RecyclerView that adapter changes do not alter its own size, so it can skip
        // relayout of itself on updates.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = this.recyclerViewLayoutManager;
        // Guard for an unset field; the field was assigned just above, so it passes here.
        if (linearLayoutManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerViewLayoutManager");
            throw null;
        }
        recyclerView.setLayoutManager(linearLayoutManager);
        SettingsAdapter settingsAdapter = this.recyclerViewAdapter;
        if (settingsAdapter != null) {
            recyclerView.setAdapter(settingsAdapter);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerViewAdapter");
            throw null;
        }
    }
}
