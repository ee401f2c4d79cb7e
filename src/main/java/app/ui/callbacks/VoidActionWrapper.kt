/*
 * Turns a no-argument Kotlin lambda into a VoidAction whose run invokes it, exposing the lambda as
 * the function delegate.
 */
package app.ui.callbacks

import kotlin.jvm.internal.FunctionAdapter

// Equality and hash follow the wrapped function
class VoidActionWrapper(private val action: () -> Unit) : VoidAction, FunctionAdapter {
	override fun run() {
		action()
	}

	override fun getFunctionDelegate(): Function<*> {
		return action
	}

	override fun equals(other: Any?): Boolean {
		// Any FunctionAdapter VoidAction can match, including other classes.
		if (other is VoidAction && other is FunctionAdapter) {
			return functionDelegate == other.functionDelegate
		}
		return false
	}

	override fun hashCode(): Int {
		return functionDelegate.hashCode()
	}
}
