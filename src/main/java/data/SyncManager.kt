package data

import android.content.Context
import app.sync2.AppSettings
import app.sync2.StorageUploader

/** Starts a sync pass for each cloud storage that is set up and turned on. */
class SyncManager {
    fun sync(context: Context) {
        val settings = AppSettings.DEFAULT
        if (settings.hasSessionTokens() && settings.useProxy) {
            StorageUploader.INSTANCE.awsStorage.startSync(context)
        }
        if (settings.hasCloudCredentials() && settings.analyticsEnabled) {
            StorageUploader.INSTANCE.tencentStorage.startSync(context)
        }
    }

    companion object {
        @JvmField
        val shared = SyncManager()
    }
}
