/*
 * Draws a 24-by-24 back image, described as "BackIcon", tinted with the icon tint of the AppColors
 * read through getLocalAppColors, as one shared composable body that GalleryComposableSingletons
 * wraps as backIconLambda.
 */
package app.gallery.compose;

import Q3.m_2;

import alvirix.module.compose.theme.AppColors;
import alvirix.module.compose.theme.AppThemeKt;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorFilter;

import d4.p_2;

import n0.c_2;

import u0.i_2;

import app.resource.DrawableResources;

public final class GalleryBackIconLambda implements p_2 {
    public static final GalleryBackIconLambda INSTANCE = new GalleryBackIconLambda();

    public final void content(Composer composer, int changed) {
        // When the low two bits of changed equal 2 and composer.h() returns true, K is called and
        // nothing is drawn; any other value of changed always draws.
        if ((changed & 3) == 2 && composer.h()) {
            composer.K();
            return;
        }
        if (ComposerKt.J()) {
            ComposerKt.R(2057692506, changed, -1, "com.talrinia.lockit.timer.applock.presentation.tab_vault.gallery.ComposableSingletons$GalleryComposeKt.lambda-2.<anonymous> (GalleryCompose.kt:106)");
        }
        // The tint is read from the composition on every run, so a theme with different app colors
        // recolors the image without touching this call.
        ImageKt.a(c_2.c(DrawableResources.ic_back, composer, 0), "BackIcon", SizeKt.i(SizeKt.v(Modifier.a, i_2.g(24)), i_2.g(24)), null, null, 0.0f, ColorFilter.Companion.b(ColorFilter.b, ((AppColors) composer.m(AppThemeKt.getLocalAppColors())).getIconTint(), 0, 2, null), composer, 432, 56);
        if (ComposerKt.J()) {
            ComposerKt.Q();
        }
    }

    @Override
    public Object invoke(Object composerObj, Object changedObj) {
        // Unboxes the changed flags from the generic two-argument call and returns m_2.a once
        // drawing ends.
        content((Composer) composerObj, ((Number) changedObj).intValue());
        return m_2.a;
    }
}
