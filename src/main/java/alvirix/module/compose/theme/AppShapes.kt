package alvirix.module.compose.theme

import androidx.compose.foundation.shape.RoundedCornerShape

/** Shapes shared by screens; a button has AppButton's default corners. */
object AppShapes {
    val button = RoundedCornerShape(AppDimens.dimen8)
}
