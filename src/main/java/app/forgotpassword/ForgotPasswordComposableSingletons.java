/*
 * Builds the five composable lambdas once, in the static initializer, by wrapping each lambda
 * class's INSTANCE with composableLambdaInstance and a fixed key. The getters only return the
 * stored fields.
 */
package app.forgotpassword;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import d4.p_2;
import d4.q_2;

// Composable lambda instances shared by the forgot-password screen
public final class ForgotPasswordComposableSingletons {
    public static final ForgotPasswordComposableSingletons INSTANCE = new ForgotPasswordComposableSingletons();

    public static p_2 placeholderContent;

    public static q_2 backIconContent;

    public static q_2 getCodeContent;

    public static q_2 verifyContent;

    public static q_2 noEmailContent;

    static {
        // Each key equals the one the wrapped lambda passes to traceEventStart, for example
        // 1742757987 for BackIconLambda, so the two should change together. placeholderContent has
        // no getter and is read through its public field.
        placeholderContent = ComposableLambdaKt.composableLambdaInstance(1125563163, false, PlaceholderLambda.INSTANCE);
        backIconContent = ComposableLambdaKt.composableLambdaInstance(1742757987, false, BackIconLambda.INSTANCE);
        getCodeContent = ComposableLambdaKt.composableLambdaInstance(-1002138945, false, GetCodeLambda.INSTANCE);
        verifyContent = ComposableLambdaKt.composableLambdaInstance(1078402457, false, VerifyLambda.INSTANCE);
        noEmailContent = ComposableLambdaKt.composableLambdaInstance(1150374123, false, NoEmailLambda.INSTANCE);
    }

    public final q_2 getBackIconContent() {
        return backIconContent;
    }

    public final q_2 getGetCodeContent() {
        return getCodeContent;
    }

    public final q_2 getVerifyContent() {
        return verifyContent;
    }

    public final q_2 getNoEmailContent() {
        return noEmailContent;
    }
}
