/*
 * Pads the bottom of a ConstraintLayout by the height of whatever covers the lower part of the
 * window, such as the soft keyboard, so content can stay above it. It listens to global layouts
 * only while attached and recomputes that height on each pass. A public flag can stop the padding
 * from being changed.
 */
package com.talrinia.lockit.timer.applock.presentation.legacy

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import com.talrinia.lockit.timer.applock.utils.DisplayUtils

class ConstraintLayoutAvoidingKeyboard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), ViewTreeObserver.OnGlobalLayoutListener {
    var allowToUpdatePadding: Boolean = true

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewTreeObserver.removeOnGlobalLayoutListener(this)
    }

    override fun onGlobalLayout() {
        val r = Rect()
        getWindowVisibleDisplayFrame(r)
        var navigationBarH = 0
        var screenHeight = rootView.height
        if (DisplayUtils.hasNavigationBar(getContext())) {
            screenHeight -= r.bottom
            navigationBarH = DisplayUtils.getNavigationBarHeight(getContext())
        } else {
            screenHeight -= r.bottom
        }
        // The covered height is the root view height minus the visible frame's bottom, less the
        // navigation bar height when one exists; e.g. root 2000, bottom 1200 and bar 100 give 700.
        val keyboardHeight = screenHeight - navigationBarH

        // Adjust the padding accordingly.
        if (allowToUpdatePadding) {
            // Any result of 100 or less, negatives included, sets the padding back to zero.
            setBottomPadding(if (keyboardHeight <= 100) 0 else keyboardHeight)
        }
    }

    // Sets padding to the bottom of this layout.
    fun setBottomPadding(value: Int) {
        // Left, top and right padding are set to zero on every call rather than kept.
        setPadding(0, 0, 0, value)
    }
}
