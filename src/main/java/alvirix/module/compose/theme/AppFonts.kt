package alvirix.module.compose.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight

/** Kotlin twin of AppFonts.java. */
object AppFonts {
    /**
     * Builds one family from upright and italic pairs for each weight, starting with regular.
     * The light files are registered under two weights, Thin and Light, so both resolve to the
     * same pair of files.
     */
    fun nunitoSans(): FontFamily = FontFamily(
        Font(NunitoSansFonts.nunitosans_regular, FontWeight.Normal),
        Font(NunitoSansFonts.nunitosans_italic, FontWeight.Normal, FontStyle.Italic),
        Font(NunitoSansFonts.nunitosans_bold, FontWeight.Bold),
        Font(NunitoSansFonts.nunitosans_bolditalic, FontWeight.Bold, FontStyle.Italic),
        Font(NunitoSansFonts.nunitosans_medium, FontWeight.Medium),
        Font(NunitoSansFonts.nunitosans_mediumitalic, FontWeight.Medium, FontStyle.Italic),
        Font(NunitoSansFonts.nunitosans_black, FontWeight.Black),
        Font(NunitoSansFonts.nunitosans_blackitalic, FontWeight.Black, FontStyle.Italic),
        Font(NunitoSansFonts.nunitosans_light, FontWeight.Thin),
        Font(NunitoSansFonts.nunitosans_lightitalic, FontWeight.Thin, FontStyle.Italic),
        Font(NunitoSansFonts.nunitosans_extrabold, FontWeight.ExtraBold),
        Font(NunitoSansFonts.nunitosans_extrabolditalic, FontWeight.ExtraBold, FontStyle.Italic),
        Font(NunitoSansFonts.nunitosans_extralight, FontWeight.ExtraLight),
        Font(NunitoSansFonts.nunitosans_extralightitalic, FontWeight.ExtraLight, FontStyle.Italic),
        Font(NunitoSansFonts.nunitosans_light, FontWeight.Light),
        Font(NunitoSansFonts.nunitosans_lightitalic, FontWeight.Light, FontStyle.Italic),
        Font(NunitoSansFonts.nunitosans_semibold, FontWeight.SemiBold),
        Font(NunitoSansFonts.nunitosans_semibolditalic, FontWeight.SemiBold, FontStyle.Italic),
    )
}
