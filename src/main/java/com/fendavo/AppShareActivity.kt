/*
 * Receives share intents: it runs the startup hooks and app configuration before super.onCreate,
 * shows a CacheFragment on first creation, and then routes ACTION_SEND and ACTION_SEND_MULTIPLE by
 * MIME type. Image and video shares store their URIs and the intent's MIME type in the
 * activity-scoped ShareViewModel, and plain-text shares are only logged.
 */
package com.fendavo

import app.album.BaseActivity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import androidx.activity.viewModels
import app.cache.CacheFragment
import app.config.AppUtils
import share.ShareViewModel
import startup.StartupHooks

class AppShareActivity : BaseActivity() {
    /**
     * viewModels() scopes the view model to this activity, so its values survive configuration
     * changes.
     */
    private val viewModel: ShareViewModel by viewModels()

    private fun handleSendText(intent: Intent) {
        intent.getStringExtra(Intent.EXTRA_TEXT)?.let { text ->
            Log.d("ShareActivity", "handleSendText: $text")
        }
    }

    /**
     * A missing or non-Uri EXTRA_STREAM leaves the view model unchanged; a single Uri is stored as
     * a one-element list.
     */
    private fun handleSendImage(intent: Intent) {
        (intent.getParcelableExtra<Parcelable?>(Intent.EXTRA_STREAM) as? Uri)?.let { it ->
            Log.d("ShareActivity", "handleSendImage: $it")
            viewModel.uris = listOf(it)
            viewModel.mimeType = intent.type
        }
    }

    private fun handleSendMultipleImages(intent: Intent) {
        // Every element is cast to Uri, so a non-Uri element throws instead of being skipped.
        intent.getParcelableArrayListExtra<Parcelable?>(Intent.EXTRA_STREAM)?.let { uris ->
            uris.forEach { uri ->
                Log.d("ShareActivity", "handleSendMultipleImages: $uri")
            }

            viewModel.uris = List(uris.size) {
                uris[it] as Uri
            }.toList()
            viewModel.mimeType = intent.type
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A share can start the process: it starts the way AppActivity does.
        StartupHooks.install(this)
        AppUtils.configure(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app_share)
        // After recreation the fragment manager restores the existing fragment, so it is replaced
        // only on first creation.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, CacheFragment())
                .commit()
        }

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
        }

        // Get intent, action and MIME type
        intent?.run {
            // Videos go through the same handlers as images; other actions, and MIME types other
            // than text/plain, image or video, are ignored.
            when {
                action == Intent.ACTION_SEND -> {
                    if ("text/plain" == type) {
                        handleSendText(this)
                    } else if (type?.startsWith("image/") == true) {
                        handleSendImage(this)
                    } else if (type?.startsWith("video/") == true) {
                        handleSendImage(this)
                    }
                }

                action == Intent.ACTION_SEND_MULTIPLE -> {
                    if (type?.startsWith("image/") == true) {
                        handleSendMultipleImages(this)
                    } else if (type?.startsWith("video/") == true) {
                        handleSendMultipleImages(this)
                    }
                }
            }
        }

    }

}
