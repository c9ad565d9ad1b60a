package viewbinding

import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/** The help screen's views (layout fragment_help), as view binding holds them; kind names the layout. */
class ViewBinding(val root: ConstraintLayout, @JvmField val progressBar: ProgressBar, @JvmField val textView: TextView, val kind: Int)
