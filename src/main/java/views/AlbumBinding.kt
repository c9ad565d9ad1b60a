package views

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.ixrenia.common.R

/** The feedback screen's views (layout feedback_main), as view binding holds them. */
class AlbumBinding(val root: LinearLayout, @JvmField val label: TextView, @JvmField val button: Button) {
    companion object {
        @JvmStatic
        fun bind(view: View) = AlbumBinding(view as LinearLayout, view.findViewById(R.id.feedback_version), view.findViewById(R.id.feedback_button))
    }
}
