/*
 * Holds private update-download state: an APK URL, a download ID and its State, which starts at
 * Default.
 */
package com.fendavo.data

object ClientUpdate
{
  private const val _cacheFolderName = "update"

  private var apkUrl = ""
  private var updateDownloadId: Long = 0
  private var updateDownloadIdState = State.Default

  enum class State
  {
    Default,
    Downloading,
    Success,
    Failed,
  }
}
