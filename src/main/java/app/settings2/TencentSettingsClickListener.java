package app.settings2;

import L0.S_2;

import android.view.View;
import android.widget.EditText;

import app.sync2.AppSettings;

import com.ixrenia.common.ui.settings.RepositorySyncConfigTencentFragment;

import i.f_2;

import o9.i_2;

/**
 * Handles taps on one Tencent settings row; the action fixed at construction picks the branch.
 */
public final class TencentSettingsClickListener implements View.OnClickListener {
    public final SettingsAdapter adapter;
    public final int position;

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
                i_2.f(settingsAdapter, "this$0");
                // The cast holds only for an adapter built with the Tencent fragment; an AWS one
                // throws ClassCastException.
                RepositorySyncConfigTencentFragment fragment = (RepositorySyncConfigTencentFragment) settingsAdapter.fragment;
                EditText editText = new EditText(fragment.P());
                editText.setHint("");
                // Input type 1 is plain text with no variation flags, so the value shows as typed.
                editText.setInputType(1);
                editText.setText(AppSettings.DEFAULT.cloudKey);
                f_2 key = new f_2(fragment.P())
                        .setTitle(fragment.o(2132017720)).setView(editText);
                key.a(fragment.o(android.R.string.cancel));
                // cloudKey passes code 1 to ConfigInputClickListener; codes do not follow action
                // numbers.
                key.b(fragment.o(android.R.string.ok), new ConfigInputClickListener(editText, settingsAdapter, position, 1));
                key.c();
                break;
            }
            case 1: {
                SettingsAdapter settingsAdapter = this.adapter;
                i_2.f(settingsAdapter, "this$0");
                RepositorySyncConfigTencentFragment fragment = (RepositorySyncConfigTencentFragment) settingsAdapter.fragment;
                EditText editText2 = new EditText(fragment.P());
                editText2.setHint("");
                editText2.setInputType(1);
                editText2.setText(AppSettings.DEFAULT.cloudSecret);
                f_2 secret = new f_2(fragment.P())
                        .setTitle(fragment.o(2132017721)).setView(editText2);
                secret.a(fragment.o(android.R.string.cancel));
                // cloudSecret passes 2, cloudRegion 0 and cloudBucket 3.
                secret.b(fragment.o(android.R.string.ok), new ConfigInputClickListener(editText2, settingsAdapter, position, 2));
                secret.c();
                break;
            }
            case 2: {
                SettingsAdapter settingsAdapter = this.adapter;
                i_2.f(settingsAdapter, "this$0");
                RepositorySyncConfigTencentFragment fragment = (RepositorySyncConfigTencentFragment) settingsAdapter.fragment;
                EditText editText3 = new EditText(fragment.P());
                // The hint shows a sample region format only while the field is empty.
                editText3.setHint("ap-shanghai");
                editText3.setInputType(1);
                editText3.setText(AppSettings.DEFAULT.cloudRegion);
                f_2 region = new f_2(fragment.P())
                        .setTitle(fragment.o(2132017719)).setView(editText3);
                region.a(fragment.o(android.R.string.cancel));
                region.b(fragment.o(android.R.string.ok), new ConfigInputClickListener(editText3, settingsAdapter, position, 0));
                region.c();
                break;
            }
            case 3: {
                SettingsAdapter settingsAdapter = this.adapter;
                i_2.f(settingsAdapter, "this$0");
                RepositorySyncConfigTencentFragment fragment = (RepositorySyncConfigTencentFragment) settingsAdapter.fragment;
                EditText editText4 = new EditText(fragment.P());
                // A sample bucket name format, visible only while the field is empty.
                editText4.setHint("example-1234567890");
                editText4.setInputType(1);
                editText4.setText(AppSettings.DEFAULT.cloudBucket);
                f_2 bucket = new f_2(fragment.P())
                        .setTitle(fragment.o(2132017718)).setView(editText4);
                bucket.a(fragment.o(android.R.string.cancel));
                bucket.b(fragment.o(android.R.string.ok), new ConfigInputClickListener(editText4, settingsAdapter, position, 3));
                bucket.c();
                break;
            }
            default: {
                SettingsAdapter settingsAdapter = this.adapter;
                i_2.f(settingsAdapter, "this$0");
                AppSettings appSettings = AppSettings.DEFAULT;

                // Turning analytics on sticks only when hasCloudCredentials() is true; turning it
                // off always succeeds.
                if (appSettings.analyticsEnabled) {
                    appSettings.analyticsEnabled = false;
                } else {
                    appSettings.analyticsEnabled = appSettings.hasCloudCredentials();
                }

                RepositorySyncConfigTencentFragment fragment = (RepositorySyncConfigTencentFragment) settingsAdapter.fragment;
                // The toggle saves at once, with no confirm step like the text rows.
                AppSettings.DEFAULT.saveSettings(fragment.P());
                S_2 itemListAdapter = fragment.recyclerViewAdapter;
                // A missing recyclerViewAdapter ends in a thrown exception, after the setting was
                // already saved.
                if (itemListAdapter == null) {
                    i_2.k("recyclerViewAdapter");
                    throw null;
                }
                // Rebinding this row resets the switch from analyticsEnabled, so a refused tap
                // shows unchecked again.
                itemListAdapter.e(position);
            }
        }
    }

    /**
     * 0-3 pick a text setting and anything else the switch; the adapter passes 4.
     */
    public final int action;
}
