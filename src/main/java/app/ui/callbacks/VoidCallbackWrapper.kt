/*
 * Turns a no-argument Kotlin lambda into a VoidCallback whose run invokes it, exposing the lambda
 * as the function delegate.
 */
package app.ui.callbacks

import kotlin.jvm.internal.FunctionAdapter

// Equality and hash follow the wrapped function
class VoidCallbackWrapper(private val action: () -> Unit) : VoidCallback, FunctionAdapter {
	override fun run() {
		action()
	}

	override fun getFunctionDelegate(): Function<*> {
		return action
	}

	override fun equals(other: Any?): Boolean {
		// Any FunctionAdapter VoidCallback can match, including other classes.
		if (other is VoidCallback && other is FunctionAdapter) {
			return functionDelegate == other.functionDelegate
		}
		return false
	}

	override fun hashCode(): Int {
		return functionDelegate.hashCode()
	}
}
