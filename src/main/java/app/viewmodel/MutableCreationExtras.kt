/*
 * Extras seeded by copying entries from a map or from another CreationExtras, then read by key and
 * written through the set operator.
 */
package app.viewmodel

class MutableCreationExtras constructor(initialExtras: Map<CreationExtras.Key, Any?>) : CreationExtras() {

    init {
        extras.putAll(initialExtras)
    }

    constructor(initialExtras: CreationExtras = CreationExtras.Empty) : this(initialExtras.extras)

    override fun get(key: Key): Any? = extras[key]


    /**
     * Sets a value for [key] in the [CreationExtras].
     */
    operator fun <T> set(key: Key, value: T) {
        extras[key] = value
    }
}
