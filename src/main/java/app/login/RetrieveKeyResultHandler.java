/*
 * Turns the server's reply to a key retrieval request into local repositories that the user can
 * open. For each UserRepository in the reply, it scans the repositories folder under the app's
 * files directory and reads each folder's key.json. It keeps the first folder whose key ID matches
 * and whose email reset key opens with the client key from the constructor and the server key from
 * the reply. The repositories found are shown in an account list dialog, or an error appears when
 * none match. In both cases the fragment's loading state is cleared, provided the fragment is
 * still added.
 */
package app.login;

import android.content.Context;

import com.ixrenia.common.ui.login.RepositoryForgetPasswordFragment;

import dialogs.AccountListDialog;

import kotlin.io.ByteStreamsKt;

import app.dispatch.ThunkAction;

import kotlinx.serialization.json.Json;

import kotlin.Unit;



import com.bumptech.glide.e_2;

import app.sync2.JsonConfig;
import app.sync2.Repository;
import app.sync2.RepositoryConfig;

import app.models.RepositoryKey;
import app.models.RepositoryKeyEncrypted;
import app.models.UserRepository;
import app.models.ApiResultError;


import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;



import kotlin.jvm.internal.Intrinsics;


import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.cryptonode.jncryptor.CryptorException;

public final class RetrieveKeyResultHandler implements Function2 {
    /**
     * Only one branch exists, so every kind runs the same code.
     */
    public final int kind;
    public final Object owner;
    /**
     * The client key that the click listener decrypted from the user's answer.
     */
    public final Object argument;

    public RetrieveKeyResultHandler(Object obj, int i, Object obj2) {
        this.kind = i;
        this.owner = obj;
        this.argument = obj2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            default: {
                ApiResultError apiResultError = (ApiResultError) obj;
                List list = (List) obj2;
                RepositoryForgetPasswordFragment repositoryForgetPasswordFragment = (RepositoryForgetPasswordFragment) this.owner;
                String clientKey = (String) this.argument;
                // A reply that arrives after the fragment was removed is ignored, including the
                // loading reset.
                if (repositoryForgetPasswordFragment.isAdded()) {
                    if (apiResultError != null) {
                        repositoryForgetPasswordFragment.showError(apiResultError.message);
                    } else if (list != null) {
                        ArrayList arrayList = new ArrayList<>();
                        for (UserRepository userRepository : (List<UserRepository>) list) {
                            Context context = repositoryForgetPasswordFragment.requireContext();
                            UUID repositoryId = userRepository.id;
                            String serverKey = userRepository.serverKey;
                            // The folder list is rebuilt for every UserRepository, so the disk is
                            // scanned once per entry in the reply.
                            ArrayList directories = new ArrayList<>();
                            try {
                                // Nothing below throws it; this only makes the catch legal.
                                if (false) {
                                    throw (IOException) null;
                                }
                                File filesDir = context.getFilesDir();
                                File file = new File(filesDir, "repositories");
                                // mkdir makes sure the folder exists; when it is empty, no
                                // repository can be found.
                                file.mkdir();
                                File[] listFiles = file.listFiles();
                                if (listFiles != null) {
                                    for (File file2 : listFiles) {
                                        // Plain files in the folder are skipped; only subfolders
                                        // are treated as repositories.
                                        if (file2.isDirectory()) {
                                            directories.add(file2);
                                        }
                                    }
                                }
                            } catch (IOException unused) {
                            }
                            // Takes the first repository folder whose key opens with the given keys.
                            Iterator it = directories.iterator();
                            while (true) {
                                Repository repository;
                                if (it.hasNext()) {
                                    File directory = (File) it.next();
                                    try {
                                        // Makes the CryptorException catch legal.
                                        if (false) {
                                            throw (CryptorException) null;
                                        }
                                        File keyFile = new File(directory, "key.json");
                                        byte[] bytes;
                                        try (FileInputStream keyStream = new FileInputStream(keyFile)) {
                                            bytes = ByteStreamsKt.readBytes(keyStream);
                                        }
                                        Charset forName = Charset.forName("UTF-8");
                                        String json = new String(bytes, forName);
                                        Json jsonCodec = JsonConfig.json;
                                        RepositoryKey repositoryKey = (RepositoryKey) jsonCodec.decodeFromString(RepositoryKey.Companion.serializer(), json);
                                        // A folder holding a different repository's key is passed
                                        // over, so each entry can only open the folder for its own
                                        // ID.
                                        if (!Intrinsics.areEqual(repositoryKey.id, repositoryId)) {
                                            continue;
                                        }
                                        // Needs both parts: the client key from the user and the
                                        // server key sent for this repository. A null means they
                                        // do not open this key, and the next folder is tried.
                                        byte[] key = repositoryKey.decryptEmailResetKey(clientKey, serverKey);
                                        if (key == null) {
                                            continue;
                                        }
                                        // The payload is decrypted with the recovered key; a null
                                        // here also moves on to the next folder.
                                        RepositoryKeyEncrypted payload = repositoryKey.decryptPayload(key);
                                        if (payload == null) {
                                            continue;
                                        }
                                        RepositoryConfig config = e_2.loadOptions(new File(directory, "options.json"));
                                        // The Repository is built from the folder, its options,
                                        // the key record, the raw key and the decrypted payload.
                                        repository = new Repository(directory, config, repositoryKey, key, payload);
                                    } catch (IllegalArgumentException | IOException | CryptorException unused2) {
                                        continue;
                                    }
                                } else {
                                    // Running out of folders ends the search with no match for
                                    // this entry.
                                    repository = null;
                                }
                                if (repository != null) {
                                    arrayList.add(repository);
                                }
                                // Reached after a match or after the last folder, so at most one
                                // repository is added per UserRepository.
                                break;
                            }
                        }
                        // Example: if the reply lists two repositories and only one folder's key
                        // opens, the dialog shows one item; if neither opens, the error is shown.
                        if (arrayList.isEmpty()) {
                            String string = repositoryForgetPasswordFragment.getString(2132017594);
                            repositoryForgetPasswordFragment.showError(string);
                        } else {
                            // The dialog is given the repositories found and a ThunkAction of kind
                            // 3 holding the fragment.
                            AccountListDialog.show(repositoryForgetPasswordFragment.requireContext(), arrayList, new ThunkAction(3, repositoryForgetPasswordFragment));
                        }
                    }
                    repositoryForgetPasswordFragment.loading = false;
                    repositoryForgetPasswordFragment.updateUi();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
