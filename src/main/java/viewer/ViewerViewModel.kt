package viewer

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton

/** The views of the web screen (layout web_server) that RepositoryWebFragment looks up and keeps. */
class ViewerViewModel(
    val root: ConstraintLayout,
    val userView: TextView,
    val actionButton: MaterialButton,
    val addressView: TextView,
    val iconView: ImageView,
    @Suppress("UNUSED_PARAMETER") flags: Int,
)
