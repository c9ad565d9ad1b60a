/*
 * A twelve-key PIN pad, where a key's position in keys is its place on the grid. Each bound key's
 * click goes to the PinView. A digit is appended as an Int, delete removes the last digit and
 * reports the key, and done passes the current pinCode to the completed listener. Clicks do
 * nothing while pinView.enabled is false.
 */
package adapters

import android.content.res.TypedArray
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belrarel.pinview.PinView
import com.belrarel.pinview.R

/** The PIN pad: digits 1 to 9, then delete, 0 and done. */
class KeysAdapter(private val pinView: PinView, private val attributes: TypedArray) : RecyclerView.Adapter<KeysAdapter.KeyHolder>() {
    /**
     * Positions 9 and 11 hold DELETE and DONE, so the bottom row reads delete, 0, done.
     */
    private val keys = listOf("1", "2", "3", "4", "5", "6", "7", "8", "9", DELETE, "0", DONE)

    class KeyHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KeyHolder {
        val text = LayoutInflater.from(parent.context).inflate(R.layout.item_pin_key, parent, false) as TextView
        text.setTextColor(attributes.getColor(R.styleable.PinView_keys_textColor, Color.BLACK))
        return KeyHolder(text)
    }

    override fun getItemCount() = keys.size

    override fun onBindViewHolder(holder: KeyHolder, position: Int) {
        val key = keys[position]
        holder.text.text = key
        // The listener is set again at every bind and replaces the old one, so a recycled holder
        // acts for its new key.
        holder.text.setOnClickListener {
            // A PIN view disabled by the lockout takes no key, as a disabled field takes no text.
            if (!pinView.enabled) return@setOnClickListener
            when (key) {
                DELETE -> {
                    pinView.deleteLast()
                    pinView.setOnPinKeyClickListener(key)
                }
                DONE -> pinView.setOnCompletedListener(pinView.pinCode)
                else -> pinView.appendDigit(key.toInt())
            }
        }
    }

    companion object {
        /**
         * These symbols are both the labels and the values that the click handler matches, so
         * toInt is reached only for the keys "0" to "9".
         */
        const val DELETE = "⌫"
        const val DONE = "✓"
    }
}
