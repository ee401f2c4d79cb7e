/*
 * Inflates a view holding a big and a small TextView and styles both from the CommTextBigSmall XML
 * attributes. Both constructors call applyAttributes, which reads the attributes in a fixed order,
 * so later steps can override earlier ones: big font and color are copied to the small text first,
 * then replaced by the small-specific values. The binding is stored only after all attributes are
 * applied and the TypedArray is recycled.
 */
package alvirix.module.common.views_custom

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import databinding.CommTextBigSmallBinding
import com.talrinia.lockit.timer.applock.R

class CommTextBigSmall : LinearLayout {
    /**
     * Stays null until applyAttributes finishes; txtvBig and txtvSmall return null until then.
     */
    private var binding: CommTextBigSmallBinding? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        applyAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        applyAttributes(context, attrs)
    }

    fun applyAttributes(context: Context, attrs: AttributeSet) {
        // attachToRoot is true, so the inflated children are added to this LinearLayout itself.
        val b: CommTextBigSmallBinding = CommTextBigSmallBinding.inflate(LayoutInflater.from(context), this, true)
        val typedArray: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.CommTextBigSmall, 0, 0)

        // Set text for big and small TextView
        b.textBig.setText(typedArray.getString(R.styleable.CommTextBigSmall_textBigStr))
        b.textSmall.setText(typedArray.getString(R.styleable.CommTextBigSmall_textSmallStr))

        // Set font for big and small TextView
        val textBigFont = typedArray.getResourceId(R.styleable.CommTextBigSmall_textBigFont, -1)
        // The big font is applied to both views as a default. The small font check just below runs
        // later and replaces it on textSmall when set.
        if (textBigFont != -1) {
            b.textBig.setTypeface(ResourcesCompat.getFont(context, textBigFont))
            b.textSmall.setTypeface(ResourcesCompat.getFont(context, textBigFont))
        }
        val textSmallFont = typedArray.getResourceId(R.styleable.CommTextBigSmall_textSmallFont, -1)
        if (textSmallFont != -1) {
            b.textSmall.setTypeface(ResourcesCompat.getFont(context, textSmallFont))
        }

        // Set color for big and small TextView
        val textBigColor = typedArray.getResourceId(R.styleable.CommTextBigSmall_textBigColor, -1)
        // The big color is copied to textSmall as a default, so the two match unless a small color
        // is given.
        if (textBigColor != -1) {
            b.textBig.setTextColor(ResourcesCompat.getColor(context.resources, textBigColor, context.theme))
            b.textSmall.setTextColor(ResourcesCompat.getColor(context.resources, textBigColor, context.theme))
        }
        val textSmallColor = typedArray.getResourceId(R.styleable.CommTextBigSmall_textSmallColor, -1)
        if (textSmallColor != -1) {
            b.textSmall.setTextColor(textSmallColor)
        }

        // Set text size for big TextView and proportional small TextView
        val textBigSizePx =
            typedArray.getDimensionPixelSize(R.styleable.CommTextBigSmall_textBigSize, -1)
        // getDimensionPixelSize returns pixels, and setTextSize(Float) takes sp, so the value is
        // divided by density. For example, 48px at density 3 gives 16sp for textBig, 16 / 1.5 ≈
        // 10.67sp for textSmall, and a bottom margin of 16 / 6 = 2.67, truncated to 2.
        if (textBigSizePx != -1) {
            val scale: Float = context.getResources().getDisplayMetrics().density
            val textBigSizeSp = textBigSizePx / scale
            b.textBig.setTextSize(textBigSizeSp)
            b.textSmall.setTextSize((textBigSizeSp / 1.5).toFloat())

            // Set margin bottom for textSmall based on textBigSize
            val smallParams: LinearLayout.LayoutParams = b.textSmall.getLayoutParams() as LinearLayout.LayoutParams
            val marginBottom = (textBigSizeSp / 6).toInt()
            // setMargins takes pixels, so the sp-derived number is used directly as a pixel count.
            smallParams.setMargins(
                smallParams.marginStart,
                smallParams.topMargin,
                smallParams.marginEnd,
                (marginBottom)
            )
            b.textSmall.setLayoutParams(smallParams)
        }


        // Set text size for small TextView
        val textSmallSizePx =
            typedArray.getDimensionPixelSize(R.styleable.CommTextBigSmall_textSmallSize, -1)
        // This runs after the big-size block, so an explicit small size replaces the 1.5 ratio.
        // The margin set from the big size stays.
        if (textSmallSizePx != -1) {
            val scale: Float = context.getResources().getDisplayMetrics().density
            val textSmallSizeSp = textSmallSizePx / scale
            b.textSmall.setTextSize(textSmallSizeSp)
        }

        // Set margin bottom for textBig
        val textBigMarginBottomPx =
            typedArray.getDimensionPixelSize(R.styleable.CommTextBigSmall_textBigMarginBottom, -1)
        if (textBigMarginBottomPx != -1) {
            val scale: Float = context.getResources().getDisplayMetrics().density
            // For example, 30px at density 3 gives 10. The margin itself is set from the pixel
            // value.
            val textBigMarginBottomDp = textBigMarginBottomPx / scale
            val params: LinearLayout.LayoutParams = b.textBig.getLayoutParams() as LinearLayout.LayoutParams
            params.setMargins(
                params.marginStart,
                params.topMargin,
                params.marginEnd,
                textBigMarginBottomPx
            )
            b.textBig.setLayoutParams(params)
        }

        // Set allCaps for big and small TextView
        b.textBig.setAllCaps(typedArray.getBoolean(R.styleable.CommTextBigSmall_textBigAllCaps, false))
        b.textSmall.setAllCaps(typedArray.getBoolean(R.styleable.CommTextBigSmall_textSmallAllCaps, false))

        // Set color for big TextView
        val textBigColorValue: Int = typedArray.getColor(R.styleable.CommTextBigSmall_textBigColor, -1)
        // getColor resolves both color resources and literal colors. The hasValue check keeps the
        // -1 default, which is opaque white, from being applied when the attribute is missing.
        // When present, it overrides the color set earlier for textBig.
        if (typedArray.hasValue(R.styleable.CommTextBigSmall_textBigColor)) {
            b.textBig.setTextColor(textBigColorValue)
        }

        // Set color for small TextView
        val textSmallColorValue: Int = typedArray.getColor(R.styleable.CommTextBigSmall_textSmallColor, -1)
        // When textSmallColor is present, this replaces any color given to textSmall earlier,
        // including the big color copied over above.
        if (typedArray.hasValue(R.styleable.CommTextBigSmall_textSmallColor)) {
            b.textSmall.setTextColor(textSmallColorValue)
        }


        // Recycling comes after the last attribute read, since the TypedArray must not be used
        // once recycled.
        typedArray.recycle()
        this.binding = b
    }

    // lấy textview giao diện của text bên trên
    val txtvBig: TextView?
        get() = if (binding != null) binding!!.textBig else null

    // lấy textview giao diện của text bên dưới
    val txtvSmall: TextView?
        get() = if (binding != null) binding!!.textSmall else null
}
