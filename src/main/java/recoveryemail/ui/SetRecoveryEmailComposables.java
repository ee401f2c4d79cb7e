/*
 * Holds the two composable lambda objects that wrap EmailLabelContent and ScreenPreviewContent,
 * built once when the class is initialized. Each is created under the same key that its Content
 * method passes to traceEventStart.
 */
package recoveryemail.ui;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import functions.Function2;

public final class SetRecoveryEmailComposables {
    public static Function2 emailLabelLambda;
    public static final SetRecoveryEmailComposables INSTANCE = new SetRecoveryEmailComposables();
    public static Function2 screenPreviewLambda = ComposableLambdaKt.composableLambdaInstance(1080934097, false, ScreenPreviewContent.INSTANCE);

    static {
        Function2 composableLambdaInstance = ComposableLambdaKt.composableLambdaInstance(-1269737143, false, EmailLabelContent.INSTANCE);
        emailLabelLambda = composableLambdaInstance;
    }

    public final Function2 getEmailLabelLambda() {
        return emailLabelLambda;
    }
}
