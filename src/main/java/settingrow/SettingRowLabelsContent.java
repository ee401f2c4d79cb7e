/*
 * Draws the text column of a settings row. The title uses the primary text color at tone 16, and
 * the subtitle below it uses the secondary text color at tone 12. The subtitle is left out when it
 * is null or empty, so items without a description show one line. SettingRowItemKt supplies an
 * already formatted, capitalized title.
 */
package settingrow;

import core.Unit;

import alvirix.module.compose.theme.AppColors;
import alvirix.module.compose.theme.AppColors2;
import alvirix.module.compose.theme.AppThemeKt;

import androidx.compose.foundation.layout.i_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.l_2;
import androidx.compose.ui.text.font.w_2;
import androidx.compose.ui.text.style.s_2;

import functions.Function3;

import app.components.AppTextKt;

public final class SettingRowLabelsContent implements Function3 {
    public final String title;
    /**
     * May be null; null and empty both mean no second line.
     */
    public final String subtitle;

    public SettingRowLabelsContent(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }

    public final void renderLabels(i_2 columnScope, Composer composer, int changed) {
        if ((changed & 0x11) == 16 && composer.h()) {
            composer.K();
            return;
        }
        if (l_2.J()) {
            l_2.R(-819951941, changed, -1,
                    "com.talrinia.lockit.timer.applock.presentation.screen_home.tab_settings.components.SettingRowItem.<anonymous>.<anonymous> (SettingRowItem.kt:183)");
        }
        long textColor = ((AppColors) composer.m(AppThemeKt.getLocalAppColors())).getTextPrimary();
        AppColors2 tones = AppColors2.INSTANCE;
        AppTextKt.AppTextImpl(title, null, textColor, tones.getTone16(),
                null, w_2.b.h(), null, 0L, null, null, 0L, s_2.a.b(),
                false, 0, 0, null, null, composer, 196608, 48, 128978);
        CharSequence subtitleText = subtitle;
        // Tested as a CharSequence so that null and length 0 take the same path. A subtitle made
        // only of spaces is still drawn.
        if (subtitleText != null && subtitleText.length() != 0) {
            AppTextKt.AppTextImpl(subtitle, null,
                    ((AppColors) composer.m(AppThemeKt.getLocalAppColors())).getTextSecondary(),
                    tones.getTone12(), null, null, null, 0L, null, null, 0L, 0,
                    false, 2, 0, null, null, composer, 0, 3072, 122866);
        }
        if (l_2.J()) {
            l_2.Q();
        }
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        // Casts the column scope, composer and flags, then returns Unit.INSTANCE.
        renderLabels((i_2) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
