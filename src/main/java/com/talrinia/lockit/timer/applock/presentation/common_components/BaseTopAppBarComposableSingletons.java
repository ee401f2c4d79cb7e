/*
 * Holds two shared composable lambdas: topAppBarPreview wraps BaseTopAppBarTitleLambda and
 * topAppBarActions wraps BaseTopAppBarActionsLambda, each under the key that lambda traces with.
 * Only the actions lambda has a getter.
 */
package com.talrinia.lockit.timer.applock.presentation.common_components;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class BaseTopAppBarComposableSingletons {

    public static final BaseTopAppBarComposableSingletons instance = new BaseTopAppBarComposableSingletons();
    public static Function2 topAppBarPreview = ComposableLambdaKt.composableLambdaInstance(-1559021369, false, BaseTopAppBarTitleLambda.INSTANCE);
    public static Function3 topAppBarActions = ComposableLambdaKt.composableLambdaInstance(-194691771, false, BaseTopAppBarActionsLambda.INSTANCE);

    public final Function3 getTopAppBarActions() {
        return topAppBarActions;
    }
}
