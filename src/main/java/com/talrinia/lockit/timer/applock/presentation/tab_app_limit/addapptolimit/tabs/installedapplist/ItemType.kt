package com.talrinia.lockit.timer.applock.presentation.tab_app_limit.addapptolimit.tabs.installedapplist

import com.talrinia.lockit.timer.applock.models.AppItem
import kotlin.jvm.internal.Lambda

/**
 * Content type for each lazy list row; every row has the same (null) type.
 */
class ItemType(
    private val items: List<AppItem>
) : Lambda<Any?>(1), Function1<Int, Any?> {
    /**
     * Returns null for every index, so all rows share one content type and can reuse each other's
     * layout.
     */
    override fun invoke(index: Int): Any? {
        val item = items[index]
        return null
    }
}
