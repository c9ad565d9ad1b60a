/*
 * Keeps the app's in-memory user settings and loads and saves them through the settings record in
 * SettingsStorage. load reads the record, decodes its JSON through SettingsOptionsModel and copies
 * each field over the current values. save goes the other way and stamps the record with the
 * current time. The password-error methods count failed attempts and timestamp the last one, and
 * getPwdLockRemainingSeconds derives a growing lockout from these. Each mutating helper calls save
 * right away, so the shared instance and storage stay in step.
 */
package com.fendavo.data

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

class SettingsOptions {

    var agreeTerms = false
    var unlockByPin = false
    var unlockByFingerprint = false
    var devRandomImportingDate = false
    var devAllowMultipleRepositories = false

    var pwdErrorCount = 0
    var pwdErrorTime: JsonDate? = null
    var repositoryAutoCloseSeconds: Long = 60 * 5 // 5 minutes
    var albumViewType = AlbumViewType.largeIcons

    var fingerprintData: String? = null
    var fingerprintRepositoryID: String? = null

    /**
     * Leaves every field as it is when no record exists or its JSON is malformed. A valid record
     * overwrites all fields, and any fields left out of the JSON are set to their defaults by
     * toOptions.
     */
    fun load(context: Context) {
        val settingsRecord = SettingsStorage.shared.read(context,
            SettingsRecordID.settings)
        settingsRecord?.let {
            val settings = try {
                val json = String(it.content, Charsets.UTF_8)
                val gson = Gson()
                val model = gson.fromJson(json, SettingsOptionsModel::class.java)
                model.toOptions()
            } catch (err: JsonSyntaxException) {
                // unreadable settings leave the current values untouched
                return
            }
            this.agreeTerms = settings.agreeTerms
            this.unlockByPin = settings.unlockByPin
            this.unlockByFingerprint = settings.unlockByFingerprint
            this.devRandomImportingDate = settings.devRandomImportingDate
            this.devAllowMultipleRepositories = settings.devAllowMultipleRepositories
            this.pwdErrorCount = settings.pwdErrorCount
            this.pwdErrorTime = settings.pwdErrorTime
            this.repositoryAutoCloseSeconds = settings.repositoryAutoCloseSeconds
            this.albumViewType = settings.albumViewType
            this.fingerprintData = settings.fingerprintData
            this.fingerprintRepositoryID = settings.fingerprintRepositoryID
        }
    }

    fun isFingerprintUnlockReady(): Boolean {
        if (!unlockByFingerprint) {
            return false
        }
        if (fingerprintData == null) {
            return false
        }
        return true
    }

    /**
     * True only when fingerprint unlock is on, fingerprint data is stored, the current
     * repository's key has a non-empty fingerprint-encrypted key, and the stored repository ID
     * equals the name of the directory holding the current repository's key file.
     */
    fun isFingerprintMatchingRepository(): Boolean {
        if (!unlockByFingerprint) {
            return false
        }
        if (fingerprintData == null) {
            return false
        }
        val key = Repositories.shared.currentRepository?.repositoryKey
        if (key == null) {
            return false
        }
        if ((key.fingerprintEncryptedKey?.length ?: 0) <= 0) {
            return false
        }
        return if (fingerprintRepositoryID?.isNotEmpty() == true) {
            val current = Repositories.shared.currentRepository
            val currentRepositoryID = current?.repositoryKeyFile?.parentFile?.name ?: ""
            fingerprintRepositoryID == currentRepositoryID
        } else {
            false
        }
    }

    fun updateUnlockByPin(context: Context, enabled: Boolean) {
        unlockByPin = enabled
        save(context)
    }

    /**
     * Clears only the error time, and only once the lock has run out (remaining 0). The error
     * count is kept. With fewer than 5 errors nothing is cleared, because the remaining time is
     * then -1.
     */
    fun clearExpiredPwdError(context: Context) {
        if (getPwdLockRemainingSeconds() == 0L) {
            pwdErrorTime = null
            save(context)
        }
    }

    fun recordPwdError(context: Context) {
        this.pwdErrorCount++
        this.pwdErrorTime = JsonDate.now()
        save(context)
    }

    fun resetPwdErrors(context: Context, unlockByPin: Boolean) {
        this.pwdErrorCount = 0
        this.pwdErrorTime = null
        this.unlockByPin = unlockByPin
        save(context)
    }

    /**
     * Returns -1 when no error is recorded or there are fewer than 5 errors, 0 once the lock has
     * expired, and otherwise the seconds left. Example: 6 errors gives (6 - 4) * 60 = 120 seconds,
     * counted from the last error time.
     */
    fun getPwdLockRemainingSeconds(): Long {
        val pwdErrorTime = this.pwdErrorTime ?: return -1

        val lockSeconds = if (this.pwdErrorCount < 5) {
            0L
        } else {
            (this.pwdErrorCount - 4).toLong() * 60 // 60 seconds per error beyond the 4th
        }
        if (lockSeconds == 0L) {
            return -1
        }

        val now = JsonDate.now()
        val unlockTime = JsonDate.plusSeconds(pwdErrorTime, lockSeconds)
        return if (unlockTime.isBefore(now)) {
            0 // pwd error lock has expired
        } else {
            now.secondsUntil(unlockTime)
        }
    }

    fun save(context: Context) {
        val model = SettingsOptionsModel(this)
        val gson = Gson()
        val json = gson.toJson(model)
        val content = json.toByteArray(Charsets.UTF_8)
        val record = SettingsRecord(SettingsRecordID.settings, content, JsonDate.now().toJsonString())
        SettingsStorage.shared.write(context, record)
    }

    class AlbumViewType {
        companion object {
            val largeIcons get() = LARGE_ICONS
            val tileList get() = TILE_LIST
            private const val LARGE_ICONS = "large_icons"
            private const val TILE_LIST = "tile_list"
        }
    }

    companion object {
        var shared = SettingsOptions()
            private set
    }
}
