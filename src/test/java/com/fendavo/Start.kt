package com.fendavo

import android.net.Uri
import server.AccountServer
import org.gaul.s3proxy.AuthenticationType
import org.gaul.s3proxy.S3Proxy
import org.jclouds.ContextBuilder
import org.jclouds.blobstore.BlobStoreContext
import java.net.URI
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

/**
 * The start command of the README, not a test: it starts the account server stand-in, an
 * S3-compatible server for cloud sync, and AppActivity as a fresh install, prints the texts on its first screen and saves that screen as
 * target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class Start {
    private fun printTexts(view: View) {
        if (view is TextView && view.isShown && view.text.isNotBlank()) println(view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }

    @Test
    fun start() {
        val server = AccountServer(Uri.parse(BuildConfig.BASE_URL).port, BuildConfig.SIGN_KEY).start()
        // The bucket for cloud sync: key ID "local-key", secret "local-secret", bucket "vault".
        val blobs = ContextBuilder.newBuilder("transient").build(BlobStoreContext::class.java).blobStore
        val storage = S3Proxy.builder().blobStore(blobs).endpoint(URI.create(BuildConfig.S3_ENDPOINT)).ignoreUnknownHeaders(true)
            .awsAuthentication(AuthenticationType.AWS_V2_OR_V4, "local-key", "local-secret").build()
        storage.start()
        blobs.createContainerInLocation(null, "vault")
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val root = activity.window.decorView
        printTexts(root)
        val screen = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(screen))
        val png = File("target/start.png")
        png.outputStream().use { screen.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen saved as " + png.absolutePath)
        server.stop()
        storage.stop()
    }
}
