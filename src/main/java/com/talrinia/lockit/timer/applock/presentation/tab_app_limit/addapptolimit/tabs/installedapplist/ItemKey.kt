package com.talrinia.lockit.timer.applock.presentation.tab_app_limit.addapptolimit.tabs.installedapplist

import com.talrinia.lockit.timer.applock.models.AppItem
import kotlin.jvm.internal.Lambda

/**
 * Key for each lazy list row, built from the row index and its app item.
 */
class ItemKey(
    private val key: Function2<Int, AppItem, Any>,
    private val items: List<AppItem>
) : Lambda<Any>(1), Function1<Int, Any> {

    /**
     * Throws IndexOutOfBoundsException when index is outside items, so the index must come from this
     * same list.
     */
    override fun invoke(index: Int): Any {
        return key.invoke(index, items[index])
    }
}
