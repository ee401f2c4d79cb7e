/*
 * Builds one font family from the NunitoSans resource ids in NunitoSansFonts, pairing each id with
 * a weight from w_2.b and, for italic files, a style from r_2.b, then combining all entries with
 * j_2.a.
 */
package alvirix.module.compose.theme;

import androidx.compose.ui.text.font.g_2;
import androidx.compose.ui.text.font.h_2;
import androidx.compose.ui.text.font.j_2;
import androidx.compose.ui.text.font.m_2;
import androidx.compose.ui.text.font.r_2;
import androidx.compose.ui.text.font.w_2;

public final class AppFonts {
    public static final AppFonts INSTANCE = new AppFonts();

    /**
     * A new family is built on every call, from the NunitoSansFonts field values at that moment.
     */
    public final h_2 nunitosans() {
        int nunitosans_regular = NunitoSansFonts.nunitosans_regular;
        w_2.a_2 weights = w_2.b;
        // Mask 12 leaves the third and fourth arguments of m_2.b to their defaults; italic entries
        // pass styles.a() as the third argument and use mask 8, which defaults only the fourth.
        g_2 regular = m_2.b(nunitosans_regular, weights.g(), 0, 0, 12, (Object) null);
        int nunitosans_italic = NunitoSansFonts.nunitosans_italic;
        w_2 normalWeight = weights.g();
        r_2.a_2 styles = r_2.b;
        // Eighteen entries go to j_2.a: the light and lightitalic ids appear twice, once with
        // weights.i() and once with weights.e(), so those two weights get the same files.
        return j_2.a(regular, m_2.b(nunitosans_italic, normalWeight, styles.a(), 0, 8, (Object) null), m_2.b(NunitoSansFonts.nunitosans_bold, weights.b(), 0, 0, 12, (Object) null), m_2.b(NunitoSansFonts.nunitosans_bolditalic, weights.b(), styles.a(), 0, 8, (Object) null), m_2.b(NunitoSansFonts.nunitosans_medium, weights.f(), 0, 0, 12, (Object) null), m_2.b(NunitoSansFonts.nunitosans_mediumitalic, weights.f(), styles.a(), 0, 8, (Object) null), m_2.b(NunitoSansFonts.nunitosans_black, weights.a(), 0, 0, 12, (Object) null), m_2.b(NunitoSansFonts.nunitosans_blackitalic, weights.a(), styles.a(), 0, 8, (Object) null), m_2.b(NunitoSansFonts.nunitosans_light, weights.i(), 0, 0, 12, (Object) null), m_2.b(NunitoSansFonts.nunitosans_lightitalic, weights.i(), styles.a(), 0, 8, (Object) null), m_2.b(NunitoSansFonts.nunitosans_extrabold, weights.c(), 0, 0, 12, (Object) null), m_2.b(NunitoSansFonts.nunitosans_extrabolditalic, weights.c(), styles.a(), 0, 8, (Object) null), m_2.b(NunitoSansFonts.nunitosans_extralight, weights.d(), 0, 0, 12, (Object) null), m_2.b(NunitoSansFonts.nunitosans_extralightitalic, weights.d(), styles.a(), 0, 8, (Object) null), m_2.b(NunitoSansFonts.nunitosans_light, weights.e(), 0, 0, 12, (Object) null), m_2.b(NunitoSansFonts.nunitosans_lightitalic, weights.e(), styles.a(), 0, 8, (Object) null), m_2.b(NunitoSansFonts.nunitosans_semibold, weights.h(), 0, 0, 12, (Object) null), m_2.b(NunitoSansFonts.nunitosans_semibolditalic, weights.h(), styles.a(), 0, 8, (Object) null));
    }
}
