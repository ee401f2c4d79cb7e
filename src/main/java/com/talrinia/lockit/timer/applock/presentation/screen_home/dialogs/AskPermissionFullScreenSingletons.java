/*
 * Keeps the full-screen permission prompt's composable lambdas as static singletons. Each is built
 * once at class load, keyed with its lambda's trace key. Three wrap two-argument bodies and one
 * wraps the three-argument pager body. Getters expose the icon, dismiss and pager instances.
 */
package com.talrinia.lockit.timer.applock.presentation.screen_home.dialogs;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import d4.p_2;
import d4.q_2;

public final class AskPermissionFullScreenSingletons {
    public static final AskPermissionFullScreenSingletons INSTANCE = new AskPermissionFullScreenSingletons();

    public static p_2 headerContent = ComposableLambdaKt.composableLambdaInstance(1238923554, false, FullScreenHeaderLambda.INSTANCE);

    public static p_2 iconContent = ComposableLambdaKt.composableLambdaInstance(2082029928, false, FullScreenIconLambda.INSTANCE);

    public static p_2 dismissContent = ComposableLambdaKt.composableLambdaInstance(-1737135536, false, FullScreenDismissLambda.INSTANCE);

    /**
     * Typed as q_2 rather than p_2 because its body takes an extra scope argument.
     */
    public static q_2 pagerContent = ComposableLambdaKt.composableLambdaInstance(-835399053, false, FullScreenPagerLambda.INSTANCE);

    public final p_2 getIconContent() {
        return iconContent;
    }

    public final p_2 getDismissContent() {
        return dismissContent;
    }

    public final q_2 getPagerContent() {
        return pagerContent;
    }
}
