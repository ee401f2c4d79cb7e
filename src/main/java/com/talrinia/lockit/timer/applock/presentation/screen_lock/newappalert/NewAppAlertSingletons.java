/*
 * Holds the new-app alert's three composable lambdas as static fields: the full-screen body and
 * the later and lock-now labels. Each field wraps a stateless singleton under the key that
 * singleton traces with and is built once at class initialisation. The two getters return the
 * stored label wrappers.
 */
package com.talrinia.lockit.timer.applock.presentation.screen_lock.newappalert;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * ComposableSingletons$NewAppAlertActivityComposeKt
 */
public final class NewAppAlertSingletons {
    public static final NewAppAlertSingletons instance = new NewAppAlertSingletons();
    public static Function2 newAppAlertPreviewContent = ComposableLambdaKt.composableLambdaInstance(1860833078, false, NewAppAlertPreviewContent.instance);
    public static Function3 newAppAlertLaterLabel = ComposableLambdaKt.composableLambdaInstance(1622303322, false, NewAppAlertLaterLabel.instance);
    public static Function3 newAppAlertLockNowLabel = ComposableLambdaKt.composableLambdaInstance(-481337514, false, NewAppAlertLockNowLabel.instance);

    public final Function3 getNewAppAlertLaterLabel() {
        return newAppAlertLaterLabel;
    }

    public final Function3 getNewAppAlertLockNowLabel() {
        return newAppAlertLockNowLabel;
    }
}
