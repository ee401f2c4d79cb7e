/*
 * Turns a Kotlin lambda into a ViewLongClick: onLongClick hands the view to it and returns
 * nothing, and the lambda doubles as the function delegate.
 */
package app.ui.callbacks

import android.view.View
import kotlin.jvm.internal.FunctionAdapter

// Equality and hash follow the wrapped function
class ViewLongClickWrapper(private val callback: (View) -> Unit) : ViewLongClick, FunctionAdapter {
	override fun onLongClick(view: View) {
		callback(view);
	}

	override fun getFunctionDelegate(): Function<*> {
		return callback
	}

	override fun equals(other: Any?): Boolean {
		// Any FunctionAdapter ViewLongClick can match, not only this class.
		if (other is ViewLongClick && other is FunctionAdapter) {
			return functionDelegate == other.functionDelegate
		}
		return false
	}

	override fun hashCode(): Int {
		return functionDelegate.hashCode()
	}
}
