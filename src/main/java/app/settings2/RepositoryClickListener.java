package app.settings2;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.EditText;

import app.ads.EncryptingAuthCallback;
import auth.AuthHelper;
import dialog.DialogOptions;
import ui.fingerprint.FingerprintController;
import handlers.SimpleCallback;
import app.sync2.AppSettings;
import app.sync2.Repository;

import kotlin.jvm.internal.Intrinsics;

/**
 * The constructor argument order picks the mode. (Repository, owner, position) gives mode 1, the
 * lock/unlock flow. (owner, Repository, position) gives mode 0, the rename dialog. Swapping
 * arguments changes behaviour.
 */
public final class RepositoryClickListener implements View.OnClickListener {

    public final Repository repository;

    public final int position;

    public final SettingsAdapter3 owner;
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

                s0.t_2 fragment = adapterThis.fragment;

                Context context = fragment.P();
                EditText input = new EditText(context);
                input.setHint(fragment.o(2132017615));
                // 1 is InputType.TYPE_CLASS_TEXT, plain text input.
                input.setInputType(1);
                // The field starts with the current name.
                input.setText(repo.config.name);

                i.f_2 dialogBuilder = new i.f_2(fragment.P())
                        .setTitle(fragment.o(2132017617));

                dialogBuilder.a.f = fragment.o(2132017616);
                i.f_2 builder = dialogBuilder.setView(input);

                // Cancel
                builder.a(fragment.o(android.R.string.cancel));

                // OK: Save Rename
                String okText = fragment.o(android.R.string.ok);
                RenameOptionClickListener saveListener = new RenameOptionClickListener(input, repo, adapterThis, this.position);

                builder.b(okText, saveListener);

                builder.c();
                break;
            }
            default: {
                Repository _repository = this.repository;
                Intrinsics.checkNotNullParameter(_repository, "$repository");

                SettingsAdapter3 adapterThis = this.owner;
                Intrinsics.checkNotNullParameter(adapterThis, "this$0");

                AppSettings settings = AppSettings.DEFAULT;
                String serverUrl = settings.serverUrl;
                // Three paths follow. Server URL and key both set: the hint is cleared and the row
                // updated. Server URL but no key: attestation. No server URL: fingerprint.
                boolean locked = (serverUrl == null) || (_repository.crypto.keyIv == null);

                int position = this.position;

                s0.t_2 fragment = adapterThis.fragment;

                if (!locked) {
                    Repository instance = Repository.instance;
                    if (instance != null) {
                        Context context = fragment.P();
                        instance.savePasswordHint(context, null);
                    }

                    Context context = fragment.P();
                    // When G(context) is false, the stored server URL is cleared and saved.
                    if (!com.bumptech.glide.e_2.G(context)) {
                        context = fragment.P();
                        AppSettings settings1 = AppSettings.DEFAULT;
                        settings1.serverUrl = null;
                        settings1.saveSettings(context);
                    }

                    adapterThis.e(position);
                } else if (serverUrl != null) {
                    // Server URL set but no key
                    i.i_2 activity = fragment.O();

                    // Callback kind 0 marks the attestation path; kind 1 below marks the
                    // fingerprint path.
                    RepositoryTaskCallback decryptCallback = new RepositoryTaskCallback(adapterThis, position, 0);

                    AuthHelper.createAttestationProvider(activity, true, new SimpleCallback(6), decryptCallback);
                } else {
                    // No server URL: authenticate with the fingerprint prompt
                    i.i_2 activity = fragment.O();

                    RepositoryTaskCallback encryptCallback = new RepositoryTaskCallback(adapterThis, position, 1);

                    EncryptingAuthCallback encryptionCallback = new EncryptingAuthCallback(encryptCallback, activity);

                    int tintColor = H.b_2.a(activity, 2131099686);

                    FingerprintController service = Build.VERSION.SDK_INT >= 28
                            ? FingerprintController.getInstance(null, true)
                            : FingerprintController.getInstance(null, true);

                    // The prompt is shown only when checkAvailability returns true.
                    boolean canUse = service.checkAvailability(activity, encryptionCallback);
                    if (canUse) {
                        DialogOptions options = new DialogOptions();
                        options.style = 0;
                        options.theme = 0;
                        options.tintColor = tintColor;
                        // The prompt cannot be dismissed by cancelling.
                        options.cancelable = false;

                        service.authenticate(activity, options, encryptionCallback);
                    }
                }
                break;
            }
        }
    }

    /**
     * Mode 0: the rename dialog.
     */
    public RepositoryClickListener(SettingsAdapter3 owner, Repository repository, int position) {
        this.mode = 0;
        this.owner = owner;
        this.repository = repository;
        this.position = position;
    }
}
