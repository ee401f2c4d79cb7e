/*
 * Holds an optional background colour for a native ad template, set through Builder; if it is
 * never set, backgroundColor stays null and NativeTemplateView.setStyles leaves the background as
 * it is.
 */
package alvirix.module.common.advertisements.native_ad

import android.graphics.drawable.ColorDrawable

/** How a native ad template is painted: its background. */
class NativeTemplateStyle private constructor(val backgroundColor: ColorDrawable?) {
    class Builder {
        private var backgroundColor: ColorDrawable? = null

        fun withBackgroundColor(backgroundColor: ColorDrawable): Builder = apply {
            this.backgroundColor = backgroundColor
        }

        fun build(): NativeTemplateStyle = NativeTemplateStyle(backgroundColor)
    }
}
