package alvirix.module.compose.theme

import androidx.compose.ui.unit.sp

/**
 * The app's text sizes (Kotlin twin of AppColors2.java): each tone is the sp of the number in its
 * name, for example tone12 = 12.sp. The named sizes screens use point at these tones; screens
 * also reach this table as AppFontSize, AppFontSizes, AppTextSize, AppTextSizes and FontSize.
 */
object AppColors2 {
    val tone8 = 8.sp
    val tone11 = 11.sp
    val tone12 = 12.sp
    val tone14 = 14.sp
    val tone16 = 16.sp
    val tone17 = 17.sp
    val tone18 = 18.sp
    val tone21 = 21.sp
    val tone24 = 24.sp
    val tone30 = 30.sp
    val tone80 = 80.sp

    // 12: captions and small notes
    val caption = tone12
    val small = tone12
    val fontSizeSmall = tone12
    val textSizeSmall = tone12
    val secondary = tone12

    // 14: body text
    val body = tone14
    val normal = tone14
    val regular = tone14
    val subtitle = tone14
    val sectionTitle = tone14
    val textSizeMedium = tone14

    // 16: emphasised text and buttons
    val medium = tone16
    val button = tone16
    val bottomSheetAction = tone16
    val textSizeLarge = tone16

    // 18: titles
    val title = tone18
    val titleFontSize = tone18
    val large = tone18

    // 24: page headlines
    val fontSize24sp = tone24
}

typealias AppFontSize = AppColors2
typealias AppFontSizes = AppColors2
typealias AppTextSize = AppColors2
typealias AppTextSizes = AppColors2
typealias FontSize = AppColors2
