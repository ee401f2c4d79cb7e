/*
 * Turns a Kotlin lambda into a ViewClick whose onClick hands the view to it, exposing that lambda
 * as the function delegate.
 */
package app.ui.callbacks

import android.view.View
import kotlin.jvm.internal.FunctionAdapter

// Equality and hash follow the wrapped function
class ViewClickWrapper(private val callback: (View) -> Unit) : ViewClick, FunctionAdapter {
	override fun onClick(view: View) {
		callback(view)
	}

	override fun getFunctionDelegate(): Function<*> {
		return callback
	}

	override fun equals(other: Any?): Boolean {
		// Any FunctionAdapter ViewClick can match, not only this class.
		if (other is ViewClick && other is FunctionAdapter) {
			return functionDelegate == other.functionDelegate
		}
		return false
	}

	override fun hashCode(): Int {
		return functionDelegate.hashCode()
	}
}
