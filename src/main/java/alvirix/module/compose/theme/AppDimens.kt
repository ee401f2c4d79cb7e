package alvirix.module.compose.theme

import androidx.compose.ui.unit.dp

/** Kotlin twin of AppDimens.java: each dimen is the dp of the number in its name. */
object AppDimens {
    val dimen4 = 4.dp
    val dimen8 = 8.dp
    val dimen12 = 12.dp
    val dimen16 = 16.dp
    val dimen20 = 20.dp
    val dimen24 = 24.dp
    val dimen48 = 48.dp
    val dimen52 = 52.dp
    val dimen92 = 92.dp

    val cornerRadius = dimen12
    val titleTextSize = AppColors2.tone16
    val subtitleTextSize = AppColors2.tone12
}
