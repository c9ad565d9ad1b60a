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
import app.util.Utils;

import bundles.Navigator;

import com.ixrenia.common.ui.settings.SettingsFragment;
import com.fendavo.AppActivity;

import consent.ConsentForm;
import consent.ConsentRequestTask;
import consent.ConsentStore;
import consent.CreatePasswordBinding;
import consent.FormManager;
import consent.ListenerCallback;
import consent.MainThread;
import consent.Provider;
import consent.RetryListener;

import core.ValuePair;

import dialogs.DialogBuilder;
import dialogs.DialogParams;

import fragments.Fragment;

import java.util.UUID;
import java.util.concurrent.Executor;

import app.ads.ClickActionListener;

import navigation.NavigationExtensions;

import requests.RequestParameters;

import tasks.TaskRunnable;

/**
 * Click handler for the settings rows; kind selects the action. Every kind above 13 opens the
 * privacy policy page.
 */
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
                NavigationExtensions.findNavController(adapter.fragment).navigate(2131362341, null, null);
                break;
            case 1:
                SettingsAdapter2 adapter2 = this.owner;
                AppActivity appActivity = (AppActivity) adapter2.fragment.requireActivity();
                // When the activity has no interstitialAd, the click does nothing.
                CreatePasswordBinding createPasswordBinding = appActivity.interstitialAd;

                // Shows the privacy options form, or retries the consent update when it cannot be shown yet.
                if (createPasswordBinding != null) {
                    AdConsentFailureHandler handler = new AdConsentFailureHandler(createPasswordBinding, 0);
                    Activity activity = (Activity) createPasswordBinding.activity;
                    FormManager formManager = (FormManager) ((Provider) CreatePasswordBinding.component(activity).formManager).get();
                    MainThread.check();
                    ConsentStore store = (ConsentStore) ((Provider) CreatePasswordBinding.component(activity).consentStore).get();
                    // Without a consent store, the failure handler receives code 0 on the main
                    // thread.
                    if (store == null) {
                        MainThread.handler.post(new ListenerCallback(handler, 0));
                    } else {
                        Object pending = store.formHolder.pending.get();
                        // i is the requirement status used when no update has been called yet. The
                        // branch is entered when a form is pending or the status is 2.
                        int i = 1;
                        if (pending != null || (!store.wasUpdateCalled() ? 1
                                : Utils.parsePrivacyRequirement(store.storage.prefs.getString("privacy_options_requirement_status", "UNKNOWN"))) == 2) {
                            // A status of 2 posts code 2. Otherwise the loaded form is shown, or
                            // code 3 is posted when none is loaded.
                            if ((store.wasUpdateCalled()
                                    ? Utils.parsePrivacyRequirement(store.storage.prefs.getString("privacy_options_requirement_status", "UNKNOWN"))
                                    : i) == 2) {
                                MainThread.handler.post(new ListenerCallback(handler, 2));
                            } else {
                                ConsentForm form = (ConsentForm) formManager.loadedForm.get();
                                if (form == null) {
                                    MainThread.handler.post(new ListenerCallback(handler, 3));
                                } else {
                                    form.show(activity, handler);
                                    TaskRunnable task = new TaskRunnable(13, formManager);
                                    formManager.executor.execute(task);
                                }
                            }
                        } else {
                            // Code 1 is posted first. A retry then starts only if an update was
                            // called before and no retry is running.
                            MainThread.handler.post(new ListenerCallback(handler, 1));
                            if (store.wasUpdateCalled()) {
                                boolean retrying = false;
                                // retryInProgress is only read and written while holding
                                // store.lock.
                                synchronized (store.lock) {
                                    retrying = store.retryInProgress;
                                }
                                if (!retrying) {
                                    synchronized (store.lock) {
                                        store.retryInProgress = true;
                                    }
                                    RequestParameters requestParameters = store.requestParams;
                                    RetryListener onSuccess = new RetryListener(store);
                                    RetryListener onFailure = new RetryListener(store);
                                    CreatePasswordBinding client = store.client;
                                    ConsentRequestTask requestTask = new ConsentRequestTask(client, activity, requestParameters, onSuccess, onFailure, 0);
                                    ((Executor) client.executor).execute(requestTask);
                                    // Returning here skips the warning below, which is only logged
                                    // when no retry was started.
                                    return;
                                }
                            }
                            boolean updateCalled = store.wasUpdateCalled();
                            boolean retryInProgress = false;
                            synchronized (store.lock) {
                                retryInProgress = store.retryInProgress;
                            }
                            Log.w("UserMessagingPlatform", "Retry request is not executed. consentInfoUpdateHasBeenCalled=" + updateCalled + ", retryRequestIsInProgress=" + retryInProgress);
                        }
                    }
                }
                break;
            case 2:
                SettingsAdapter2 adapter3 = this.owner;
                NavigationExtensions.findNavController(adapter3.fragment).navigate(2131362335, null, null);
                break;
            case 3:
                SettingsAdapter2 adapter4 = this.owner;
                // Sync is turned off and saved before the dialog appears, so the change persists
                // however the dialog ends. The dialog cannot be cancelled, so OK is the only way
                // to close it.
                AppSettings.DEFAULT.syncEnabled = false;
                AppSettings DEFAULT = AppSettings.DEFAULT;
                Fragment fragment = adapter4.fragment;
                Context context = fragment.requireContext();
                DEFAULT.saveSettings(context);
                DialogBuilder builder = new DialogBuilder(fragment.requireContext());
                String string = fragment.getString(2132017660);
                DialogParams params = builder.params;
                params.message = string;
                builder.setPositiveButton(fragment.requireContext().getString(android.R.string.ok), new ClickActionListener(4, adapter4));
                params.cancelable = false;
                builder.show();
                break;
            case 4:
                SettingsAdapter2 adapter5 = this.owner;
                NavigationExtensions.findNavController(adapter5.fragment).navigate(2131362352, null, null);
                break;
            case 5:
                SettingsAdapter2 adapter6 = this.owner;
                // notificationsEnabled chooses between two destinations.
                if (AppSettings.DEFAULT.notificationsEnabled) {
                    Fragment navFragment = adapter6.fragment;
                    NavigationExtensions.findNavController(navFragment).navigate(2131362339, null, null);
                } else {
                    SettingsFragment settingsFragment = adapter6.fragment;
                    NavigationExtensions.findNavController(settingsFragment).navigate(2131362340, null, null);
                }
                break;
            case 6:
                SettingsAdapter2 adapter7 = this.owner;
                NavigationExtensions.findNavController(adapter7.fragment).navigate(2131362322, null, null);
                break;
            case 7:
                SettingsAdapter2 adapter8 = this.owner;
                NavigationExtensions.findNavController(adapter8.fragment).navigate(2131362349, null, null);
                break;
            case 8:
                SettingsAdapter2 adapter9 = this.owner;
                NavigationExtensions.findNavController(adapter9.fragment).navigate(2131362332, null, null);
                break;
            case 9:
                SettingsAdapter2 adapter10 = this.owner;
                NavigationExtensions.findNavController(adapter10.fragment).navigate(2131362323, null, null);
                break;
            case 10:
                SettingsAdapter2 adapter11 = this.owner;
                Fragment fragment2 = adapter11.fragment;
                // The web-content destination reads a "title" and an "item" key. Cases 10, 13 and
                // the default differ only in those two values.
                NavigationExtensions.findNavController(fragment2).navigate(2131362329, Navigator.bundleOf(new ValuePair[]{new ValuePair("title", fragment2.getString(2132017686)), new ValuePair("item", "usage-manual")}), null);
                break;
            case 11:
                SettingsAdapter2 adapter12 = this.owner;
                NavigationExtensions.findNavController(adapter12.fragment).navigate(2131362328, null, null);
                break;
            case 12:
                SettingsAdapter2 adapter13 = this.owner;
                // Each click sends a new random UUID as the request id. The log level falls back
                // to 1 when the session state holds none.
                UUID uuid = UUID.randomUUID();
                AccountApi appAccountManager = AccountApi.instance;
                Fragment fragment3 = adapter13.fragment;
                Context context2 = fragment3.requireContext();
                SessionManager2 INSTANCE = SessionManager2.INSTANCE;
                Integer logLevel = INSTANCE.state.logLevel;
                appAccountManager.sendRequest(context2, "test", logLevel != null ? logLevel : 1, uuid.toString(), new ThunkFunction(12, adapter13));
                // refreshAll is called directly after sendRequest returns.
                adapter13.refreshAll();
                break;

            case 13:
                SettingsAdapter2 adapter14 = this.owner;
                Fragment termsFragment = adapter14.fragment;
                NavigationExtensions.findNavController(termsFragment).navigate(2131362329, Navigator.bundleOf(new ValuePair[]{new ValuePair("title", termsFragment.getString(2132017663)), new ValuePair("item", "terms-of-use")}), null);
                break;
            default:
                SettingsAdapter2 adapter15 = this.owner;
                Fragment fragment4 = adapter15.fragment;
                NavigationExtensions.findNavController(fragment4).navigate(2131362329, Navigator.bundleOf(new ValuePair[]{new ValuePair("title", fragment4.getString(2132017662)), new ValuePair("item", "privacy-policy")}), null);
                break;
        }
    }
}
