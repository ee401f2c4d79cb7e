/*
 * Draws a single text label for the email address field. It uses the localized email_address
 * string and the theme's primary text color, which is read from the current composition. A
 * Function2 caller reaches the drawing code through invoke.
 */
package recoveryemail.ui;

import alvirix.module.compose.theme.AppColors;
import alvirix.module.compose.theme.AppThemeKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.components.AppTextKt;
import app.resource.StringResource;

import functions.Function2;

import kotlin.Unit;

import res.StringResources;

public final class EmailLabelContent implements Function2 {
    public static final EmailLabelContent INSTANCE = new EmailLabelContent();

    public final void Content(Composer $composer, int $changed) {
        // When the low two bits of $changed equal 2 and the composer allows skipping, the previous
        // output is kept and the body jumps to its group end instead of drawing again.
        if ((($changed & 3) == 2) && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1269737143, $changed, -1, "com.talrinia.lockit.timer.applock.presentation.tab_settings.setrecoveryemail.ComposableSingletons$SetRecoveryEmailComposeKt.lambda-2.<anonymous> (SetRecoveryEmailCompose.kt:214)");
        }
        AppTextKt.AppTextImpl(StringResources.stringResource(StringResource.email_address, $composer, 0), null, ((AppColors) $composer.consume(AppThemeKt.getLocalAppColors())).getTextPrimary(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 131066);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // Adapts the untyped two-argument call to Content. A first argument that is not a
        // Composer, or a second that is not a Number, fails with a ClassCastException.
        Content((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
