/*
 * Handles a dialog button press by copying the edit text's trimmed content into one cloud setting
 * on AppSettings.DEFAULT, chosen by kind: 0 sets cloudRegion, 1 cloudKey, 2 cloudSecret, and any
 * other value cloudBucket. Each branch then saves the settings with the owning fragment's context
 * and asks that fragment's list adapter to redraw the row at position. The owner's fragment must
 * be a RepositorySyncConfigTencentFragment, or the cast throws ClassCastException. The which
 * argument is never read, so the handler acts the same for any button it is attached to.
 */
package app.settings2;

import androidx.recyclerview.widget.RecyclerView;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import app.sync2.AppSettings;

import com.ixrenia.common.ui.settings.RepositorySyncConfigTencentFragment;


import kotlin.text.StringsKt;

public final class ConfigInputClickListener implements DialogInterface.OnClickListener {

    // Selects which cloud setting the trimmed input is stored into.
    public final int kind;
    /**
     * The dialog's text field; its text is read only when the button is pressed, not when the
     * listener is built.
     */
    public final EditText input;
    public final SettingsAdapter owner;

    /**
     * position is the adapter row redrawn after saving; it is not checked against the adapter's
     * item count here.
     */
    public ConfigInputClickListener(EditText editText, SettingsAdapter owner, int position, int kind) {
        this.kind = kind;
        this.input = editText;
        this.owner = owner;
        this.position = position;
    }

    public final int position;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0:
                EditText inputView = this.input;
                SettingsAdapter adapter = this.owner;
                // Trimming drops leading and trailing whitespace, so input "  ap-1 " is stored as
                // "ap-1"; blank input is stored as an empty string rather than rejected.
                String text = inputView.getText().toString();
                String saveSettings = StringsKt.trim(text).toString();
                AppSettings.DEFAULT.cloudRegion = saveSettings;
                com.ixrenia.common.ui.settings.RepositorySyncConfigTencentFragment fragment = (com.ixrenia.common.ui.settings.RepositorySyncConfigTencentFragment) adapter.fragment;
                Context context = fragment.requireContext();
                // The field is assigned before saveSettings, so the settings that get saved
                // include the new value; requireContext throws IllegalStateException if the
                // fragment is no longer attached.
                AppSettings.DEFAULT.saveSettings(context);
                RecyclerView.Adapter listAdapter = fragment.recyclerViewAdapter;
                // Only the edited row is redrawn, not the whole list.
                listAdapter.notifyItemChanged(this.position);
                return;
            case 1:
                EditText inputView2 = this.input;
                SettingsAdapter adapter2 = this.owner;
                String text2 = inputView2.getText().toString();
                String saveSettings2 = StringsKt.trim(text2).toString();
                AppSettings.DEFAULT.cloudKey = saveSettings2;
                com.ixrenia.common.ui.settings.RepositorySyncConfigTencentFragment fragment2 = (com.ixrenia.common.ui.settings.RepositorySyncConfigTencentFragment) adapter2.fragment;
                Context context2 = fragment2.requireContext();
                AppSettings.DEFAULT.saveSettings(context2);
                RecyclerView.Adapter listAdapter2 = fragment2.recyclerViewAdapter;
                listAdapter2.notifyItemChanged(this.position);
                return;
            case 2:
                EditText inputView3 = this.input;
                SettingsAdapter adapter3 = this.owner;
                String text3 = inputView3.getText().toString();
                String saveSettings3 = StringsKt.trim(text3).toString();
                AppSettings.DEFAULT.cloudSecret = saveSettings3;
                com.ixrenia.common.ui.settings.RepositorySyncConfigTencentFragment fragment3 = (com.ixrenia.common.ui.settings.RepositorySyncConfigTencentFragment) adapter3.fragment;
                Context context3 = fragment3.requireContext();
                AppSettings.DEFAULT.saveSettings(context3);
                RecyclerView.Adapter listAdapter3 = fragment3.recyclerViewAdapter;
                listAdapter3.notifyItemChanged(this.position);
                return;
            default:
                EditText inputView4 = this.input;
                SettingsAdapter adapter4 = this.owner;
                String text4 = inputView4.getText().toString();
                String saveSettings4 = StringsKt.trim(text4).toString();
                AppSettings.DEFAULT.cloudBucket = saveSettings4;
                com.ixrenia.common.ui.settings.RepositorySyncConfigTencentFragment fragment4 = (com.ixrenia.common.ui.settings.RepositorySyncConfigTencentFragment) adapter4.fragment;
                Context context4 = fragment4.requireContext();
                AppSettings.DEFAULT.saveSettings(context4);
                RecyclerView.Adapter listAdapter4 = fragment4.recyclerViewAdapter;
                listAdapter4.notifyItemChanged(this.position);
                return;
        }
    }
}
