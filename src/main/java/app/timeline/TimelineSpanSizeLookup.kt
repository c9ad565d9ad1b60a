package app.timeline

import androidx.recyclerview.widget.GridLayoutManager
import app.album2.MediaAdapter

/** Every timeline row takes the one span of the timeline's grid. */
class TimelineSpanSizeLookup(private val adapter: MediaAdapter) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int = 1
}
