/*
 * Shared composable body for the floating action button's icon, drawing the vector from e_2.a with
 * the content description "Floating action button."; GalleryComposableSingletons wraps it as
 * fabIconLambda.
 */
package app.gallery.compose;

import P.b_2;

import Q3.m_2;

import R.e_2;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import d4.p_2;

public final class GalleryFabIconLambda implements p_2 {
    public static final GalleryFabIconLambda INSTANCE = new GalleryFabIconLambda();

    public final void content(Composer composer, int changed) {
        // If the low two bits of changed are 2 and composer.h() returns true, K is called and the
        // icon is not drawn.
        if ((changed & 3) == 2 && composer.h()) {
            composer.K();
            return;
        }
        if (ComposerKt.J()) {
            ComposerKt.R(-838044905, changed, -1, "com.talrinia.lockit.timer.applock.presentation.tab_vault.gallery.ComposableSingletons$GalleryComposeKt.lambda-3.<anonymous> (GalleryCompose.kt:129)");
        }
        IconKt.b(e_2.a(b_2.a_2.a), "Floating action button.", null, 0L, composer, 48, 12);
        if (ComposerKt.J()) {
            ComposerKt.Q();
        }
    }

    @Override
    public Object invoke(Object composerObj, Object changedObj) {
        // Every invocation returns m_2.a after content finishes.
        content((Composer) composerObj, ((Number) changedObj).intValue());
        return m_2.a;
    }
}
