/*
 * Reacts to a DownloadManager broadcast only when its id matches SystemDownload.downloadId. It
 * queries that download's byte counts and status, maps the status to a DownloadStatus state code
 * and percent, and toasts on the current activity for finished (6) or failed (3) states; other
 * states are silent.
 */
package com.ixrenia.common.core.common

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.widget.Toast
import com.ixrenia.common.R
import core.SystemDownload
import core.SystemDownload.DownloadStatus
import tracking.ActivityTracker

class SystemDownloadCompletedReceiver: BroadcastReceiver() {
	override fun onReceive(context: Context, intent: Intent) {
		// A missing extra yields -1, which returns at the next check unless the stored id is also
		// -1.
		val downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
		if (SystemDownload.downloadId != downloadId) return
		var bytesSoFar = 0L
		var totalSize = 0L
		var status = 0
		run { //获取下载信息
			var cursor: Cursor? = null
			try {
				val query = DownloadManager.Query().setFilterById(downloadId)
				val dm =
					context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
				// The return leaves onReceive itself, since run is inline; finally still closes
				// any cursor that was opened.
				cursor = dm.query(query) ?: return
				if (!cursor.moveToFirst()) return
				bytesSoFar = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)).toLong()
				totalSize = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES)).toLong()
				status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS))
			} finally {
				cursor?.close()
			}
		}
		// The percent is computed in Long and clamped, e.g. 512 of 2048 bytes gives 100*512/2048 =
		// 25; an unknown total of 0 or less gives 0.
		val progress = if (0 < totalSize) {
			(100 * bytesSoFar / totalSize).toInt().coerceAtLeast(0).coerceAtMost(100)
		} else 0
		val downloadStatus = when (status) {
			DownloadManager.STATUS_PAUSED -> DownloadStatus(4, progress) //暂停
			DownloadManager.STATUS_PENDING -> DownloadStatus(5, progress) //挂起
			DownloadManager.STATUS_RUNNING -> DownloadStatus(2, progress) //下载中
			// Success always reports 100 whatever the byte counts read.
			DownloadManager.STATUS_SUCCESSFUL -> DownloadStatus(6, 100) //完成
			DownloadManager.STATUS_FAILED -> DownloadStatus(3, progress) //失败
			0 -> DownloadStatus(1, progress) //未知
			else -> DownloadStatus(1, 0) //未知
		}
		
		run { //提示下载结果
			when (downloadStatus.state) {
				6 -> {
					ActivityTracker.instance.currentActivity?.let { activity ->
						Toast.makeText(activity, activity.getString(R.string.versionUpdateDownloadTaskFinished), Toast.LENGTH_LONG).show()
					}
				}
				3 -> {
					ActivityTracker.instance.currentActivity?.let { activity ->
						Toast.makeText(activity, activity.getString(R.string.versionUpdateDownloadTaskFailed), Toast.LENGTH_LONG).show()
					}
				}
			}
		}
	}
}
