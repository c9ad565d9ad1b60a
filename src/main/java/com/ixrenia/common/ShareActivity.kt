/*
 * Receives files shared from other apps through ACTION_SEND and ACTION_SEND_MULTIPLE intents and
 * hosts a ShareFragment in its container. During onCreate it reads the EXTRA_STREAM Uri or Uris
 * for image and video types and stores them, with the intent's MIME type, in a ShareViewModel kept
 * in this activity's ViewModelStore. Plain text is only logged. Subclasses can run code ahead of
 * super.onCreate by overriding preCreate.
 */
package com.ixrenia.common

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import androidx.lifecycle.ViewModelLazy
import share.ShareFragment
import viewmodel.ShareViewModel

// 接收其他app分享的文件。
abstract class ShareActivity : CommonActivity() {
	/**
	 * The ViewModel is created on first access of shareViewModel, so a plain-text share never
	 * creates it.
	 */
	private val shareViewModelLazy: ViewModelLazy<ShareViewModel> =
		ViewModelLazy(ShareViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory }, { defaultViewModelCreationExtras })
	private val shareViewModel get() = shareViewModelLazy.value
	
	// 在 super.onCreate 之前调用，供子类覆盖
	protected open fun preCreate() {
	
	}
	
	override fun onCreate(savedInstanceState: Bundle?) {
		preCreate()
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_share)
		
		// The fragment is added only on a fresh start, because after recreation the
		// FragmentManager restores it and adding another would stack a duplicate.
		if (null == savedInstanceState) {
			supportFragmentManager.beginTransaction()
				.add(R.id.activity_container, ShareFragment())
				.commit()
		}
		
		supportActionBar?.setDisplayHomeAsUpEnabled(true)
		
		if (intent?.action == Intent.ACTION_SEND) {
			if ("text/plain" == intent.type) { //纯文本
				val extras = intent.getStringExtra(Intent.EXTRA_TEXT)
				extras?.also { Log.d("ShareActivity", "handleSendText: $it") }
			} else if (intent.type?.startsWith("image/") == true) { //图片
				handleSendImage(intent)
			} else if (intent.type?.startsWith("video/") == true) { //视频
				handleSendImage(intent) // 处理视频的方式与图片相同
			}
		} else if (intent?.action == Intent.ACTION_SEND_MULTIPLE) {
			if (intent.type?.startsWith("image/") == true) { //多张图片
				handleSendMultipleImages(intent)
			} else if (intent.type?.startsWith("video/") == true) { //多个视频
				handleSendMultipleImages(intent) // 处理多个视频的方式与多个图片相同
			}
		}
		
	}
	
	private fun handleSendImage(intent: Intent) {
		(intent.getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM) as? Uri)?.let { streamUri ->
			Log.d("ShareActivity", "handleSendImage: $streamUri")
			// The single Uri is wrapped in a one-element list so both share paths store the same
			// list type; a stream that is not a Uri is ignored.
			shareViewModel.sharedUris = mutableListOf(streamUri)
			shareViewModel.mimeType = intent.type
		}
	}
	
	private fun handleSendMultipleImages(intent: Intent) {
		intent.getParcelableArrayListExtra<Parcelable>(Intent.EXTRA_STREAM)?.let { streamUris ->
			streamUris.forEach { Log.d("ShareActivity", "handleSendMultipleImages: $it") }
			// Each element is cast to Uri, so any non-Uri parcelable in the list throws
			// ClassCastException.
			shareViewModel.sharedUris = streamUris.map { it as Uri }.toMutableList()
			shareViewModel.mimeType = intent.type
		}
	}
}
