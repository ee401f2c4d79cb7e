/*
 * Keeps the bottom sheet's five composable lambdas as static singletons, each keyed with its
 * lambda's trace key and exposed through a getter. The surface lambdas read the badge lambdas back
 * through INSTANCE, so surfaceContent shows badgeTwoContent and surfaceTwoContent shows
 * badgeThreeContent.
 */
package com.talrinia.lockit.timer.applock.presentation.screen_home.dialogs;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import d4.p_2;

public final class AskPermissionSheetSingletons {
    public static final AskPermissionSheetSingletons INSTANCE = new AskPermissionSheetSingletons();

    public static p_2 titleContent = ComposableLambdaKt.composableLambdaInstance(1159931613, false, AskPermissionTitleLambda.INSTANCE);

    /**
     * Read by the surface lambda only when that lambda is invoked, by which time class
     * initialization has set every static field here.
     */
    public static p_2 badgeTwoContent = ComposableLambdaKt.composableLambdaInstance(-1286514041, false, AskPermissionBadgeTwoLambda.INSTANCE);

    public static p_2 surfaceContent = ComposableLambdaKt.composableLambdaInstance(959660332, false, AskPermissionSurfaceLambda.INSTANCE);

    public static p_2 badgeThreeContent = ComposableLambdaKt.composableLambdaInstance(1618378928, false, AskPermissionBadgeThreeLambda.INSTANCE);

    public static p_2 surfaceTwoContent = ComposableLambdaKt.composableLambdaInstance(-176598507, false, AskPermissionSurfaceTwoLambda.INSTANCE);

    public final p_2 getTitleContent() {
        return titleContent;
    }

    public final p_2 getBadgeTwoContent() {
        return badgeTwoContent;
    }

    public final p_2 getSurfaceContent() {
        return surfaceContent;
    }

    public final p_2 getBadgeThreeContent() {
        return badgeThreeContent;
    }

    public final p_2 getSurfaceTwoContent() {
        return surfaceTwoContent;
    }
}
