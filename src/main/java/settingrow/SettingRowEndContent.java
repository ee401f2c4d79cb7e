/*
 * Draws the trailing part of one settings row: an accent-tinted lock icon when the item is a pro
 * feature, then one ending chosen by the item. The three plain security toggles (app lock status,
 * new-app alert, biometric) get a bare switch. Advanced protection gets a switch inside a centered
 * box built by SettingRowSwitchContent, which can show loading. Every other item gets a right
 * arrow unless it is pro or the app version entry. SettingRowItemKt builds one instance per row
 * from values it has already read, and this class only reads its fields.
 */
package settingrow;

import core.Unit;

import alvirix.module.compose.extentions.PreviewModifiers;
import alvirix.module.compose.theme.AppColors;
import alvirix.module.compose.theme.AppThemeKt;

import androidx.compose.foundation.layout.K_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.b_2;
import androidx.compose.runtime.l_2;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.u0_2;

import com.talrinia.lockit.timer.applock.presentation.common_components.AppSwitchCustomizeTimeKt;
import com.talrinia.lockit.timer.applock.values.SettingMenuItems;

import functions.Function1;
import functions.Function2;
import functions.Function3;

import app.components.AppBoxKt;
import app.components.AppIconKt;

import app.resource.DrawableResources;

import unit.Dp;

public final class SettingRowEndContent implements Function3 {
    /**
     * Set by the row from SecurityMenuItems.isProFeature, so it is false for every developer item.
     */
    public final boolean isPro;
    public final Enum item;
    /**
     * Unboxed in the bare-switch branch, so it must be non-null for the three plain toggle items.
     */
    public final Boolean toggleValue;
    /**
     * Called as onToggle(newValue, item), and its result is cast to Boolean.
     */
    public final Function2 onToggle;
    public final State loadingState;

    public SettingRowEndContent(boolean isPro, Enum item, Boolean toggleValue, Function2 onToggle, State loadingState) {
        this.isPro = isPro;
        this.item = item;
        this.toggleValue = toggleValue;
        this.onToggle = onToggle;
        this.loadingState = loadingState;
    }

    /**
     * Passes the new switch value first and the item second, then unboxes the returned Boolean. A
     * callback that returns anything else fails the cast.
     */
    private static final boolean invokeToggle(Function2 onToggle, Enum item, boolean value) {
        return (Boolean) onToggle.invoke(value, item);
    }

    public final void renderEnd(K_2 rowScope, Composer composer, int changed) {
        if ((changed & 0x11) == 16 && composer.h()) {
            composer.K();
            return;
        }
        if (l_2.J()) {
            l_2.R(1149123494, changed, -1,
                    "com.talrinia.lockit.timer.applock.presentation.screen_home.tab_settings.components.SettingRowItem.<anonymous>.<anonymous> (SettingRowItem.kt:201)");
        }
        composer.U(1702725883);
        // The lock icon is drawn in addition to the ending chosen below. A pro item that is not a
        // toggle ends with only the lock, because the arrow branch skips pro items.
        if (isPro) {
            AppIconKt.appIconResource(DrawableResources.ic_app_to_lock_list_locked, null, 0.0F, 0.0F, null,
                    u0_2.i(((AppColors) composer.m(AppThemeKt.getLocalAppColors())).getAccent()), null, composer, 0, 94);
        }
        composer.O();
        Enum current = item;
        if (current != SettingMenuItems.SecurityMenuItems.AppLockStatus
                && current != SettingMenuItems.SecurityMenuItems.NewAppAlert
                && current != SettingMenuItems.SecurityMenuItems.BiometricFingerprint) {
            if (current == SettingMenuItems.SecurityMenuItems.AdvancedProtection) {
                composer.U(1245606645);
                AppBoxKt.AppBoxCentered(null, false, b_2.e(-1858438079, true, new SettingRowSwitchContent(toggleValue, onToggle, item, loadingState), composer, 54), composer, 384, 3);
                composer.O();
            } else {
                composer.U(1246397734);
                // Example: a non-pro RelockTime row draws the arrow tinted textSecondary with 6 dp
                // padding, while AppVersion or any pro item draws nothing here.
                if (!isPro && item != SettingMenuItems.DeveloperMenuItems.AppVersion) {
                    int ic_app_settings_arrow_right = DrawableResources.ic_app_settings_arrow_right;
                    long arrowTint = ((AppColors) composer.m(AppThemeKt.getLocalAppColors())).getTextSecondary();
                    AppIconKt.appIconResource(ic_app_settings_arrow_right,
                            PreviewModifiers.padding(Modifier.a, Dp.of(6)), 0.0F, 0.0F, null,
                            u0_2.i(arrowTint), null, composer, 0, 92);
                }
                composer.O();
            }
        } else {
            composer.U(1245314780);
            boolean checked = toggleValue;
            composer.U(1702743327);
            // The handler captures onToggle and item. It is rebuilt and stored only when either
            // reports a change or the stored slot equals Composer.a.a(); otherwise the lambda from
            // the previous pass is reused.
            boolean changedToggle = composer.T(onToggle) | composer.C(item);
            Function2 toggleSource = onToggle;
            Enum toggleItem = item;
            Object cached = composer.A();
            if (changedToggle || cached == Composer.a.a()) {
                cached = (Function1) value -> invokeToggle(toggleSource, toggleItem, (Boolean) value);
                composer.r(cached);
            }
            Function1 toggleHandler = (Function1) cached;
            composer.O();
            AppSwitchCustomizeTimeKt.AppSwitchNewUi(null, checked, false, toggleHandler, composer, 0, 5);
            composer.O();
        }
        if (l_2.J()) {
            l_2.Q();
        }
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        // Adapts the untyped Function3 call by casting its arguments, and always returns
        // Unit.INSTANCE.
        renderEnd((K_2) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
