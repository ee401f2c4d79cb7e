/*
 * Holds the two composable lambdas of the add-security-email page as static fields. Each field
 * wraps a stateless singleton under a fixed key that matches the key its body passes to
 * traceEventStart. The fields are built once when the class is initialised, and the getters hand
 * back those same objects.
 */
package com.talrinia.lockit.timer.applock.presentation.screen_introduction.pages;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * ComposableSingletons$AddSecurityEmailPageKt
 */
public final class AddSecurityEmailPageSingletons {
    public static final AddSecurityEmailPageSingletons instance = new AddSecurityEmailPageSingletons();
    public static Function3 addSecurityEmailContent = ComposableLambdaKt.composableLambdaInstance(-1042539385, false, AddSecurityEmailContent.instance);
    public static Function2 addSecurityEmailLabel = ComposableLambdaKt.composableLambdaInstance(-1277896769, false, AddSecurityEmailLabel.instance);

    public final Function3 getAddSecurityEmailContent() {
        return addSecurityEmailContent;
    }

    public final Function2 getAddSecurityEmailLabel() {
        return addSecurityEmailLabel;
    }
}
