package model

/**
 * One entry of the lock theme list: a theme of the lock_theme collection (its id, thumbnail URL
 * and zip paths in the file store), the built-in "default" entry, or an ad slot.
 */
class ThemeListItem(
    val id: String? = null,
    val themeThumb: String? = null,
    val themePackGs: String? = null,
    val themePack: String? = null,
) {
    private var ad = false

    val isAd: Boolean get() = ad

    fun setAd(isAd: Boolean) {
        ad = isAd
    }
}
