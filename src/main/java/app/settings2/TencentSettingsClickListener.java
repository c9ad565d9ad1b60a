/*
 * Handles taps on the rows and the switch that SettingsAdapter binds for
 * RepositorySyncConfigTencentFragment. The action number fixed at bind time selects the branch.
 * Actions 0 to 3 open an AlertDialog whose EditText is prefilled from a cloud field of
 * AppSettings.DEFAULT, and whose OK button passes the EditText, adapter and position to
 * ConfigInputClickListener. Any other action flips analyticsEnabled, saves the settings and asks
 * the fragment's recyclerViewAdapter to rebind the row. Every branch casts the adapter's fragment
 * to RepositorySyncConfigTencentFragment, so it must be that class.
 */
package app.settings2;

import androidx.appcompat.app.AlertDialog;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.EditText;

import app.sync2.AppSettings;

import com.ixrenia.common.ui.settings.RepositorySyncConfigTencentFragment;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;

public final class TencentSettingsClickListener implements View.OnClickListener {
    public final SettingsAdapter adapter;
    public final int position;

    /**
     * position is the row to refresh; action picks the onClick branch and is stored in the field
     * declared after onClick.
     */
    public TencentSettingsClickListener(SettingsAdapter settingsAdapter, int position, int action) {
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
                RepositorySyncConfigTencentFragment fragment = (RepositorySyncConfigTencentFragment) settingsAdapter.fragment;
                EditText editText = new EditText(fragment.requireContext());
                editText.setHint("");
                // Input type 1 is InputType.TYPE_CLASS_TEXT, a plain text field.
                editText.setInputType(1);
                editText.setText(AppSettings.DEFAULT.cloudKey);
                AlertDialog.Builder key = new AlertDialog.Builder(fragment.requireContext())
                        .setTitle(fragment.getString(2132017720)).setView(editText);
                // With a null listener, Cancel just dismisses the dialog and leaves the setting
                // untouched.
                key.setNegativeButton(fragment.getString(android.R.string.cancel), null);
                // The number given to ConfigInputClickListener is not the action number: cloudKey
                // gets 1, cloudSecret 2, cloudRegion 0 and cloudBucket 3, and each branch must
                // keep its own pairing.
                key.setPositiveButton(fragment.getString(android.R.string.ok), new ConfigInputClickListener(editText, settingsAdapter, position, 1));
                key.show();
                break;
            }
            case 1: {
                SettingsAdapter settingsAdapter = this.adapter;
                Intrinsics.checkNotNullParameter(settingsAdapter, "this$0");
                RepositorySyncConfigTencentFragment fragment = (RepositorySyncConfigTencentFragment) settingsAdapter.fragment;
                EditText editText2 = new EditText(fragment.requireContext());
                editText2.setHint("");
                editText2.setInputType(1);
                editText2.setText(AppSettings.DEFAULT.cloudSecret);
                AlertDialog.Builder secret = new AlertDialog.Builder(fragment.requireContext())
                        .setTitle(fragment.getString(2132017721)).setView(editText2);
                secret.setNegativeButton(fragment.getString(android.R.string.cancel), null);
                secret.setPositiveButton(fragment.getString(android.R.string.ok), new ConfigInputClickListener(editText2, settingsAdapter, position, 2));
                secret.show();
                break;
            }
            case 2: {
                SettingsAdapter settingsAdapter = this.adapter;
                Intrinsics.checkNotNullParameter(settingsAdapter, "this$0");
                RepositorySyncConfigTencentFragment fragment = (RepositorySyncConfigTencentFragment) settingsAdapter.fragment;
                EditText editText3 = new EditText(fragment.requireContext());
                // Hint text shows only while the field is empty, so a prefilled cloudRegion hides
                // it.
                editText3.setHint("ap-shanghai");
                editText3.setInputType(1);
                editText3.setText(AppSettings.DEFAULT.cloudRegion);
                AlertDialog.Builder region = new AlertDialog.Builder(fragment.requireContext())
                        .setTitle(fragment.getString(2132017719)).setView(editText3);
                region.setNegativeButton(fragment.getString(android.R.string.cancel), null);
                region.setPositiveButton(fragment.getString(android.R.string.ok), new ConfigInputClickListener(editText3, settingsAdapter, position, 0));
                region.show();
                break;
            }
            case 3: {
                SettingsAdapter settingsAdapter = this.adapter;
                Intrinsics.checkNotNullParameter(settingsAdapter, "this$0");
                RepositorySyncConfigTencentFragment fragment = (RepositorySyncConfigTencentFragment) settingsAdapter.fragment;
                EditText editText4 = new EditText(fragment.requireContext());
                editText4.setHint("example-1234567890");
                editText4.setInputType(1);
                editText4.setText(AppSettings.DEFAULT.cloudBucket);
                AlertDialog.Builder bucket = new AlertDialog.Builder(fragment.requireContext())
                        .setTitle(fragment.getString(2132017718)).setView(editText4);
                bucket.setNegativeButton(fragment.getString(android.R.string.cancel), null);
                bucket.setPositiveButton(fragment.getString(android.R.string.ok), new ConfigInputClickListener(editText4, settingsAdapter, position, 3));
                bucket.show();
                break;
            }
            default: {
                SettingsAdapter settingsAdapter = this.adapter;
                Intrinsics.checkNotNullParameter(settingsAdapter, "this$0");
                AppSettings appSettings = AppSettings.DEFAULT;

                // Turning the switch off always takes effect; turning it on only sticks when
                // hasCloudCredentials() returns true.
                if (appSettings.analyticsEnabled) {
                    appSettings.analyticsEnabled = false;
                } else {
                    appSettings.analyticsEnabled = appSettings.hasCloudCredentials();
                }

                RepositorySyncConfigTencentFragment fragment = (RepositorySyncConfigTencentFragment) settingsAdapter.fragment;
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
                // The rebind calls setChecked with the new analyticsEnabled, so when
                // hasCloudCredentials() was false the switch returns to off after the tap toggled
                // it visually.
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
