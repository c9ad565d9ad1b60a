package app.timeline

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ads.ItemKind
import app.album2.ItemClickListener
import app.album2.ItemLongClickListener
import com.ixrenia.common.databinding.ItemTimelineGroupTitleBinding
import com.ixrenia.common.databinding.ItemTimelineIconBinding

/** A timeline row: the head, a day's title or a file; file rows report taps and long presses. */
class TimelineItemViewHolder(
    view: View,
    @JvmField val kind: ItemKind,
    tapListener: (Int, Nothing) -> Any?,
    longPressListener: (Int, Nothing) -> Any?,
) : RecyclerView.ViewHolder(view) {
    @JvmField
    val binding: ViewBinding = when (kind) {
        ItemKind.TITLE -> ItemTimelineGroupTitleBinding.bind(view)
        ItemKind.FILE -> ItemTimelineIconBinding.bind(view)
        ItemKind.SEPARATOR -> ViewBinding { view }
    }

    init {
        if (binding is ItemTimelineIconBinding) {
            val clickListener = ItemClickListener(this, tapListener, 1)
            view.setOnClickListener(clickListener)
            binding.checkBox.setOnClickListener(clickListener)
            view.setOnLongClickListener(ItemLongClickListener(this, longPressListener, 1))
        }
    }
}
