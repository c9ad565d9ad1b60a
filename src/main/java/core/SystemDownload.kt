package core

/** The app's update download through Android's DownloadManager, and a download's state as reported. */
object SystemDownload {
    /** The id that DownloadManager gave the update download; 0 while none was started. */
    @JvmStatic
    var downloadId = 0L

    /** state: 1 unknown, 2 running, 3 failed, 4 paused, 5 pending, 6 done; progress in percent. */
    class DownloadStatus(val state: Int, val progress: Int)
}
