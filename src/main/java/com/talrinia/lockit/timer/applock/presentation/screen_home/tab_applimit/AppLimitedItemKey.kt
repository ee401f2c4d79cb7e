/*
 * Gives each list position a key by reading items[index] and passing the index and that item to
 * keyFactory; an index outside items throws IndexOutOfBoundsException.
 */
package com.talrinia.lockit.timer.applock.presentation.screen_home.tab_applimit

import com.talrinia.lockit.timer.applock.models.entities.AppLimitTimeItem
import kotlin.jvm.functions.Function1

/**
 * Key function for lazy list items.
 */
internal class AppLimitedItemKey(
    private val keyFactory: (Int, AppLimitTimeItem) -> Any,
    private val items: List<AppLimitTimeItem>
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        val item = items[index]
        return keyFactory(index, item)
    }
}
