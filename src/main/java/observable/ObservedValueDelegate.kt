/*
 * Property delegate that stores an untyped value and calls onChange only when a write differs by
 * equals from the current value, so repeating the same value triggers nothing.
 */
package observable

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class ObservedValueDelegate(
    private var value: Any?,
    private val onChange: () -> Unit
) : ReadWriteProperty<Any?, Any?> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): Any? {
        return value
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Any?) {
        if (this.value != value) {
            this.value = value
            onChange()
        }
    }
}
