/*
 * Holds three shared composable lambdas: two take only a Composer and changed flags, and one also
 * takes a ResponsiveDensity. Each is built once by composableLambdaInstance from its lambda's
 * INSTANCE. Each key, such as 1965652902 for responsiveWrapperFirst, matches the key that lambda
 * passes to traceEventStart, and a getter returns each field.
 */
package com.talrinia.lockit.timer.applock.presentation.common_components;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class AppResponsiveWrapperComposableSingletons {

    public static final AppResponsiveWrapperComposableSingletons instance = new AppResponsiveWrapperComposableSingletons();
    public static Function2 responsiveWrapperFirst = ComposableLambdaKt.composableLambdaInstance(1965652902, false, AppResponsiveWrapperFirstLambda.INSTANCE);
    public static Function2 responsiveWrapperSecond = ComposableLambdaKt.composableLambdaInstance(-1034874528, false, AppResponsiveWrapperSecondLambda.INSTANCE);
    public static Function3 responsiveWrapperDensity = ComposableLambdaKt.composableLambdaInstance(-1507277732, false, AppResponsiveWrapperDensityLambda.INSTANCE);

    public final Function2 getResponsiveWrapperFirst() {
        return responsiveWrapperFirst;
    }

    public final Function2 getResponsiveWrapperSecond() {
        return responsiveWrapperSecond;
    }

    public final Function3 getResponsiveWrapperDensity() {
        return responsiveWrapperDensity;
    }
}
