/*
 * Draws the switch for the advanced protection row together with a loading indicator. The switch
 * is composed on every pass, so its checked state and handler stay in place. loadingState decides
 * both the value passed to the switch modifier and whether a 20 dp progress indicator appears in
 * the same box. Toggling forwards the new value and the item to onToggle through a lambda kept
 * between passes.
 */
package settingrow;

import core.Unit;

import alvirix.module.compose.theme.AppColors;
import alvirix.module.compose.theme.AppThemeKt;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.ProgressIndicatorKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.l_2;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;

import com.talrinia.lockit.timer.applock.presentation.common_components.AppSwitchCustomizeTimeKt;

import functions.Function1;
import functions.Function2;
import functions.Function3;

import unit.Dp;

public final class SettingRowSwitchContent implements Function3 {
    /**
     * Unboxed into checked, so it must be non-null; the row fills it from the advanced protection
     * State.
     */
    public final Boolean toggleValue;
    public final Function2 onToggle;
    public final Enum item;
    public final State loadingState;

    public SettingRowSwitchContent(Boolean toggleValue, Function2 onToggle, Enum item, State loadingState) {
        this.toggleValue = toggleValue;
        this.onToggle = onToggle;
        this.item = item;
        this.loadingState = loadingState;
    }

    /**
     * Uses the same argument order as the helper in SettingRowEndContent, value then item, and the
     * same Boolean cast of the callback's result.
     */
    public static final boolean invokeToggle(Function2 onToggle, Enum item, boolean value) {
        return (Boolean) onToggle.invoke(value, item);
    }

    public final void renderTrailing(androidx.compose.foundation.layout.f_2 boxScope, Composer composer, int changed) {
        if ((changed & 0x11) == 16 && composer.h()) {
            composer.K();
            return;
        }
        if (l_2.J()) {
            l_2.R(-1858438079, changed, -1,
                    "com.talrinia.lockit.timer.applock.presentation.screen_home.tab_settings.components.SettingRowItem.<anonymous>.<anonymous>.<anonymous> (SettingRowItem.kt:219)");
        }
        Modifier.a_2 modifierCompanion = Modifier.a;
        // The switch is hidden while loading; a progress indicator is drawn in its place.
        Modifier alphaModifier = androidx.compose.ui.draw.a_2.a(modifierCompanion,
                SettingRowItemKt.isLoading(loadingState).booleanValue() ? 0.0F : 1.0F);
        // The modifier value is 0 while loading and 1 otherwise. isLoading is called again below
        // for the indicator, so both decisions come from the same State.
        boolean checked = toggleValue;
        composer.U(570107358);
        // Rebuilt only when onToggle or item reports a change or the stored slot equals
        // Composer.a.a(); otherwise the switch keeps the same handler object.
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
        AppSwitchCustomizeTimeKt.AppSwitchNewUi(alphaModifier, checked, false, toggleHandler, composer, 384, 0);
        // Example: while loading is true the switch gets 0 and the indicator is drawn at 20 dp in
        // the theme's progress colors. Once loading is false the switch gets 1 and the indicator
        // is not composed.
        if (SettingRowItemKt.isLoading(loadingState)) {
            ProgressIndicatorKt.a(SizeKt.r(modifierCompanion, Dp.of(20)),
                    ((AppColors) composer.m(AppThemeKt.getLocalAppColors())).getProgressIndicator(), 0.0F,
                    ((AppColors) composer.m(AppThemeKt.getLocalAppColors())).getProgressTrack(), 0, composer, 6, 20);
        }
        if (l_2.J()) {
            l_2.Q();
        }
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        // Casts the box scope, composer and flags, then returns Unit.INSTANCE.
        renderTrailing((androidx.compose.foundation.layout.f_2) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
