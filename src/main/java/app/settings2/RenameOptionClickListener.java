/*
 * Handles the positive button of a rename dialog. It copies the dialog's text into the
 * repository's config name, writes the config to options.json in the repository's root directory,
 * and then redraws the affected settings row.
 */
package app.settings2;

import androidx.recyclerview.widget.RecyclerView;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import kotlin.jvm.internal.Intrinsics;
import com.ixrenia.common.ui.settings.RepositorySettingsFragment;
import app.sync2.Repository;
import app.sync2.RepositoryConfig;

import java.io.File;

public final class RenameOptionClickListener implements DialogInterface.OnClickListener {
    public final EditText input;
    public final Repository repository;
    public final SettingsAdapter3 adapter;
    /**
     * Adapter position of the row to redraw after saving.
     */
    public final int position;

    public RenameOptionClickListener(EditText editText, Repository repository, SettingsAdapter3 settingsAdapter3, int i) {
        this.input = editText;
        this.repository = repository;
        this.adapter = settingsAdapter3;
        this.position = i;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        RepositorySettingsFragment repositorySettingsFragment;
        EditText input = this.input;
        Intrinsics.checkNotNullParameter(input, "$input");
        Repository repository = this.repository;
        Intrinsics.checkNotNullParameter(repository, "$repository");
        SettingsAdapter3 adapter = this.adapter;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        // The text is stored as typed, so an empty or whitespace-only entry is accepted without
        // checks.
        String option = input.getText().toString();
        RepositoryConfig repositoryConfig = repository.config;
        repositoryConfig.getClass();
        Intrinsics.checkNotNullParameter(option, "<set-?>");
        // The name is set in memory before saveTo so that the written file contains it.
        repositoryConfig.name = option;
        repositorySettingsFragment = adapter.fragment;
        Context context = repositorySettingsFragment.requireContext();
        File file = new File(repository.rootDir, "options.json");
        repository.config.saveTo(context, file);
        // recyclerViewAdapter is a late-initialized property. If it is still null, the click
        // throws UninitializedPropertyAccessException after the config has already been saved.
        RecyclerView.Adapter itemListAdapter = repositorySettingsFragment.recyclerViewAdapter;
        if (itemListAdapter != null) {
            itemListAdapter.notifyItemChanged(this.position);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerViewAdapter");
            throw null;
        }
    }
}
