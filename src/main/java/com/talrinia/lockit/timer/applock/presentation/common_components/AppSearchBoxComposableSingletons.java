/*
 * Holds three shared composable lambdas for the search box: a preview, the filter icon, and a
 * close button taking an extra argument. Each is wrapped by composableLambdaInstance with the key
 * its render traces under. SearchBoxCloseButtonLambda reads searchFilterIcon through
 * getSearchFilterIcon on instance and uses it as its button content.
 */
package com.talrinia.lockit.timer.applock.presentation.common_components;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class AppSearchBoxComposableSingletons {

    public static final AppSearchBoxComposableSingletons instance = new AppSearchBoxComposableSingletons();
    public static Function2 searchBoxPreview = ComposableLambdaKt.composableLambdaInstance(603512931, false, AppSearchBoxPreviewLambda.INSTANCE);
    public static Function2 searchFilterIcon = ComposableLambdaKt.composableLambdaInstance(14398198, false, SearchFilterIconLambda.INSTANCE);
    public static Function3 searchBoxCloseButton = ComposableLambdaKt.composableLambdaInstance(312345715, false, SearchBoxCloseButtonLambda.INSTANCE);

    public final Function2 getSearchFilterIcon() {
        return searchFilterIcon;
    }

    public final Function3 getSearchBoxCloseButton() {
        return searchBoxCloseButton;
    }
}
