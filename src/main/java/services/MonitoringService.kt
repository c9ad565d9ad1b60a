package services

import android.util.Log

/** Started with the crash and analytics reporting once the terms are agreed. */
class MonitoringService private constructor() {
    var started = false
        private set

    fun start() {
        started = true
        Log.i("MainActivity", "init monitoring started")
    }

    companion object {
        private val instance = MonitoringService()

        @JvmStatic
        fun getInstance() = instance
    }
}
