// Stand-in for PhotoView, which no registry here serves: an ImageView that reports taps with their
// position relative to the view (0..1). It does not zoom.
package com.github.chrisbanes.photoview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView

fun interface OnPhotoTapListener {
    fun onPhotoTap(view: ImageView, x: Float, y: Float)
}

class PhotoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    private var photoTapListener: OnPhotoTapListener? = null

    fun setOnPhotoTapListener(listener: OnPhotoTapListener) {
        photoTapListener = listener
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val listener = photoTapListener ?: return super.onTouchEvent(event)
        if (event.action == MotionEvent.ACTION_UP && width > 0 && height > 0) {
            listener.onPhotoTap(this, event.x / width, event.y / height)
        }
        return true
    }
}
