/*
 * Wraps a one-argument function as a LiveData Observer: each onChanged value goes straight to that
 * function, and its result is discarded.
 */
package com.talrinia.lockit.timer.applock.presentation.screen_home.tab_applimit

import androidx.lifecycle.Observer
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter

/**
 * Adapts a function to a LiveData observer.
 */
internal class ObserverAdapter(
    private val function: Function1<*, *>
) : Observer<Any?>, FunctionAdapter {
    @Suppress("UNCHECKED_CAST")
    private val typedFunction = function as Function1<Any?, Any?>
    
    override fun onChanged(value: Any?) {
        typedFunction.invoke(value)
    }
    
    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        // Equality accepts any object that is both an Observer and a FunctionAdapter, not only
        // ObserverAdapter, and compares only the wrapped functions; hashCode uses the same
        // function, so the two stay consistent.
        if (other !is Observer<*> || other !is FunctionAdapter) return false
        return getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
