/*
 * Handles two clicks on a repository row of SettingsAdapter3, told apart by constructor argument
 * order. Mode 0 opens a dialog to rename the repository, and RenameOptionClickListener saves the
 * new name. Mode 1 looks at the server URL in AppSettings and the repository's
 * fingerprint-encrypted key. When both exist, it clears the open repository's password hint, may
 * clear the server URL, and refreshes the row. Otherwise it starts a fingerprint flow whose result
 * goes to a RepositoryTaskCallback.
 */
package app.settings2;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.ads.EncryptingAuthCallback;
import biometric.FingerprintPrompt;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import ui.fingerprint.DialogOptions;
import ui.fingerprint.FingerprintController;
import callbacks.DialogCallback;
import app.sync2.AppSettings;
import app.sync2.Repository;

import kotlin.jvm.internal.Intrinsics;

public final class RepositoryClickListener implements View.OnClickListener {

    public final Repository repository;

    /**
     * position is the adapter position of the row, fixed when the listener is built. It is used
     * for notifyItemChanged and passed on to the callbacks.
     */
    public final int position;

    public final SettingsAdapter3 owner;
    /**
     * mode is set by the constructor used: passing Repository first gives 1, and passing
     * SettingsAdapter3 first gives 0.
     */
    public final int mode;

    public RepositoryClickListener(Repository repository, SettingsAdapter3 owner, int position) {
        this.mode = 1;
        this.repository = repository;
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                SettingsAdapter3 adapterThis = this.owner;
                Intrinsics.checkNotNullParameter(adapterThis, "this$0");

                Repository repo = this.repository;
                Intrinsics.checkNotNullParameter(repo, "$repository");

                Fragment fragment = adapterThis.fragment;

                Context context = fragment.requireContext();
                EditText input = new EditText(context);
                input.setHint(fragment.getString(2132017615));
                // Input type 1 is InputType.TYPE_CLASS_TEXT, a plain text field.
                input.setInputType(1);
                // The field starts with the current name, so the user edits it rather than
                // retyping it.
                input.setText(repo.config.name);

                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(fragment.requireContext())
                        .setTitle(fragment.getString(2132017617));

                dialogBuilder.setMessage(fragment.getString(2132017616));
                AlertDialog.Builder builder = dialogBuilder.setView(input);

                // Cancel
                builder.setNegativeButton(fragment.getString(android.R.string.cancel), null);

                // OK: Save Rename
                String okText = fragment.getString(android.R.string.ok);
                // The listener receives the EditText itself, not its current text, along with the
                // repository, adapter and position.
                RenameOptionClickListener saveListener = new RenameOptionClickListener(input, repo, adapterThis, this.position);

                // The cancel button has a null listener, so it only closes the dialog.
                builder.setPositiveButton(okText, saveListener);

                builder.show();
                break;
            }
            default: {
                Repository _repository = this.repository;
                Intrinsics.checkNotNullParameter(_repository, "$repository");

                SettingsAdapter3 adapterThis = this.owner;
                Intrinsics.checkNotNullParameter(adapterThis, "this$0");

                AppSettings settings = AppSettings.DEFAULT;
                String serverUrl = settings.serverUrl;
                // locked is true when either the server URL or the fingerprint-encrypted key is
                // missing. For example, a URL that is set with a null key gives locked true and
                // leads to the fingerprint prompt branch.
                boolean locked = (serverUrl == null) || (_repository.keyInfo.fingerprintEncryptedKey == null);

                int position = this.position;

                Fragment fragment = adapterThis.fragment;

                if (!locked) {
                    Repository instance = Repository.instance;
                    if (instance != null) {
                        Context context = fragment.requireContext();
                        // This acts on Repository.instance, not on the row's repository. With no
                        // open repository, the step is skipped.
                        instance.savePasswordHint(context, null);
                    }

                    Context context = fragment.requireContext();
                    // When this check fails, the server URL is cleared and the settings are saved,
                    // so the next click takes the fingerprint branch that has no server URL.
                    if (!com.bumptech.glide.e_2.G(context)) {
                        context = fragment.requireContext();
                        AppSettings settings1 = AppSettings.DEFAULT;
                        settings1.serverUrl = null;
                        settings1.saveSettings(context);
                    }

                    // Only this branch refreshes the row directly.
                    adapterThis.notifyItemChanged(position);
                } else if (serverUrl != null) {
                    // Server URL set but no key
                    AppCompatActivity activity = (AppCompatActivity) fragment.requireActivity();

                    RepositoryTaskCallback decryptCallback = new RepositoryTaskCallback(adapterThis, position, 0);

                    // The prompt's outcome goes to RepositoryTaskCallback kind 0 with the same
                    // position.
                    FingerprintPrompt.show(activity, true, new DialogCallback(6), decryptCallback);
                } else {
                    // No server URL: authenticate with the fingerprint prompt
                    AppCompatActivity activity = (AppCompatActivity) fragment.requireActivity();

                    RepositoryTaskCallback encryptCallback = new RepositoryTaskCallback(adapterThis, position, 1);

                    // RepositoryTaskCallback kind 1 is wrapped in EncryptingAuthCallback, which is
                    // the callback handed to the fingerprint controller.
                    EncryptingAuthCallback encryptionCallback = new EncryptingAuthCallback(encryptCallback, activity);

                    int tintColor = ContextCompat.getColor(activity, 2131099686);

                    // Both sides of the SDK check request the controller with the same arguments.
                    FingerprintController service = Build.VERSION.SDK_INT >= 28
                            ? FingerprintController.getInstance(null, true)
                            : FingerprintController.getInstance(null, true);

                    // authenticate runs only when checkAvailability returns true; otherwise this
                    // click starts no prompt here.
                    boolean canUse = service.checkAvailability(activity, encryptionCallback);
                    if (canUse) {
                        DialogOptions options = new DialogOptions();
                        options.titleRes = 0;
                        options.descriptionRes = 0;
                        options.color = tintColor;
                        options.cancelable = false;

                        service.authenticate(activity, options, encryptionCallback);
                    }
                }
                break;
            }
        }
    }

    public RepositoryClickListener(SettingsAdapter3 owner, Repository repository, int position) {
        // This constructor, taking the adapter first, selects mode 0 and the rename dialog.
        this.mode = 0;
        this.owner = owner;
        this.repository = repository;
        this.position = position;
    }
}
