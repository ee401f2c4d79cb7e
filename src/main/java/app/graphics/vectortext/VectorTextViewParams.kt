/*
 * Holds optional settings for a text view with compound icons. Each side takes a drawable resource
 * id or a Drawable. Size, padding and tint can be given in pixels or as resources; null means
 * unset.
 */
package app.graphics.vectortext

import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.Px

/**
 * As a data class, equality and copy cover all eighteen properties. Only the three pixel sizes are
 * read-only.
 */
data class VectorTextViewParams constructor (
    @DrawableRes var drawableStartRes : Int? = null,
    @DrawableRes var drawableEndRes : Int? = null,
    @DrawableRes var drawableBottomRes : Int? = null,
    @DrawableRes var drawableTopRes : Int? = null,
    var drawableStart: Drawable? = null,
    var drawableEnd: Drawable? = null,
    var drawableBottom: Drawable? = null,
    var drawableTop: Drawable? = null,
    var isRtlLayout: Boolean = false,
    var contentDescription: CharSequence = "",
    @Px val compoundDrawablePadding: Int? = null,
    @Px val iconWidth : Int? = null,
    @Px val iconHeight : Int? = null,
    @DimenRes var compoundDrawablePaddingRes : Int? = null,
    @ColorInt var tintColor : Int? = null,
    @DimenRes var widthRes : Int? = null,
    @DimenRes var heightRes : Int? = null,
    @DimenRes var squareSizeRes : Int? = null,
)
