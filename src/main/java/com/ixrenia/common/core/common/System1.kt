/*
 * Exposes device details, memory figures, the app files path and URI open/share actions as static
 * entry points, resolving context-dependent values against whichever activity ActivityTracker
 * currently reports. Open and share wrap an intent in a chooser launched through the host
 * AppActivity's settingsLauncher, and openUri sends APK URIs to ApkInstaller instead. The queries
 * that need an activity fall back to an empty string or 0 when none is current, and the intent
 * paths drop any exception.
 */
package com.ixrenia.common.core.common

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Debug
import android.view.WindowManager
import androidx.annotation.Keep
import tracking.ActivityTracker
import app.core.ApkInstaller
import com.fendavo.AppActivity
import java.io.File
import java.util.Locale

object System1{
    
    @JvmStatic
    fun openUri(uri: Uri) {
        // Does nothing when no activity is current.
        ActivityTracker.instance.currentActivity?.let { activity ->
            try {
                // Lowercasing with Locale.ROOT means a segment like Setup.APK also yields apk.
                // Because let is inline, the return leaves openUri itself, so no chooser is shown.
                // A URI with no last path segment skips this check.
                uri.lastPathSegment?.let { lastPathSegment ->
                    when (File(lastPathSegment).extension.lowercase(Locale.ROOT)) {
                        "apk" -> return ApkInstaller.install(uri)
                    }
                }

                // Any exception while building or launching is caught and dropped, including a
                // ClassCastException when the current activity is not an AppActivity. A null
                // settingsLauncher also means nothing is launched.
                Intent(Intent.ACTION_VIEW).apply {
                    type = activity.contentResolver.getType(uri)
                    data = uri
                    // Assigning flags replaces any earlier ones, so it must come before addFlags.
                    // Reversing the two would drop the read grant the receiving app needs to open
                    // the URI.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }.let { intent ->
                    // Chooser title comes from a string resource
                    (activity as AppActivity).settingsLauncher?.launch(
                        Intent.createChooser(intent, ActivityTracker.instance.currentActivity?.getString(2132017346, *emptyArray<Any>()) ?: ""))
                }
            } catch (e: Exception) {
            }
        }
    }
    @JvmStatic
    fun setKeepScreenOn(on: Boolean) {
        // Only the current activity's window gets the flag, so activities started later do not
        // inherit it.
        ActivityTracker.instance.currentActivity?.run {
            if (on) {
                window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        }
    }
    @JvmStatic
    fun shareUri(uri: Uri, mimeType: String) {
        ActivityTracker.instance.currentActivity?.let { activity ->
            try {
                // Unlike openUri, the caller supplies the MIME type and there is no APK check. The
                // same flag order and exception handling apply.
                Intent(Intent.ACTION_SEND).apply {
                    type = mimeType
                    putExtra(Intent.EXTRA_STREAM, uri)
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }.let { intent ->
                    // Chooser title comes from a string resource
                    (activity as AppActivity).settingsLauncher?.launch(
                        Intent.createChooser(intent, ActivityTracker.instance.currentActivity?.getString(2132017352, *emptyArray<Any>()) ?: ""))
                }
            } catch (e: Exception) {
            }
        }
    }
    /**
     * Keep protects these entry points from code shrinking, and JvmStatic makes them plain static
     * methods for Java callers.
     */
    @Keep
    @JvmStatic
    fun getAppFilesDir(): String {
        return ActivityTracker.instance.currentActivity?.filesDir?.absolutePath ?: ""
    }

    @Keep
    @JvmStatic
    fun getDeviceModel(): String {
        return Build.MANUFACTURER + " " + Build.MODEL
    }

    @Keep
    @JvmStatic
    fun getDeviceOSVersion(): String {
        return Build.VERSION.RELEASE
    }

    @Keep
    @JvmStatic
    fun getPackageVersion(): String? {
        // Returns versionName, which may itself be null. If no activity is current or the lookup
        // throws, it falls through to the return below.
        ActivityTracker.instance.currentActivity?.let {
            try {
                with(ActivityTracker.instance) {
                    @Suppress("DEPRECATION")
                    return it.packageManager.getPackageInfo(currentActivity!!.packageName, 0).versionName
                }
            } catch (_: Exception) {
            }
        }
        return ""
    }

    @Keep
    @JvmStatic
    fun getPhysicalMemoryFreeSize(): Long {
        val activity = ActivityTracker.instance.currentActivity
        // availMem is in bytes, and the result is 0 when no activity is current.
        return activity?.let { act ->
            val memInfo = ActivityManager.MemoryInfo()
            (act.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(memInfo)
            memInfo.availMem
        } ?: 0L
    }

    @Keep
    @JvmStatic
    fun getPhysicalMemoryTotalSize(): Long {
        val activity = ActivityTracker.instance.currentActivity
        return activity?.let { act ->
            val memInfo = ActivityManager.MemoryInfo()
            (act.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(memInfo)
            memInfo.totalMem
        } ?: 0L
    }

    @Keep
    @JvmStatic
    fun getProcessPhysicalMemorySize(): Long {
        // The stats are strings in kilobytes. A missing stat makes !! throw and a non-numeric one
        // makes toLong throw; both are caught, so the result is 0. For example, total-pss 200000
        // and system 50000 give (200000 - 50000) × 1024 = 153,600,000 bytes.
        val memInfo = Debug.MemoryInfo()
        Debug.getMemoryInfo(memInfo)
        val sumSyskb = memInfo.getMemoryStat("summary.system")
        val totalSizekb = memInfo.getMemoryStat("summary.total-pss")
        try {
            val sysTolB = sumSyskb!!.toLong() * 1024
            val totalMem =  totalSizekb!!.toLong() * 1024
            // Only a positive difference is returned, so an equal or smaller total falls through
            // to 0.
            if(totalMem > sysTolB)
                return totalMem - sysTolB
        }
        catch (e:Exception){
        }
        return 0L
    }

    @Keep
    @JvmStatic
    fun getDownloadsDirPrivate(): String {
        return ""
    }

    @Keep
    @JvmStatic
    fun getDownloadsDirPrivateSdcard(): String {
        return ""
    }

    @Keep
    @JvmStatic
    fun getDownloadsDirPublic(): String {
        return ""
    }


}
