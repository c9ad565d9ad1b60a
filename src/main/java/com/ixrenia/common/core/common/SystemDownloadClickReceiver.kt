/*
 * Opens the system downloads screen on any broadcast, started from the activity the tracker
 * reports as current; if none is tracked, nothing happens.
 */
package com.ixrenia.common.core.common

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import tracking.ActivityTracker

class SystemDownloadClickReceiver: BroadcastReceiver() {
	override fun onReceive(context: Context, intent: Intent) {
		val viewIntent = Intent()
		viewIntent.action = DownloadManager.ACTION_VIEW_DOWNLOADS
		viewIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
		ActivityTracker.instance.currentActivity?.startActivity(viewIntent)

	}


}
