/*
 * Exposes the permissions-required page's composable lambda as one static field. The field is
 * built at class initialisation by wrapping PermissionsRequiredContent.instance under the key that
 * body traces with.
 */
package com.talrinia.lockit.timer.applock.presentation.screen_introduction.pages;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

/**
 * ComposableSingletons$PermissionsRequiredPageKt
 */
public final class PermissionsRequiredPageSingletons {
    public static final PermissionsRequiredPageSingletons instance = new PermissionsRequiredPageSingletons();
    public static Function2 permissionsRequiredContent = ComposableLambdaKt.composableLambdaInstance(1940650505, false, PermissionsRequiredContent.instance);

    public final Function2 getPermissionsRequiredContent() {
        return permissionsRequiredContent;
    }
}
