/*
 * Shared composable body that only calls GalleryComposeKt.galleryScreen;
 * GalleryComposableSingletons wraps it as contentLambda.
 */
package app.gallery.compose;

import Q3.m_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import d4.p_2;

public final class GalleryContentLambda implements p_2 {
    public static final GalleryContentLambda INSTANCE = new GalleryContentLambda();

    public final void content(Composer composer, int changed) {
        // Same early return as the other gallery bodies: changed with low bits 2 plus a true
        // composer.h() calls K and skips galleryScreen.
        if ((changed & 3) == 2 && composer.h()) {
            composer.K();
            return;
        }
        if (ComposerKt.J()) {
            ComposerKt.R(-731887323, changed, -1, "com.talrinia.lockit.timer.applock.presentation.tab_vault.gallery.ComposableSingletons$GalleryComposeKt.lambda-1.<anonymous> (GalleryCompose.kt:64)");
        }
        GalleryComposeKt.galleryScreen(composer, 0);
        if (ComposerKt.J()) {
            ComposerKt.Q();
        }
    }

    @Override
    public Object invoke(Object composerObj, Object changedObj) {
        // Casts the generic arguments back to a Composer and an int before running content.
        content((Composer) composerObj, ((Number) changedObj).intValue());
        return m_2.a;
    }
}
