package data

import android.content.Context
import app.sync2.AppConfig

/** The install channel reported to analytics, and the Pictures folder that exports go to. */
object AppInfo {
    const val folderName = "Vault"

    @JvmStatic
    fun channel(context: Context): String = AppConfig.getInstallChannel(context) ?: "android"
}
