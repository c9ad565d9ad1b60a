/*
 * Fixed ids that name the rows kept in the settings_records table.
 */
package com.fendavo.data

class SettingsRecordID {
    companion object {
        const val settings = "settings"
        const val user = "user"
    }
}
