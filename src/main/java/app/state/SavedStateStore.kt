/*
 * Keeps saved values by key, mirrors each change into any state flow registered for that key, and
 * builds a Bundle from all values when saveState is called.
 */
package app.state

import I1.f_2
import I1.j_2
import R0.d_2
import android.os.Bundle
import kotlinx.coroutines.flow.MutableStateFlow

class SavedStateStore(initialValues: Map<String, Any?> = emptyMap()) {
    private val values = initialValues.toMutableMap()
    private val providers = mutableMapOf<String, f_2.b_2>()
    private val stateFlows = mutableMapOf<String, MutableStateFlow<Any?>>()
    private val mutableStateFlows = mutableMapOf<String, MutableStateFlow<Any?>>()

    val savedStateProvider = f_2.b_2 { saveState() }

    fun saveState(): Bundle {
        // Flow values are copied in first and provider results second, so a provider wins over a
        // flow under the same key; both loops run over copies of the maps.
        mutableStateFlows.toMap().forEach { (k, v) ->
            putValue(k, v.value)
        }

        providers.toMap().forEach { (k, v) ->
            putValue(k, v.a())
        }

        val bundle = d_2.a(
            *values.map {
                it.key to it.value
            }.toTypedArray())
        j_2.a(bundle)
        return bundle
    }

    fun putValue(key: String, value: Any?) {
        values[key] = value

        stateFlows[key]?.value = value
        mutableStateFlows[key]?.value = value
    }
}
