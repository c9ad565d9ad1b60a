/*
 * Dispatches taps on settings entries by kind, using the fragment held by SettingsAdapter2. Most
 * kinds only navigate to a fixed destination id; kinds 10, 13 and the default share one
 * destination and differ in the "title" and "item" bundle values. Kind 1 opens the consent privacy
 * form, 3 turns sync off and shows a confirmation dialog, 5 picks a destination from
 * notificationsEnabled, and 12 requests coins from AccountApi. Any kind above 13, or below 0,
 * opens the privacy-policy page.
 */
package app.settings2;

import admob.AdConsentFailureHandler;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import app.dispatch.ThunkFunction;
import app.sync2.AccountApi;
import app.sync2.AppSettings;
import app.sync2.SessionManager2;

import androidx.core.os.BundleKt;

import com.ixrenia.common.ui.settings.SettingsFragment;
import com.fendavo.AppActivity;


import com.google.android.ump.UserMessagingPlatform;

import kotlin.Pair;

import support.InterstitialAdLoader;

import androidx.appcompat.app.AlertDialog;

import androidx.fragment.app.Fragment;

import java.util.UUID;

import app.ads.ClickActionListener;

import androidx.navigation.fragment.NavHostFragment;



public final class SettingsClickListener implements View.OnClickListener {

    // Selects which settings entry was clicked.
    public final int kind;
    public final SettingsAdapter2 owner;

    public SettingsClickListener(SettingsAdapter2 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                SettingsAdapter2 adapter = this.owner;
                // Kinds 0, 2, 4, 6, 7, 8, 9 and 11 differ only in the destination id passed to
                // navigate, with no arguments or navigation options.
                NavHostFragment.findNavController(adapter.fragment).navigate(2131362341, null, null);
                break;
            case 1:
                SettingsAdapter2 adapter2 = this.owner;
                // The cast throws ClassCastException if the hosting activity is not an
                // AppActivity, and requireActivity throws if the fragment is detached.
                AppActivity appActivity = (AppActivity) adapter2.fragment.requireActivity();
                InterstitialAdLoader createPasswordBinding = appActivity.interstitialAd;

                // Shows the consent SDK's privacy options form.
                if (createPasswordBinding != null) {
                    // When interstitialAd is null the tap does nothing; otherwise the form is
                    // shown on the loader's own activity, with an AdConsentFailureHandler of kind
                    // 0 as the completion listener.
                    AdConsentFailureHandler handler = new AdConsentFailureHandler(createPasswordBinding, 0);
                    Activity activity = (Activity) createPasswordBinding.activity;
                    UserMessagingPlatform.showPrivacyOptionsForm(activity, handler);
                }
                break;
            case 2:
                SettingsAdapter2 adapter3 = this.owner;
                NavHostFragment.findNavController(adapter3.fragment).navigate(2131362335, null, null);
                break;
            case 3:
                SettingsAdapter2 adapter4 = this.owner;
                // The flag is cleared and saved before the dialog is built, so the change does not
                // depend on the dialog being confirmed.
                AppSettings.DEFAULT.syncEnabled = false;
                AppSettings DEFAULT = AppSettings.DEFAULT;
                Fragment fragment = adapter4.fragment;
                Context context = fragment.requireContext();
                DEFAULT.saveSettings(context);
                AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext());
                String string = fragment.getString(2132017660);
                builder.setMessage(string);
                builder.setPositiveButton(fragment.requireContext().getString(android.R.string.ok), new ClickActionListener(4, adapter4));
                // Not cancelable, so the back button and outside taps do not dismiss it; only OK
                // closes it, which runs a ClickActionListener of kind 4 bound to this adapter.
                builder.setCancelable(false);
                builder.show();
                break;
            case 4:
                SettingsAdapter2 adapter5 = this.owner;
                NavHostFragment.findNavController(adapter5.fragment).navigate(2131362352, null, null);
                break;
            case 5:
                SettingsAdapter2 adapter6 = this.owner;
                // With notifications on the tap goes to one destination and with them off to
                // another, so the same entry leads to two screens.
                if (AppSettings.DEFAULT.notificationsEnabled) {
                    Fragment navFragment = adapter6.fragment;
                    NavHostFragment.findNavController(navFragment).navigate(2131362339, null, null);
                } else {
                    SettingsFragment settingsFragment = adapter6.fragment;
                    NavHostFragment.findNavController(settingsFragment).navigate(2131362340, null, null);
                }
                break;
            case 6:
                SettingsAdapter2 adapter7 = this.owner;
                NavHostFragment.findNavController(adapter7.fragment).navigate(2131362322, null, null);
                break;
            case 7:
                SettingsAdapter2 adapter8 = this.owner;
                NavHostFragment.findNavController(adapter8.fragment).navigate(2131362349, null, null);
                break;
            case 8:
                SettingsAdapter2 adapter9 = this.owner;
                NavHostFragment.findNavController(adapter9.fragment).navigate(2131362332, null, null);
                break;
            case 9:
                SettingsAdapter2 adapter10 = this.owner;
                NavHostFragment.findNavController(adapter10.fragment).navigate(2131362323, null, null);
                break;
            case 10:
                SettingsAdapter2 adapter11 = this.owner;
                Fragment fragment2 = adapter11.fragment;
                // Same destination id as kind 13 and the default; the receiving screen gets
                // "usage-manual" under the "item" key, with a title from a string resource.
                NavHostFragment.findNavController(fragment2).navigate(2131362329, BundleKt.bundleOf(new Pair[]{new Pair("title", fragment2.getString(2132017686)), new Pair("item", "usage-manual")}), null);
                break;
            case 11:
                SettingsAdapter2 adapter12 = this.owner;
                NavHostFragment.findNavController(adapter12.fragment).navigate(2131362328, null, null);
                break;
            case 12:
                SettingsAdapter2 adapter13 = this.owner;
                // Each click sends a new random UUID as the request id. The coin amount falls back
                // to 1 when the session config holds no ad reward.
                UUID uuid = UUID.randomUUID();
                AccountApi appAccountManager = AccountApi.instance;
                Fragment fragment3 = adapter13.fragment;
                Context context2 = fragment3.requireContext();
                SessionManager2 INSTANCE = SessionManager2.INSTANCE;
                Integer logLevel = INSTANCE.state.adRewardCoin;
                // The callback is a ThunkFunction of kind 12 bound to this adapter.
                appAccountManager.obtainCoins(context2, "test", logLevel != null ? logLevel : 1, uuid.toString(), new ThunkFunction(12, adapter13));
                // Redraws every row right after obtainCoins returns, rather than a single
                // position.
                adapter13.notifyDataSetChanged();
                break;

            case 13:
                SettingsAdapter2 adapter14 = this.owner;
                Fragment termsFragment = adapter14.fragment;
                NavHostFragment.findNavController(termsFragment).navigate(2131362329, BundleKt.bundleOf(new Pair[]{new Pair("title", termsFragment.getString(2132017663)), new Pair("item", "terms-of-use")}), null);
                break;
            default:
                SettingsAdapter2 adapter15 = this.owner;
                Fragment fragment4 = adapter15.fragment;
                // Reached by any kind not matched above, including negative values.
                NavHostFragment.findNavController(fragment4).navigate(2131362329, BundleKt.bundleOf(new Pair[]{new Pair("title", fragment4.getString(2132017662)), new Pair("item", "privacy-policy")}), null);
                break;
        }
    }
}
