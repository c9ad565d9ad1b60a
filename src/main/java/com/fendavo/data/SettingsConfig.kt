/*
 * Chooses the API base URL and cache reload interval by build type: debug builds reload every 60
 * seconds, other builds every 86400 seconds.
 */
package com.fendavo.data

import com.fendavo.BuildConfig

class SettingsConfig {

    internal val urlApiBase = if (BuildConfig.BUILD_TYPE == "debug") {
        "http://192.168.20.100:8080/api/"
    } else {
        "https://xx/api/"
    }

    internal val cacheReloadSeconds = if (BuildConfig.BUILD_TYPE == "debug") {
        60L
    } else {
        60 * 60 * 24L
    }
    
    companion object {
        private var shared = SettingsConfig()
    }
}
