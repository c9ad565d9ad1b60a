/*
 * Two unrelated callbacks share this class, chosen by kind. Kind 0 fills an S3 PutObjectRequest
 * builder to upload a whole file, with private ACL and no metadata, under the given key. Any other
 * kind handles the reply to a password reset request for a settings fragment. owner, key and
 * payload are cast differently per kind, so callers must pass a CacheRepository and a File for
 * kind 0, and a fragment and a server key string otherwise.
 */
package app.sync2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.fragment.NavHostFragment;

import com.ixrenia.common.R;
import com.ixrenia.common.ui.settings.RepositorySettingsPasswordResetFragment;

import app.models.ApiResultError;
import aws.sdk.kotlin.services.s3.model.ObjectCannedAcl;
import aws.sdk.kotlin.services.s3.model.PutObjectRequest;
import aws.smithy.kotlin.runtime.content.FileContent;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.io.File;

public final class CallbackTask implements Function1 {
	public final int kind;
	public final Object owner;
	public final String key;
	public final Object payload;
	public CallbackTask(int kind, @NonNull Object owner, @NonNull Object payload, @NonNull String key) {
		this.kind = kind;
		this.owner = owner;
		this.key = key;
		this.payload = payload;
	}

	@Nullable
	@Override
	public final Object invoke(@Nullable Object response) {
		switch (kind) {
			case 0: {
				PutObjectRequest.Builder it = (PutObjectRequest.Builder) response;
				CacheRepository repository = (CacheRepository) owner;
				String objectKey = key;
				File file = (File) payload;
				it.setBucket(repository.getBucketName());
				it.setKey(objectKey);
				it.setMetadata(null);
				it.setAcl(ObjectCannedAcl.Private.INSTANCE);
				// The body range is inclusive, so a 1024-byte file gives end 1023 and sends bytes
				// 0 to 1023. An empty or missing file gives end -1, an empty range that passes
				// this check.
				long end = file.length() - 1L;
				if (end < -1L) {
					throw new IllegalArgumentException(
							"end index " +
									end +
									" must be greater than or equal to start index minus one (-1)"
					);
				}
				// Length is read a second time, so a file that shrinks between the two reads fails
				// this check; for example, 1024 bytes shrinking to 1000 fails with end 1023.
				long length = file.length();
				if (end >= length) {
					throw new IllegalArgumentException(
							"end index " +
									end +
									" must be less than file size " +
									length
					);
				}
				it.setBody(new FileContent(file, 0L, end));
				return Unit.INSTANCE;
			}
			default: {
				ApiResultError result = (ApiResultError) response;
				RepositorySettingsPasswordResetFragment fragment = (RepositorySettingsPasswordResetFragment) owner;
				String clientKey = key;
				String serverKey = (String) payload;
				// A detached fragment gets no UI updates at all, not even the loading state reset
				// below.
				if (!fragment.isAdded()) {
					return Unit.INSTANCE;
				}
				if (result != null) {
					fragment.showMessage(result.getMessage());
				} else {
					// The reset secret is the client part followed by the server part.
					var newPassword = clientKey.concat(serverKey);
					var repo = Repository.getInstance();
					if (repo == null || !repo.saveEmailResetKey(newPassword)) {
						String string = fragment.getString(R.string.login_error);
						fragment.showMessage(string);
					} else {
						NavHostFragment.findNavController(fragment).navigateUp();
					}
				}
				// Runs after both outcomes, so loading ends whether the reset failed, could not be
				// saved or succeeded.
				fragment.setLoading(false);
				fragment.updateErrorVisibility();
				return Unit.INSTANCE;
			}
		}
	}
}
