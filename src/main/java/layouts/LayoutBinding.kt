package layouts

import androidx.coordinatorlayout.widget.CoordinatorLayout
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar

/** The share screen's views (layout share_main), as view binding holds them. */
class LayoutBinding(
    val root: CoordinatorLayout,
    @JvmField val button: Button,
    @JvmField val contentLayout: LinearLayout,
    @JvmField val emptyLayout: LinearLayout,
    @JvmField val list: RecyclerView,
    @JvmField val message: TextView,
    @JvmField val toolbar: MaterialToolbar,
)
