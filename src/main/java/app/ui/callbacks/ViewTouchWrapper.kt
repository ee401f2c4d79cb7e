/*
 * Turns a two-argument Kotlin lambda into a ViewTouch: onTouch hands both the view and the motion
 * event to it, and the lambda is exposed as the function delegate.
 */
package app.ui.callbacks

import android.view.MotionEvent
import android.view.View
import kotlin.jvm.internal.FunctionAdapter

// Equality and hash follow the wrapped function
class ViewTouchWrapper(private val action: (View, MotionEvent) -> Unit) : ViewTouch, FunctionAdapter {
	override fun onTouch(view: View, event: MotionEvent) {
		action(view, event)
	}

	override fun getFunctionDelegate(): Function<*> {
		return action
	}

	override fun equals(other: Any?): Boolean {
		// Any FunctionAdapter ViewTouch can match, not only this class.
		if (other is ViewTouch && other is FunctionAdapter) {
			return functionDelegate == other.functionDelegate
		}
		return false
	}

	override fun hashCode(): Int {
		return functionDelegate.hashCode()
	}
}
