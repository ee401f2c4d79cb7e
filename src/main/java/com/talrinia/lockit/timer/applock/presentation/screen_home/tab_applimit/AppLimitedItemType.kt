/*
 * Reads items[index] only so that an out-of-range index throws, then returns null for every
 * position.
 */
package com.talrinia.lockit.timer.applock.presentation.screen_home.tab_applimit

import com.talrinia.lockit.timer.applock.models.entities.AppLimitTimeItem
import kotlin.jvm.functions.Function1

internal class AppLimitedItemType(
    private val items: List<AppLimitTimeItem>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
