/*
 * Wraps the three gallery composable bodies once, when the class loads, and keeps them in static
 * fields so every caller shares the same wrapped instances.
 */
package app.gallery.compose;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import d4.p_2;

public final class GalleryComposableSingletons {
    public static final GalleryComposableSingletons INSTANCE;
    public static p_2 backIconLambda;
    public static p_2 contentLambda;
    public static p_2 fabIconLambda;

    static {
        GalleryComposableSingletons galleryComposableSingletons = new GalleryComposableSingletons();
        INSTANCE = galleryComposableSingletons;
        // Each key passed here matches the key its wrapped body passes to ComposerKt.R, so keep
        // each pair in step when changing either.
        contentLambda = ComposableLambdaKt.c(-731887323, false, GalleryContentLambda.INSTANCE);
        backIconLambda = ComposableLambdaKt.c(2057692506, false, GalleryBackIconLambda.INSTANCE);
        fabIconLambda = ComposableLambdaKt.c(-838044905, false, GalleryFabIconLambda.INSTANCE);
    }

    public final p_2 getBackIconLambda() {
        return backIconLambda;
    }

    public final p_2 getFabIconLambda() {
        return fabIconLambda;
    }
}
