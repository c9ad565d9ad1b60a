/*
 * Each button runs its own action for the update prompt and then closes the prompt by navigating
 * up from the fragment.
 */
package listeners

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.sync2.AppConfig
import app.sync2.AppSettings
import app.sync2.SessionManager2
import core.SystemDownload
import com.ixrenia.common.core.common.System1
import com.ixrenia.common.ui.terms.VersionUpdateFragment

/**
 * The update prompt's buttons: kind 0 skips this version (the prompt does not come back for it),
 * 1 opens the app's web page, 2 downloads the new version through Android's DownloadManager.
 */
class VersionUpdateClickListener(private val fragment: VersionUpdateFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val context = fragment.requireContext()
        when (kind) {
            0 -> {
                // Stores the offered release's version code in syncIntervalMinutes and saves the
                // settings, which is what the skip relies on to keep the prompt from returning for
                // this version.
                AppSettings.DEFAULT.syncIntervalMinutes = SessionManager2.INSTANCE.state.androidVersionCode
                AppSettings.DEFAULT.saveSettings(context)
            }
            1 -> System1.openUri(Uri.parse(AppConfig.instance.webUrl))
            else -> {
                // Downloads from AppConfig.instance.webUrl into the app's external Downloads
                // folder as "<appId>.apk", with a notification that stays visible after the
                // download completes.
                val request = DownloadManager.Request(Uri.parse(AppConfig.instance.webUrl))
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    .setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, AppConfig.instance.appId + ".apk")
                // Keeps DownloadManager's id in SystemDownload so the download's progress can be
                // looked up later.
                SystemDownload.downloadId = (context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
            }
        }
        // Runs for every kind, after its action, so the prompt is always left.
        NavHostFragment.findNavController(fragment).navigateUp()
    }
}
