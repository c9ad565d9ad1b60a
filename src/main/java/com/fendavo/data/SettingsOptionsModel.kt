/*
 * Serializable snapshot of SettingsOptions that Gson turns to and from JSON. Fields at their
 * default value are stored as null, so Gson by default leaves them out of the JSON, and toOptions
 * puts the defaults back when reading.
 */
package com.fendavo.data

class SettingsOptionsModel(options: SettingsOptions) {
    private var agreeTerms: Boolean? = if (options.agreeTerms) {
        options.agreeTerms
    } else {
        null
    }
    private var unlockByPin: Boolean? = if (options.unlockByPin) {
        options.unlockByPin
    } else {
        null
    }

    private var unlockByFingerprint: Boolean? = if (options.unlockByFingerprint) {
        options.unlockByFingerprint
    } else {
        null
    }

    private var devRandomImportingDate: Boolean? = if (options.devRandomImportingDate) {
        options.devRandomImportingDate
    } else {
        null
    }

    private var devAllowMultipleRepositories: Boolean? = if (options.devAllowMultipleRepositories) {
        options.devAllowMultipleRepositories
    } else {
        null
    }

    /**
     * A zero count is written as null and read back as 0.
     */
    private var pwdErrorCount: Int? = if (options.pwdErrorCount == 0) {
        null
    } else {
        options.pwdErrorCount
    }
    private var pwdErrorTime: String? = options.pwdErrorTime?.toJsonString()

    /**
     * The 300-second default (5 minutes) is stored as null; any other value, such as 600, is
     * written out.
     */
    private var repositoryAutoCloseSeconds: Long? = if (options.repositoryAutoCloseSeconds == 60 * 5.toLong()) {
        null
    } else {
        options.repositoryAutoCloseSeconds
    }

    /**
     * An empty view type becomes null and is read back as largeIcons rather than as an empty
     * string.
     */
    private var albumViewType: String? = if (options.albumViewType.isEmpty()) {
        null
    } else {
        options.albumViewType
    }

    private var fingerprintData: String? = options.fingerprintData
    private var fingerprintRepositoryID: String? = options.fingerprintRepositoryID

    /**
     * Builds a fresh SettingsOptions and maps each null field to its default: false for flags, 0
     * errors, no error time, 300 seconds for auto-close and large icons for the view type. The
     * error time string is parsed back with JsonDate.parse.
     */
    fun toOptions(): SettingsOptions {
        val options = SettingsOptions()
        options.agreeTerms = this.agreeTerms ?: false
        options.unlockByPin = this.unlockByPin ?: false
        options.unlockByFingerprint = this.unlockByFingerprint ?: false
        options.devRandomImportingDate = this.devRandomImportingDate ?: false
        options.devAllowMultipleRepositories = this.devAllowMultipleRepositories ?: false
        options.pwdErrorCount = this.pwdErrorCount ?: 0
        options.pwdErrorTime = if (this.pwdErrorTime == null) {
            null
        } else {
            JsonDate.parse(this.pwdErrorTime!!)
        }
        options.repositoryAutoCloseSeconds = this.repositoryAutoCloseSeconds ?: 60 * 5 // default to 5 minutes
        options.albumViewType = this.albumViewType ?: SettingsOptions.AlbumViewType.largeIcons
        options.fingerprintRepositoryID = this.fingerprintRepositoryID
        options.fingerprintData = this.fingerprintData
        return options
    }
}
