/*
 * Maps each of the sixteen NunitoSans variants to its generated R.font id, for AppFonts to read.
 */
package alvirix.module.compose.theme;

import com.talrinia.lockit.timer.applock.R;

public abstract class NunitoSansFonts {
    /**
     * The fields are public, static and not final, so an assignment changes what later
     * AppFonts.nunitosans() calls pick up, while families built earlier keep the old ids.
     */
    public static int nunitosans_black = R.font.nunitosans_black;
    public static int nunitosans_blackitalic = R.font.nunitosans_blackitalic;
    public static int nunitosans_bold = R.font.nunitosans_bold;
    public static int nunitosans_bolditalic = R.font.nunitosans_bolditalic;
    public static int nunitosans_extrabold = R.font.nunitosans_extrabold;
    public static int nunitosans_extrabolditalic = R.font.nunitosans_extrabolditalic;
    public static int nunitosans_extralight = R.font.nunitosans_extralight;
    public static int nunitosans_extralightitalic = R.font.nunitosans_extralightitalic;
    public static int nunitosans_italic = R.font.nunitosans_italic;
    public static int nunitosans_light = R.font.nunitosans_light;
    public static int nunitosans_lightitalic = R.font.nunitosans_lightitalic;
    public static int nunitosans_medium = R.font.nunitosans_medium;
    public static int nunitosans_mediumitalic = R.font.nunitosans_mediumitalic;
    public static int nunitosans_regular = R.font.nunitosans_regular;
    public static int nunitosans_semibold = R.font.nunitosans_semibold;
    public static int nunitosans_semibolditalic = R.font.nunitosans_semibolditalic;
}
