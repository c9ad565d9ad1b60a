/*
 * A PIN-entry widget built on LinearLayout: it inflates its own layout and styles a title, six
 * fixed dot views, an error text and two RecyclerViews (keys and dots) from XML attributes.
 * Entered digits live in a private observable string, and every assignment to it repaints the six
 * dots through its observer. The TypedArray read in the constructor is kept as a field because the
 * observer and applyDefaultDotBackground both read colors from it later, so it must be assigned
 * before either runs. appendDigit grows the string and reports each digit, while updateDotsAdapter
 * keeps the dots grid and its adapter in step with the current length.
 */
package com.belrarel.pinview

import adapters.DotsAdapter
import adapters.KeysAdapter
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.belrarel.pinview.databinding.PinViewBinding
import kotlin.properties.Delegates

class PinView : LinearLayout {
    /**
     * Callbacks are plain function properties with no-op defaults, so invoking one before a caller
     * assigns it does nothing.
     */
    var setOnCompletedListener: (String) -> Unit = {}
    var setOnPinKeyClickListener: (String) -> Unit = {}
    private lateinit var dotsAdapter: DotsAdapter
    private lateinit var attributes: TypedArray
    private var _binding: PinViewBinding? = null
    /**
     * Throws NullPointerException if read before the constructor has bound the layout.
     */
    private val binding: PinViewBinding
        get() = _binding!!
    @JvmField var enabled = true

    /**
     * The only constructor needs a non-null AttributeSet, so the view is built from XML or with
     * explicit attributes.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // The layout is inflated without attaching and then added by addView; inside apply, this
        // is the inflated root, which is what PinViewBinding binds to.
        LayoutInflater.from(context)
            .inflate(R.layout.view_pin_view, this, false)
            .also { addView(it) }.apply {
                _binding = PinViewBinding.bind(this)
                // This must come before applyDefaultDotBackground below, which reads colors from
                // attributes; a lateinit read before assignment would throw.
                attributes = context.obtainStyledAttributes(attrs, R.styleable.PinView)
                binding.title.text = attributes.getString(R.styleable.PinView_title_text)
                // getDimensionPixelSize already returns pixels, hence the PX unit; the default is
                // 32 px.
                binding.title.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    attributes.getDimensionPixelSize(R.styleable.PinView_title_textSize, 32)
                        .toFloat()
                )

                applyDefaultDotBackground()

                // Every dot takes the single dot_width value for both width and height, so all six
                // are square, 30 px by default.
                binding.dot1.layoutParams.width =
                    attributes.getDimensionPixelSize(R.styleable.PinView_dot_width, 30)

                binding.dot1.layoutParams.height =
                    attributes.getDimensionPixelSize(R.styleable.PinView_dot_width, 30)

                binding.dot2.layoutParams.width =
                    attributes.getDimensionPixelSize(R.styleable.PinView_dot_width, 30)

                binding.dot2.layoutParams.height =
                    attributes.getDimensionPixelSize(R.styleable.PinView_dot_width, 30)

                binding.dot3.layoutParams.width =
                    attributes.getDimensionPixelSize(R.styleable.PinView_dot_width, 30)

                binding.dot3.layoutParams.height =
                    attributes.getDimensionPixelSize(R.styleable.PinView_dot_width, 30)

                binding.dot4.layoutParams.width =
                    attributes.getDimensionPixelSize(R.styleable.PinView_dot_width, 30)

                binding.dot4.layoutParams.height =
                    attributes.getDimensionPixelSize(R.styleable.PinView_dot_width, 30)

                binding.dot5.layoutParams.width =
                    attributes.getDimensionPixelSize(R.styleable.PinView_dot_width, 30)

                binding.dot5.layoutParams.height =
                    attributes.getDimensionPixelSize(R.styleable.PinView_dot_width, 30)

                binding.dot6.layoutParams.width =
                    attributes.getDimensionPixelSize(R.styleable.PinView_dot_width, 30)

                binding.dot6.layoutParams.height =
                    attributes.getDimensionPixelSize(R.styleable.PinView_dot_width, 30)

                // Both adapters receive this view and the same TypedArray.
                binding.keysRecycler.adapter =
                    KeysAdapter(this@PinView, attributes)

                // Kept in a field because updateDotsAdapter later sets its pinLength and refreshes
                // it.
                dotsAdapter =
                    DotsAdapter(this@PinView, attributes)

                binding.dotsRecycler.adapter = dotsAdapter

                binding.errorText.text = attributes.getString(R.styleable.PinView_errorText)
                binding.errorText.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX, attributes.getDimensionPixelSize(
                        R.styleable.PinView_errorText_textSize, 32
                    ).toFloat()
                )
                binding.errorText.setTextColor(
                    attributes.getColor(
                        R.styleable.PinView_errorText_textColor,
                        Color.RED
                    )
                )
            }
    }

    /**
     * Assigning the string repaints the dots through the observer, then the dots grid is resynced.
     */
    fun clear() {
        currentPinCode = ""
        updateDotsAdapter()
    }

