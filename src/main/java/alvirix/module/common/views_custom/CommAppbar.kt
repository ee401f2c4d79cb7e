package alvirix.module.common.views_custom

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import databinding.CommAppbarBinding
import com.talrinia.lockit.timer.applock.R

class CommAppbar : LinearLayout {
    // kho view của appbar
    private var binding: CommAppbarBinding? = null

    /**
     * There is no Context-only constructor, so this view can only be created with attributes, for
     * example from XML.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        applyAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        applyAttributes(context, attrs)
    }

    // lấy thuộc tính stylelable truyền vào rồi xử lý
    fun applyAttributes(context: Context, attrs: AttributeSet) {
        val b: CommAppbarBinding = CommAppbarBinding.inflate(LayoutInflater.from(context), this, true)
        // This TypedArray must be recycled at the end, and nothing may be read from it afterwards.
        val typedArray: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.CommAppbar, 0, 0)

        // AppBarIcon Start
        val iconStart = typedArray.getResourceId(R.styleable.CommAppbar_iconStart, -1)
        // -1 means the attribute is absent, and the button then keeps its layout visibility.
        if (iconStart != -1) {
            b.buttonStart.setVisibility(VISIBLE)
            b.buttonStart.setImageResource(iconStart)
        }

        // AppBarIcon Near End
        val iconNearEnd = typedArray.getResourceId(R.styleable.CommAppbar_iconNearEnd, -1)
        // The button sits inside nearEndContainer, so both must be made visible.
        if (iconNearEnd != -1) {
            b.nearEndContainer.setVisibility(VISIBLE)
            b.buttonNearEnd.setVisibility(VISIBLE)
            b.buttonNearEnd.setImageResource(iconNearEnd)
        }

        // AppBarIcon End
        val iconEnd = typedArray.getResourceId(R.styleable.CommAppbar_iconEnd, -1)
        if (iconEnd != -1) {
            b.buttonEnd.setVisibility(VISIBLE)
            b.buttonEnd.setImageResource(iconEnd)
        }

        // AppBarText
        b.textTitle.setText(typedArray.getString(R.styleable.CommAppbar_textTitle))

        // AppBarTextFont
        val textFont = typedArray.getResourceId(R.styleable.CommAppbar_textFont, -1)
        if (textFont != -1) {
            b.textTitle.setTypeface(ResourcesCompat.getFont(context, textFont))
        }

        // AppBarTextSize
        val textSize: Float = typedArray.getDimension(R.styleable.CommAppbar_textSize, -1f)
        if (textSize != -1f) {
            b.textTitle.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_PX, textSize, typedArray.getResources().getDisplayMetrics()
                )
            )
        }

        // AppBarTextColor
        val textColor = typedArray.getResourceId(R.styleable.CommAppbar_textColor, -1)
        if (textColor != -1) {
            b.textTitle.setTextColor(ResourcesCompat.getColor(context.resources, textColor, context.theme))
        }

        // AppBarTextAllCaps
        b.textTitle.setAllCaps(typedArray.getBoolean(R.styleable.CommAppbar_textAllCaps, false))

        // AppBarLineUnder
        if (typedArray.getBoolean(R.styleable.CommAppbar_underline, true) == false) {
            b.root.setBackground(null)
        }

        // textColor is read a second time as a resolved color. When present, it overrides the
        // earlier setTextColor.
        val textColorValue: Int = typedArray.getColor(R.styleable.CommAppbar_textColor, -1)
        if (typedArray.hasValue(R.styleable.CommAppbar_textColor)) {
            b.textTitle.setTextColor(textColorValue)
        }

        typedArray.recycle()
        // binding is assigned only after every attribute is applied. Both constructors run this,
        // so the getters are non-null after construction.
        this.binding = b
    }


    // lấy button giao diện của app bar bên phải
    fun getAppbarButtonEnd(): ImageView? {
        // Null only if applyAttributes has not completed.
        return if (binding != null) binding!!.buttonEnd else null
    }

    // lấy button giao diện của app bar nằm cạnh nút bên phải
    fun getAppbarButtonNearEnd(): ImageView? {
        return if (binding != null) binding!!.buttonNearEnd else null
    }

    // lấy button giao diện của app bar bên trái
    fun getAppbarButtonStart(): ImageView? {
        return if (binding != null) binding!!.buttonStart else null
    }

    // lấy tiêu đề của app bar
    fun getAppbarTextTitle(): TextView? {
        return if (binding != null) binding!!.textTitle else null
    }

    // lấy layout tiêu đề của app bar
    fun getAppbarLayoutTitle(): LinearLayout? {
        return if (binding != null) binding!!.titleLayout else null
    }
}
