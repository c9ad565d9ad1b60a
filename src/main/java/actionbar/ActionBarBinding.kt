package actionbar

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/** The share screen's action bar (layout share_action_bar), as view binding holds it. */
class ActionBarBinding(val root: LinearLayout, @JvmField val closeBtn: ImageView, @JvmField val titleText: TextView, @JvmField val actionText: TextView)
