/*
 * Singleton that fans each upload or delete out to two CacheRepository instances, one per
 * StorageProvider. Each repository is used only when its credential check in AppSettings passes,
 * so a call may reach both, one or neither. The second is tried even when the first is skipped.
 * The aws repository receives the useProxy setting and the tencent one the analyticsEnabled
 * setting as the third argument.
 */
package app.sync2;

import android.content.Context;

import androidx.annotation.NonNull;

import java.io.File;

public final class StorageUploader {
	public static final StorageUploader INSTANCE;

	public final void uploadFile(@NonNull Context context, @NonNull File file) {
		if (AppSettings.DEFAULT.hasSessionTokens()) {
			awsStorage.startUpload(context, file, AppSettings.DEFAULT.useProxy);
		}
		if (AppSettings.DEFAULT.hasCloudCredentials()) {
			tencentStorage.startUpload(context, file, AppSettings.DEFAULT.analyticsEnabled);
		}
	}

	public final void deleteFile(@NonNull Context context, @NonNull File file) {
		if (AppSettings.DEFAULT.hasSessionTokens()) {
			awsStorage.startRemove(context, file, AppSettings.DEFAULT.useProxy);
		}
		if (AppSettings.DEFAULT.hasCloudCredentials()) {
			tencentStorage.startRemove(context, file, AppSettings.DEFAULT.analyticsEnabled);
		}
	}

	public CacheRepository awsStorage;
	public CacheRepository tencentStorage;

	static {
		var it = new StorageUploader();
		it.awsStorage = new CacheRepository(StorageProvider.aws);
		it.tencentStorage = new CacheRepository(StorageProvider.tencent);
		INSTANCE = it;
	}
}
