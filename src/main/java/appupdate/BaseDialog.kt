/*
 * Base for dialogs sharing one window setup: a transparent background, full width with wrapped
 * height, and a 16dp side margin. The three nullable style lambdas are only stored here, and
 * nothing in this class calls them. setupDialogWindow does nothing while window is null.
 */
package appupdate

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup

abstract class BaseDialog(
    context: Context,
    val dialogStyle: (() -> Unit)? = null,
    val titleStyle: (() -> Unit)? = null,
    val bodyStyle: (() -> Unit)? = null
) : Dialog(context) {

    fun setupDialogWindow(dimAmount: Float? = null, gravity: Int? = null) {
        window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.CENTER)
            val margin =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, context.resources.displayMetrics)
            attributes = this.attributes.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT  // Full width
                height = ViewGroup.LayoutParams.WRAP_CONTENT // Wrap height
                // horizontalMargin is a fraction of screen width, not pixels: 16dp at density 2.75
                // is 44px, which on a 1080px-wide screen gives about 0.041.
                horizontalMargin = margin / context.resources.displayMetrics.widthPixels
            }
            dimAmount?.let {
                setDimAmount(it)
            }
            // Applied last, so a caller's gravity overrides the CENTER set above.
            gravity?.let {
                setGravity(it)
            }
        }
    }
}
