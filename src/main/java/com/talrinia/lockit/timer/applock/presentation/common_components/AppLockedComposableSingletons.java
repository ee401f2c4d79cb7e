/*
 * Keeps two shared composable lambdas, the locked-screen preview and the more-vert icon. Each is
 * wrapped by composableLambdaInstance under the same key its render passes to traceEventStart, and
 * only the icon has a getter.
 */
package com.talrinia.lockit.timer.applock.presentation.common_components;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class AppLockedComposableSingletons {

    public static final AppLockedComposableSingletons instance = new AppLockedComposableSingletons();
    public static Function2 appLockedPreview = ComposableLambdaKt.composableLambdaInstance(1908288409, false, AppLockedPreviewLambda.INSTANCE);
    public static Function3 moreVertIcon = ComposableLambdaKt.composableLambdaInstance(1766543092, false, MoreVertIconLambda.INSTANCE);

    public final Function3 getMoreVertIcon() {
        return moreVertIcon;
    }
}
