/*
 * Shows pinLength identical dots, one for each digit entered. Each dot gets its tinted circle
 * background once, when its holder is created. Binding sets nothing, because the dots do not
 * differ by position. After changing pinLength, a caller must call refresh so that RecyclerView
 * reads the new count.
 */
package adapters

import android.content.res.TypedArray
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import com.belrarel.pinview.PinView
import com.belrarel.pinview.R

/** One dot for each digit entered, in the PinView's active colour. */
class DotsAdapter(private val pinView: PinView, private val attributes: TypedArray) : RecyclerView.Adapter<DotsAdapter.DotHolder>() {
    /**
     * The dot count that getItemCount reports; 0 shows an empty row.
     */
    var pinLength = 0

    class DotHolder(val dot: View) : RecyclerView.ViewHolder(dot)

    fun refresh() = notifyDataSetChanged()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DotHolder {
        val dot = LayoutInflater.from(parent.context).inflate(R.layout.item_pin_dot, parent, false)
        val background = DrawableCompat.wrap(pinView.resources.getDrawable(R.drawable.bg_circle, null))
        /**
         * A PinView without dot_activeColor set gets black dots.
         */
        DrawableCompat.setTint(background, attributes.getColor(R.styleable.PinView_dot_activeColor, Color.BLACK))
        dot.background = background
        return DotHolder(dot)
    }

    override fun getItemCount() = pinLength

    override fun onBindViewHolder(holder: DotHolder, position: Int) {
    }
}