    /**
     * A no-op on an empty PIN; for "123" the result is "12", and the observer puts dot3 back to
     * the default background.
     */
    fun deleteLast() {
        if (currentPinCode.isNotEmpty())
            currentPinCode = currentPinCode.dropLast(1)
    }

    /**
     * One wrapped bg_circle drawable, tinted with dot_backgroundColor (light gray by default), is
     * shared as the background of all six dots.
     */
    fun applyDefaultDotBackground() {
        with(DrawableCompat.wrap(resources.getDrawable(R.drawable.bg_circle, null))) {
            DrawableCompat.setTint(
                this, attributes.getColor(
                    R.styleable.PinView_dot_backgroundColor,
                    Color.LTGRAY
                )
            )

            binding.run {
                dot1.background = this@with
                dot2.background = this@with
                dot3.background = this@with
                dot4.background = this@with
                dot5.background = this@with
                dot6.background = this@with
            }
        }
    }

    /**
     * GONE rather than INVISIBLE, so hidden error text takes no layout space.
     */
    fun setErrorVisible(visible: Boolean) {
        if (visible)
            binding.errorText.visibility = View.VISIBLE
        else
            binding.errorText.visibility = View.GONE
    }

    /**
     * Fails with an exception unless dotsRecycler has a GridLayoutManager; span examples: length 0
     * gives 1, 3 gives 3, 12 gives 8, while pinLength gets the unclamped length.
     */
    fun updateDotsAdapter() {
        var currentLength = currentPinCode.length
        val layoutManager = binding.dotsRecycler.layoutManager as GridLayoutManager
        // One column per entered digit, kept between 1 and 8
        layoutManager.spanCount = if (currentLength > 8) 8 else if (currentLength < 1) 1 else currentLength
        dotsAdapter.pinLength = currentLength
        dotsAdapter.refresh()
    }

    /**
     * Read-only public access to the private entered string.
     */
    val pinCode: String
        get() = currentPinCode

    fun setEnable(enable: Boolean) {
        this.enabled = enable
    }

    fun setErrorText(title: String) {
        binding.errorText.text = title
    }

    fun setTitle(title: String) {
        binding.title.text = title
    }

    // On every change the dots are reset, then one dot per entered digit gets the active color
    private var currentPinCode: String by Delegates.observable("") { _, _, value ->
        with(
            DrawableCompat.wrap(
                resources.getDrawable(
                    R.drawable.bg_circle,
                    null
                )
            )
        ) {
            // Active dots use dot_activeColor, black by default.
            DrawableCompat.setTint(
                this, attributes.getColor(
                    R.styleable.PinView_dot_activeColor,
                    Color.BLACK
                )
            )

            // Length is never negative, so the defaults are restored on every change before
            // repainting; for "1234" dots 1 to 4 are active and 5 and 6 are default, and digits
            // past six change no dot.
            if (value.length >= 0)
                applyDefaultDotBackground()
            if (value.length >= 1)
                binding.dot1.background = this@with
            if (value.length >= 2)
                binding.dot2.background = this@with
            if (value.length >= 3)
                binding.dot3.background = this@with
            if (value.length >= 4)
                binding.dot4.background = this@with
            if (value.length >= 5)
                binding.dot5.background = this@with
            if (value.length >= 6)
                binding.dot6.background = this@with
        }
    }

    /**
     * Caps the PIN at 16 characters: at the limit the digit is dropped and the listener is not
     * called. Because the Int is appended as text, a value such as 12 adds two characters.
     */
    fun appendDigit(digit: Int) {
        if (currentPinCode.length < 16) {
            currentPinCode += digit
            setOnPinKeyClickListener("$digit")
        }
    }
}
