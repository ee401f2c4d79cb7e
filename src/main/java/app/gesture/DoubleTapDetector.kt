/*
 * Wraps a platform GestureDetector whose listener records where a double tap happened and sets
 * tapState to 1. @JvmOverloads generates Java constructors for the defaulted slop and extraSlop
 * parameters. Slop defaults to twice the device's scaled touch slop.
 */
package app.gesture

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ViewConfiguration

internal class DoubleTapDetector @JvmOverloads constructor(
    private val context: Context,
    private val slop: Int = ViewConfiguration.get(context).scaledTouchSlop * 2,
    private val extraSlop: Int = 0,
    private val listener: DoubleTapListener
) {
    var tapX: Float = 0.0f
    var tapY: Float = 0.0f
    var tapState: Int = 0
    var enabled: Boolean = true
    var interceptEnabled: Boolean = true

    private var gestureDetector = GestureDetector(
        context,
        object : GestureDetector.SimpleOnGestureListener() {
            // Returning true reports the double tap as handled; tapX and tapY hold coordinates
            // relative to the view that received the event.
            override fun onDoubleTap(event: MotionEvent): Boolean {
                tapX = event.x
                tapY = event.y
                tapState = 1
                return true
            }
        }
    )

    companion object

    interface DoubleTapListener
}
