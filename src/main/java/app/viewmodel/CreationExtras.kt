/*
 * Base for keyed extras held in a mutable map; equality and hash use only that map, and Empty
 * answers null for every key.
 */
package app.viewmodel

abstract class CreationExtras  {

    interface Key

    object Empty : CreationExtras() {
        override fun get(key: Key): Any? = null

    }

    val extras = mutableMapOf<Key, Any?>()


    abstract fun get(key: Key): Any?


    override fun equals(other: Any?): Boolean =
        other is CreationExtras && extras == other.extras


    override fun hashCode(): Int = extras.hashCode()

    override fun toString(): String = "CreationExtras(extras=$extras)"


    companion object {

    }
}
