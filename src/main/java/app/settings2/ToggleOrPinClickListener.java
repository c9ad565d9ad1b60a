/*
 * Handles taps for two unrelated targets chosen by kind. Kinds 0, 1 and 2 treat target as a
 * SettingsAdapter2: they flip wifiOnly, darkMode or autoLogin on AppSettings.DEFAULT, save, and
 * redraw the row at position. Any other kind treats target as a PinView and position as the digit
 * to enter.
 */
package app.settings2;

import android.content.Context;
import android.view.View;

import app.sync2.AppSettings;

import com.belrarel.pinview.PinView;

public final class ToggleOrPinClickListener implements View.OnClickListener {

    // 0-2 toggle a settings switch, otherwise a PIN digit is entered.
    public final int kind;
    public final Object target;

    /**
     * target must match kind, a SettingsAdapter2 for 0 to 2 and a PinView otherwise, or onClick
     * throws ClassCastException.
     */
    public ToggleOrPinClickListener(Object target, int position, int kind) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }

    public final int position;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                SettingsAdapter2 adapter = (SettingsAdapter2) this.target;
                // XOR with true flips the flag, so false becomes true and true becomes false; the
                // flag is saved before the row is redrawn.
                AppSettings.DEFAULT.wifiOnly = true ^ AppSettings.DEFAULT.wifiOnly;
                AppSettings settings = AppSettings.DEFAULT;
                Context context = adapter.fragment.requireContext();
                settings.saveSettings(context);
                adapter.notifyItemChanged(this.position);
                break;
            case 1:
                SettingsAdapter2 adapter2 = (SettingsAdapter2) this.target;
                AppSettings.DEFAULT.darkMode = true ^ AppSettings.DEFAULT.darkMode;
                AppSettings settings2 = AppSettings.DEFAULT;
                Context context2 = adapter2.fragment.requireContext();
                settings2.saveSettings(context2);
                adapter2.notifyItemChanged(this.position);
                break;
            case 2:
                SettingsAdapter2 adapter3 = (SettingsAdapter2) this.target;
                AppSettings.DEFAULT.autoLogin = true ^ AppSettings.DEFAULT.autoLogin;
                AppSettings settings3 = AppSettings.DEFAULT;
                Context context3 = adapter3.fragment.requireContext();
                settings3.saveSettings(context3);
                adapter3.notifyItemChanged(this.position);
                break;
            default:
                PinView pinView = (PinView) this.target;
                // Taps are ignored while the PinView is disabled; otherwise position, such as 7
                // for the 7 key, is appended and then updateDotsAdapter is called.
                if (pinView.enabled) {
                    pinView.appendDigit(this.position);
                    pinView.updateDotsAdapter();
                }
                break;
        }
    }
}
