/*
 * Reports device, app and memory facts through static methods and toggles the keep-screen-on flag.
 * Methods that need a Context or Activity read it from JniHelper.shared and return an empty string
 * or zero, or do nothing, when it is null. @JvmStatic makes each method a real static method, and
 * @Keep stops code shrinking from removing or renaming the annotated ones.
 */
package com.fendavo.core.common

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Debug
import android.view.WindowManager

import androidx.annotation.Keep

import jni.JniHelper

object System1 {
    @Keep
    @JvmStatic
    fun getAppFilesDir(): String {
        return JniHelper.shared.appFilesDir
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
    fun getPackageVersion(): String {
        // Gives an empty string when no Context is set or the package lookup throws; the inner
        // return leaves the function directly with the version.
        return try {
            var version = ""
            val context = JniHelper.shared.context
            if (context != null) {
                version = context.packageManager.getPackageInfo(context.packageName, 0).versionName
            }
            return version
        } catch (e: Exception) {
            ""
        }
    }

    @Keep
    @JvmStatic
    fun getPhysicalMemoryFreeSize(): Long {
        var size: Long = 0
        // availMem here and totalMem below are in bytes as reported by ActivityManager; zero is
        // returned when no Context is set.
        JniHelper.shared.context?.let { context ->
            val actManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val memInfo = ActivityManager.MemoryInfo()
            actManager.getMemoryInfo(memInfo)
            size = memInfo.availMem
        }
        return size
    }

    @Keep
    @JvmStatic
    fun getPhysicalMemoryTotalSize(): Long {
        var size: Long = 0
        JniHelper.shared.context?.let { context ->
            val actManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val memInfo = ActivityManager.MemoryInfo()
            actManager.getMemoryInfo(memInfo)
            size = memInfo.totalMem
        }
        return size
    }

    @Keep
    @JvmStatic
    fun getProcessPhysicalMemorySize(): Long {
        val memInfo = Debug.MemoryInfo()
        Debug.getMemoryInfo(memInfo)
        // Both stats are kilobyte strings, and the result is total PSS minus the system share in
        // bytes. For example, total-pss 50000 and system 8000 give (50000 - 8000) * 1024 =
        // 43008000. The result is zero when system is not smaller or when either string fails to
        // parse.
        val systemString = memInfo.getMemoryStat("summary.system")
        val javaString = memInfo.getMemoryStat("summary.total-pss")
        return try {
            val systemMem = systemString.toLong() * 1024
            val javaMem = javaString.toLong() * 1024
            if (javaMem > systemMem) {
                javaMem - systemMem
            } else {
                0
            }
        } catch (e: Exception) {
            0
        }
    }

    fun setKeepScreenOn(on: Boolean) {
        // Does nothing when no Activity is held.
        JniHelper.shared.activity?.let { activity->
            if (on) {
                activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            } else {
                activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        }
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
