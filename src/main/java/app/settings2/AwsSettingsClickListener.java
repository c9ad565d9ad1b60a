/*
 * Handles taps on the rows and the switch that SettingsAdapter binds for
 * RepositorySyncConfigAwsFragment. The action number fixed at bind time selects the branch.
 * Actions 0 to 3 open an AlertDialog whose EditText is prefilled from a field of
 * AppSettings.DEFAULT, and whose OK button passes the EditText, adapter and position to
 * SettingsDialogClickListener. Any other action flips useProxy, saves the settings and asks the
 * fragment's recyclerViewAdapter to rebind the row. Every branch casts the adapter's fragment to
 * RepositorySyncConfigAwsFragment, so it must be that class.
 */
package app.settings2;

import androidx.appcompat.app.AlertDialog;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.EditText;

import app.sync2.AppSettings;

import com.ixrenia.common.ui.settings.RepositorySyncConfigAwsFragment;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AwsSettingsClickListener implements View.OnClickListener {
    public final SettingsAdapter adapter;
    public final int position;

    /**
     * position is the row to refresh; action picks the onClick branch and is stored in the field
     * declared after onClick.
     */
    public AwsSettingsClickListener(SettingsAdapter settingsAdapter, int position, int action) {
        this.action = action;
        this.adapter = settingsAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Actions 0-3 edit a text setting in a dialog, any other action toggles the switch.
        switch (this.action) {
            case 0: {
                SettingsAdapter settingsAdapter = this.adapter;
                // Throws at once if the listener was built with a null adapter, before any dialog
                // is created.
                Intrinsics.checkNotNullParameter(settingsAdapter, "this$0");
                RepositorySyncConfigAwsFragment fragment = (RepositorySyncConfigAwsFragment) settingsAdapter.fragment;
                EditText editText = new EditText(fragment.requireContext());
                editText.setHint("");
                // Input type 1 is InputType.TYPE_CLASS_TEXT, a plain text field.
                editText.setInputType(1);
                editText.setText(AppSettings.DEFAULT.accessToken);
                AlertDialog.Builder awstoken = new AlertDialog.Builder(fragment.requireContext())
                        .setTitle(fragment.getString(2132017710)).setView(editText);
                // With a null listener, Cancel just dismisses the dialog and leaves the setting
                // untouched.
                awstoken.setNegativeButton(fragment.getString(android.R.string.cancel), null);
                // The number given to SettingsDialogClickListener is not the action number:
                // accessToken gets 0, refreshToken 2, tokenSecret 3 and sessionId 1, and each
                // branch must keep its own pairing.
                awstoken.setPositiveButton(fragment.getString(android.R.string.ok), new SettingsDialogClickListener(editText, settingsAdapter, position, 0));
                awstoken.show();
                break;
            }
            case 1: {
                SettingsAdapter settingsAdapter = this.adapter;
                Intrinsics.checkNotNullParameter(settingsAdapter, "this$0");
                RepositorySyncConfigAwsFragment fragment = (RepositorySyncConfigAwsFragment) settingsAdapter.fragment;
                EditText editText2 = new EditText(fragment.requireContext());
                editText2.setHint("");
                editText2.setInputType(1);
                editText2.setText(AppSettings.DEFAULT.refreshToken);
                AlertDialog.Builder refreshToken = new AlertDialog.Builder(fragment.requireContext())
                        .setTitle(fragment.getString(2132017714)).setView(editText2);
                refreshToken.setNegativeButton(fragment.getString(android.R.string.cancel), null);
                refreshToken.setPositiveButton(fragment.getString(android.R.string.ok), new SettingsDialogClickListener(editText2, settingsAdapter, position, 2));
                refreshToken.show();
                break;
            }
            case 2: {
                SettingsAdapter settingsAdapter = this.adapter;
                Intrinsics.checkNotNullParameter(settingsAdapter, "this$0");
                RepositorySyncConfigAwsFragment fragment = (RepositorySyncConfigAwsFragment) settingsAdapter.fragment;
                EditText editText3 = new EditText(fragment.requireContext());
                // The hint shows only while the field is empty, so prefilled tokenSecret text
                // hides it.
                editText3.setHint("us-west-2");
                editText3.setInputType(1);
                editText3.setText(AppSettings.DEFAULT.tokenSecret);
                AlertDialog.Builder region = new AlertDialog.Builder(fragment.requireContext())
                        .setTitle(fragment.getString(2132017713)).setView(editText3);
                region.setNegativeButton(fragment.getString(android.R.string.cancel), null);
                region.setPositiveButton(fragment.getString(android.R.string.ok), new SettingsDialogClickListener(editText3, settingsAdapter, position, 3));
                region.show();
                break;
            }
            case 3: {
                SettingsAdapter settingsAdapter = this.adapter;
                Intrinsics.checkNotNullParameter(settingsAdapter, "this$0");
                RepositorySyncConfigAwsFragment fragment = (RepositorySyncConfigAwsFragment) settingsAdapter.fragment;
                EditText editText4 = new EditText(fragment.requireContext());
                editText4.setHint("");
                editText4.setInputType(1);
                editText4.setText(AppSettings.DEFAULT.sessionId);
                AlertDialog.Builder callback = new AlertDialog.Builder(fragment.requireContext())
                        .setTitle(fragment.getString(2132017712)).setView(editText4);
                callback.setNegativeButton(fragment.getString(android.R.string.cancel), null);
                callback.setPositiveButton(fragment.getString(android.R.string.ok), new SettingsDialogClickListener(editText4, settingsAdapter, position, 1));
                callback.show();
                break;
            }
            default: {
                SettingsAdapter settingsAdapter = this.adapter;
                Intrinsics.checkNotNullParameter(settingsAdapter, "this$0");
                AppSettings appSettings = AppSettings.DEFAULT;

                // Turning the switch off always takes effect; turning it on only sticks when
                // hasSessionTokens() returns true.
                if (appSettings.useProxy) {
                    appSettings.useProxy = false;
                } else {
                    appSettings.useProxy = appSettings.hasSessionTokens();
                }

                RepositorySyncConfigAwsFragment fragment = (RepositorySyncConfigAwsFragment) settingsAdapter.fragment;
                // Persists the flipped value using the fragment's context; requireContext throws
                // if the fragment is not attached.
                AppSettings.DEFAULT.saveSettings(fragment.requireContext());
                RecyclerView.Adapter itemListAdapter = fragment.recyclerViewAdapter;
                // recyclerViewAdapter is a late-initialized property, so reading it before the
                // fragment sets it throws UninitializedPropertyAccessException here.
                if (itemListAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recyclerViewAdapter");
                    throw null;
                }
                // The rebind calls setChecked with the new useProxy, so when hasSessionTokens()
                // was false the switch returns to off after the tap toggled it visually.
                itemListAdapter.notifyItemChanged(position);
            }
        }
    }

    /**
     * Action code set by SettingsAdapter: 0 to 3 for rows 1 to 4 in order, and 4 for the switch on
     * row 5.
     */
    public final int action;
}
