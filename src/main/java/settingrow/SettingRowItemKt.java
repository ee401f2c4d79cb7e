/*
 * Builds one row of the settings screen for a section, a position in it and a menu item, using
 * live values from HomeViewModel. It turns the view model's LiveData into States, with fallbacks
 * from PrefsStore or a permission check. It then resolves title, icon and subtitle from the item's
 * enum and picks a toggle value for the four switchable security items. The row is a card whose
 * corners follow topRounded and bottomRounded, and its inside is split between
 * SettingRowLabelsContent and SettingRowEndContent, which uses SettingRowSwitchContent. On every
 * path the function registers itself with the update scope, so a later pass re-enters it with the
 * same arguments.
 */
package settingrow;

import ui.corner.CornerBasedShape;
import ui.corner.CornerShapes;

import core.Tuples;
import core.Unit;

import alvirix.module.common.utils.StringExtensionsKt;
import alvirix.module.compose.extentions.PreviewAssist;
import alvirix.module.compose.extentions.PreviewModifiers;
import alvirix.module.compose.theme.AppColors;
import alvirix.module.compose.theme.AppThemeKt;

import android.content.Context;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.J_2;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.B0_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.State;
import androidx.compose.runtime.l_2;
import androidx.compose.runtime.livedata.LiveDataAdapterKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.LiveData;

import com.talrinia.lockit.timer.applock.presentation.screen_home.HomeViewModel;
import com.talrinia.lockit.timer.applock.utils.AppLockPermissionUtils;
import com.talrinia.lockit.timer.applock.utils.BiometricHelper;
import com.talrinia.lockit.timer.applock.values.RelockMode;
import com.talrinia.lockit.timer.applock.values.SettingMenuItems;
import com.talrinia.lockit.timer.applock.values.SettingSections;
import com.blankj.utilcode.util.d_2;

import app.components.AppColumnKt;
import app.components.AppIconKt;
import app.components.AppRowKt;
import app.components.AppSpacerKt;

import enums.EnumEntries;

import functions.Function1;
import functions.Function2;
import functions.Function3;

import prefs.PrefsStore;

import res.StringIds;

import resource.StringResources;

import app.settings.OverlayGuideHelper;

import unit.Dp;

import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.collections.K_2;
import kotlin.text.B_2;

public abstract class SettingRowItemKt {
    /**
     * item must belong to the enum that matches section (SecurityMenuItems for SECURITY,
     * DeveloperMenuItems for DEVELOPER), because the title, icon and description lookups cast it.
     * Any other section throws NoWhenBranchMatchedException. Bit 128 of defaultFlags means onClick
     * is treated as absent.
     */
    public static final void SettingRowItem(HomeViewModel viewModel, SettingSections section, int index, Enum item,
            boolean topRounded, boolean bottomRounded, Function2 onToggle, Function1 onClick, Composer composer,
            int changedFlags, int defaultFlags) {
        int changed = changedFlags;
        Composer rowComposer = composer.g(94153542);
        // Each parameter owns a three-bit slot in changed (6, 48, 384, each the previous shifted
        // left by three). A set bit in defaultFlags fills the slot outright. Otherwise, if the
        // caller left the slot empty, a composer check picks one of two values; for example
        // viewModel gets 4 when rowComposer.C(viewModel) is true and 2 when it is false.
        if ((defaultFlags & 1) != 0) {
            changed = changedFlags | 6;
        } else if ((changedFlags & 6) == 0) {
            changed = (rowComposer.C(viewModel) ? 4 : 2) | changedFlags;
        }
        if ((defaultFlags & 2) != 0) {
            changed |= 48;
        } else if ((changedFlags & 48) == 0) {
            changed |= rowComposer.T(section) ? 32 : 16;
        }
        if ((defaultFlags & 4) != 0) {
            changed |= 384;
        } else if ((changedFlags & 384) == 0) {
            changed |= rowComposer.c(index) ? 256 : 128;
        }
        if ((defaultFlags & 8) != 0) {
            changed |= 3072;
        } else if ((changedFlags & 3072) == 0) {
            changed |= rowComposer.C(item) ? 2048 : 1024;
        }
        if ((defaultFlags & 16) != 0) {
            changed |= 24576;
        } else if ((changedFlags & 24576) == 0) {
            changed |= rowComposer.a(topRounded) ? 16384 : 8192;
        }
        if ((defaultFlags & 32) != 0) {
            changed |= 196608;
        } else if ((changedFlags & 196608) == 0) {
            changed |= rowComposer.a(bottomRounded) ? 131072 : 65536;
        }
        if ((defaultFlags & 64) != 0) {
            changed |= 1572864;
        } else if ((changedFlags & 1572864) == 0) {
            changed |= rowComposer.C(onToggle) ? 1048576 : 524288;
        }
        // onClick's default bit is kept in clickDefault because it is needed twice: here to fill
        // the slot, and later to replace the handler with null once the body runs.
        int clickDefault = defaultFlags & 128;
        Function1 clickHandler;
        if (clickDefault != 0) {
            changed |= 12582912;
            clickHandler = onClick;
        } else {
            clickHandler = onClick;
            if ((changedFlags & 12582912) == 0) {
                changed |= rowComposer.C(onClick) ? 8388608 : 4194304;
            }
        }
        // When the masked slots equal 4793490 and rowComposer.h() is true, the body is skipped
        // through K(). The update-scope registration at the end still runs either way.
        if ((changed & 4793491) == 4793490 && rowComposer.h()) {
            rowComposer.K();
        } else {
            if (clickDefault != 0) {
                // With the default bit set the row has no click handler, so the card below is not
                // made clickable.
                clickHandler = null;
            }
            if (l_2.J()) {
                l_2.R(94153542, changed, -1, "com.talrinia.lockit.timer.applock.presentation.screen_home.tab_settings.components.SettingRowItem (SettingRowItem.kt:59)");
            }
            Context context = (Context) rowComposer.m(AndroidCompositionLocals_androidKt.g());
            LiveData relockData = viewModel.getRelockMode();
            RelockMode defaultMode = RelockMode.SEC_5;
            // Until the LiveData supplies a value, relock mode falls back to SEC_5 and loading
            // falls back to false.
            State relockState = LiveDataAdapterKt.b(relockData, defaultMode, rowComposer, 48);
            LiveData loadingData = viewModel.getLoadingState();
            Boolean falseValue = Boolean.FALSE;
            State loadingState = LiveDataAdapterKt.b(loadingData, falseValue, rowComposer, 48);
            SettingSections securitySection = SettingSections.SECURITY;
            // Maps each section to all entries of its item enum. Only the entry count is used, to
            // decide whether this row is the last in its section.
            Pair securityItems = Tuples.to(securitySection, SettingMenuItems.SecurityMenuItems.getEntries());
            SettingSections developerSection = SettingSections.DEVELOPER;
            Map sectionItems = K_2.j(securityItems, Tuples.to(developerSection, SettingMenuItems.DeveloperMenuItems.getEntries()));
            LiveData appLockData = viewModel.getAppLockEnabled();
            PrefsStore prefs = PrefsStore.INSTANCE;
            // Each switch state starts from a stored preference, or for advanced protection from a
            // permission check on the current Context, so the first frame shows that value before
            // the view model emits.
            State appLockState = LiveDataAdapterKt.b(appLockData, PrefsStore.getBoolean$default(prefs, "APPLOCK_ENABLED", null, 2, null), rowComposer, 0);
            State newAppAlertState = LiveDataAdapterKt.b(viewModel.getNewAppAlertEnabled(), PrefsStore.getBoolean$default(prefs, "ALERT_NEW_APP_INSTALL_ENABLED", null, 2, null), rowComposer, 0);
            State biometricState = LiveDataAdapterKt.b(viewModel.getBiometricEnabled(), PrefsStore.getBoolean$default(prefs, "BIOMETRIC_ENABLED", null, 2, null), rowComposer, 0);
            State advancedProtectionState = LiveDataAdapterKt.b(viewModel.getAdvancedProtectionEnabled(), AppLockPermissionUtils.INSTANCE.isAdvancedProtectionEnabled(context), rowComposer, 0);
            int titleResId;
            switch (section) {
                case SECURITY:
                    titleResId = ((SettingMenuItems.SecurityMenuItems) item).getTitleResId();
                    break;
                case DEVELOPER:
                    titleResId = ((SettingMenuItems.DeveloperMenuItems) item).getTitleResId();
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            rowComposer.U(139723810);
            String str;
            // Only RelockTime and AppVersion pass a real argument into the title format; every
            // other item formats its title with an empty string. Example: a relock state of SEC_15
            // passes the relock_mode_mode_15s label, and a null state is treated as SEC_5.
            if (item == SettingMenuItems.SecurityMenuItems.RelockTime) {
                RelockMode observedMode = readRelockMode(relockState);
                RelockMode relockMode = observedMode != null ? observedMode : defaultMode;
                int relockLabelResId;
                switch (relockMode) {
                    case IMMEDIATELY:
                        relockLabelResId = StringIds.relock_mode_mode_default;
                        break;
                    case SEC_5:
                        relockLabelResId = StringIds.relock_mode_mode_5s;
                        break;
                    case SEC_15:
                        relockLabelResId = StringIds.relock_mode_mode_15s;
                        break;
                    case SEC_30:
                        relockLabelResId = StringIds.relock_mode_mode_30s;
                        break;
                    case SEC_45:
                        relockLabelResId = StringIds.relock_mode_mode_45s;
                        break;
                    case UNTIL_SCREEN_OFF:
                        relockLabelResId = StringIds.relock_mode_mode_until_screen_off;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                str = StringResources.stringResource(relockLabelResId, rowComposer, 0);
            } else {
                str = item == SettingMenuItems.DeveloperMenuItems.AppVersion ? d_2.a() : "";
            }
            rowComposer.O();
            // The formatted title goes through capitalizeFirstChar before it is shown.
            String strC = StringExtensionsKt.capitalizeFirstChar(StringResources.stringResource(titleResId, new Object[]{str}, rowComposer, 0));
            int iconRes;
            switch (section) {
                case SECURITY:
                    iconRes = ((SettingMenuItems.SecurityMenuItems) item).getIconRes();
                    break;
                case DEVELOPER:
                    iconRes = ((SettingMenuItems.DeveloperMenuItems) item).getIconRes();
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            Integer descriptionResId;
            switch (section) {
                case SECURITY:
                    descriptionResId = ((SettingMenuItems.SecurityMenuItems) item).getDescriptionResId();
                    break;
                case DEVELOPER:
                    descriptionResId = ((SettingMenuItems.DeveloperMenuItems) item).getDescriptionResId();
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            rowComposer.U(139764636);
            String subtitleText;
            // AppVersion in the developer section takes its subtitle from the overlay guide
            // status. Any other item uses its description resource, and a null description id
            // leaves the subtitle null, which the labels content then skips.
            if (item == SettingMenuItems.DeveloperMenuItems.AppVersion) {
                if (section == developerSection) {
                    subtitleText = B_2.Z0(OverlayGuideHelper.INSTANCE.getOverlayGuideStatus()).toString();
                } else {
                    subtitleText = null;
                }
            } else if (descriptionResId != null) {
                subtitleText = StringResources.stringResource(descriptionResId, rowComposer, 0);
            } else {
                subtitleText = null;
            }
            rowComposer.O();
            // Only security items can be pro, so developer items always give false.
            boolean isPro = (item instanceof SettingMenuItems.SecurityMenuItems) && ((SettingMenuItems.SecurityMenuItems) item).isProFeature();
            // The four switchable security items each read their own State. Every other item gets
            // Boolean.FALSE, which the end content never shows as a switch.
            Boolean toggleValue = item == SettingMenuItems.SecurityMenuItems.AppLockStatus ? readAppLockStatus(appLockState)
                    : item == SettingMenuItems.SecurityMenuItems.NewAppAlert ? readNewAppAlert(newAppAlertState)
                    : item == SettingMenuItems.SecurityMenuItems.BiometricFingerprint ? readBiometricFingerprint(biometricState)
                    : item == SettingMenuItems.SecurityMenuItems.AdvancedProtection ? readAdvancedProtection(advancedProtectionState) : falseValue;
            // The biometric row is not shown when the device cannot use biometrics (except in previews).
            if (item == SettingMenuItems.SecurityMenuItems.BiometricFingerprint && !PreviewAssist.INSTANCE.isPreview()) {
                BiometricHelper.Companion biometricHelper = BiometricHelper.Companion;
                if (!biometricHelper.getInstance().isHardwareReady() || !biometricHelper.getInstance().isSupported()) {
                    if (l_2.J()) {
                        l_2.Q();
                    }
                    // Before the early return the trace section is closed, and rebuildSettingRow
                    // is still registered with the scope. A later pass therefore checks biometric
                    // support again and can then draw the row.
                    ScopeUpdateScope skippedScope = rowComposer.j();
                    if (skippedScope != null) {
                        Function1 skippedClick = clickHandler;
                        skippedScope.a((nested, flags) -> rebuildSettingRow(viewModel, section, index, item, topRounded, bottomRounded, onToggle, skippedClick, changedFlags, defaultFlags, (Composer) nested, (Integer) flags));
                        return;
                    }
                    return;
                }
            }
            Function1 rowClick = clickHandler;
            // The first two radii follow topRounded and the last two bottomRounded. Example:
            // topRounded true and bottomRounded false gives 8, 8, 0, 0 dp.
            float g = topRounded ? Dp.of(8) : Dp.of(0);
            float g2 = Dp.of(topRounded ? (float) 8 : 0);
            float g3 = Dp.of(bottomRounded ? (float) 8 : 0);
            CornerBasedShape cornerShape = CornerShapes.corners(g, g2, Dp.of(bottomRounded ? (float) 8 : 0), g3);
            Modifier.a_2 modifierCompanion = Modifier.a;
            // Shared with the divider row below, so the card and the divider both use the same 16
            // dp inset.
            float horizontalInset = 16;
            Modifier modifierI = SizeKt.i(SizeKt.h(PreviewModifiers.padding(modifierCompanion, Dp.of(horizontalInset)), 0.0f, 1, null), Dp.of(68));
            AppColors colors = (AppColors) rowComposer.m(AppThemeKt.getLocalAppColors());
            // The background is drawn and clipped with the same cornerShape, so both follow the
            // radii chosen above.
            Modifier modifierD = androidx.compose.ui.draw.d_2.a(BackgroundKt.c(modifierI, colors.getCardBackground(), cornerShape), cornerShape);
            boolean z3 = rowClick != null;
            rowComposer.U(139822129);
            // The click lambda is rebuilt when the onClick slot holds 8388608, the value set above
            // when rowComposer.C(onClick) was true, or when item changes. Otherwise the stored
            // lambda is reused.
            boolean z = (changed & 29360128) == 8388608 | rowComposer.C(item);
            Object objA = rowComposer.A();
            if (z || objA == Composer.a.a()) {
                objA = (Function1) target -> withClickable(rowClick, item, (Modifier) target);
                rowComposer.r(objA);
            }
            Function1 clickModifier = (Function1) objA;
            rowComposer.O();
            // thenIf adds the click modifier only when rowClick is non-null. The 12 dp and 8 dp
            // padding is applied after that.
            Modifier rowModifier = PaddingKt.m(PreviewModifiers.thenIf(modifierD, z3, clickModifier), Dp.of(12), 0.0f, Dp.of(8), 0.0f, 10, null);
            AppRowKt.AppRowCentered(rowModifier, null, null, androidx.compose.runtime.internal.b_2.e(935408737, true, new Function3() {
                public final void renderRow(androidx.compose.foundation.layout.K_2 rowScope, Composer composer2, int iIntValue3) {
                    if ((iIntValue3 & 6) == 0) {
                        iIntValue3 |= composer2.T(rowScope) ? 4 : 2;
                    }
                    if ((iIntValue3 & 19) == 18 && composer2.h()) {
                        composer2.K();
                        return;
                    }
                    if (l_2.J()) {
                        l_2.R(935408737, iIntValue3, -1, "com.talrinia.lockit.timer.applock.presentation.screen_home.tab_settings.components.SettingRowItem.<anonymous> (SettingRowItem.kt:174)");
                    }
                    // Inside the card, in order: a 40 dp icon, a 10 dp gap, the title and subtitle
                    // column, a 6 dp gap, then the trailing content.
                    AppIconKt.appIconResource(iconRes, null, Dp.of(40), 0.0f, null, null, null, composer2, 196992, 90);
                    AppSpacerKt.spacerDp(10, composer2, 6);
                    AppColumnKt.AppColumnAligned(J_2.a(rowScope, Modifier.a, 1.0f, false, 2, null), null, androidx.compose.runtime.internal.b_2.e(-819951941, true, new SettingRowLabelsContent(strC, subtitleText), composer2, 54), composer2, 384, 2);
                    AppSpacerKt.spacerDp(6, composer2, 6);
                    // The end content gets values already resolved in this pass and reads nothing
                    // from the view model itself. loadingState is passed as a State, so its value
                    // is read where it is used.
                    AppRowKt.AppRowCentered(null, null, null, androidx.compose.runtime.internal.b_2.e(1149123494, true, new SettingRowEndContent(isPro, item, toggleValue, onToggle, loadingState), composer2, 54), composer2, 3072, 7);
                    if (l_2.J()) {
                        l_2.Q();
                    }
                }

                @Override
                public Object invoke(Object obj, Object obj2, Object obj3) {
                    renderRow((androidx.compose.foundation.layout.K_2) obj, (Composer) obj2, ((Number) obj3).intValue());
                    return Unit.INSTANCE;
                }
            }, rowComposer, 54), rowComposer, 3072, 6);
            // Items other than the last one in their section get a divider below them.
            if (index + 1 < ((EnumEntries) sectionItems.get(section)).size()) {
                // Example: index 2 in a section of 5 entries draws the divider (3 < 5). Index 4
                // gets the 16 dp spacer instead, because 5 < 5 is false.
                rowComposer.U(139915613);
                AppRowKt.AppRow(BackgroundKt.d(PaddingKt.k(SizeKt.h(modifierCompanion, 0.0f, 1, null), Dp.of(horizontalInset), 0.0f, 2, null), ((AppColors) rowComposer.m(AppThemeKt.getLocalAppColors())).getCardBackground(), null, 2, null), null, SettingRowItemSingletons.INSTANCE.dividerContent(), rowComposer, 384, 2);
                rowComposer.O();
            } else {
                rowComposer.U(42825382);
                AppSpacerKt.spacerDp(16, rowComposer, 6);
                rowComposer.O();
            }
            if (l_2.J()) {
                l_2.Q();
            }
            // Keeps clickHandler equal to the handler actually used, so the update-scope lambda
            // captures null when the default bit was set.
            clickHandler = rowClick;
        }
        // Reached after both the skipped and the drawn path. The registered lambda re-runs
        // SettingRowItem with the original arguments and with changedFlags plus bit 1, passed
        // through B0_2.a.
        ScopeUpdateScope updateScope = rowComposer.j();
        if (updateScope != null) {
            Function1 finalClick = clickHandler;
            updateScope.a((nested, flags) -> updateSettingRow(viewModel, section, index, item, topRounded, bottomRounded, onToggle, finalClick, changedFlags, defaultFlags, (Composer) nested, (Integer) flags));
        }
    }

    public static final RelockMode readRelockMode(State relockState) {
        return (RelockMode) relockState.getValue();
    }

    public static final Boolean readBoolean(State state) {
        return (Boolean) state.getValue();
    }

    /**
     * Re-enters SettingRowItem with the arguments captured at registration and returns
     * Unit.INSTANCE.
     */
    public static final Unit updateSettingRow(HomeViewModel viewModel, SettingSections section, int index, Enum item,
            boolean topRounded, boolean bottomRounded, Function2 onToggle, Function1 onClick, int changedFlags,
            int defaultFlags, Composer composer, int updatedFlags) {
        SettingRowItem(viewModel, section, index, item, topRounded, bottomRounded, onToggle, onClick, composer, B0_2.a(changedFlags | 1), defaultFlags);
        return Unit.INSTANCE;
    }

    public static final Boolean readAppLockStatus(State state) {
        return (Boolean) state.getValue();
    }

    public static final Boolean readNewAppAlert(State state) {
        return (Boolean) state.getValue();
    }

    public static final Boolean readBiometricFingerprint(State state) {
        return (Boolean) state.getValue();
    }

    public static final Boolean readAdvancedProtection(State state) {
        return (Boolean) state.getValue();
    }

    /**
     * Same re-entry as updateSettingRow, but registered from the early return for unsupported
     * biometrics.
     */
    public static final Unit rebuildSettingRow(HomeViewModel viewModel, SettingSections section, int index, Enum item,
            boolean topRounded, boolean bottomRounded, Function2 onToggle, Function1 onClick, int changedFlags,
            int defaultFlags, Composer composer, int updatedFlags) {
        SettingRowItem(viewModel, section, index, item, topRounded, bottomRounded, onToggle, onClick, composer, B0_2.a(changedFlags | 1), defaultFlags);
        return Unit.INSTANCE;
    }

    /**
     * Makes the modifier clickable, and each click goes through invokeClick, which does nothing
     * when onClick is null.
     */
    public static final Modifier withClickable(Function1 onClick, Enum clickedItem, Modifier modifier) {
        return PreviewModifiers.clickable$default(modifier, 0.0f, null, false, () -> invokeClick(onClick, clickedItem), 7, null);
    }

    public static final Unit invokeClick(Function1 onClick, Enum clickedItem) {
        if (onClick != null) {
            onClick.invoke(clickedItem);
        }
        return Unit.INSTANCE;
    }

    /**
     * Used by SettingRowSwitchContent both to choose the switch modifier value and to decide
     * whether to draw the progress indicator.
     */
    public static final Boolean isLoading(State loadingState) {
        return readBoolean(loadingState);
    }
}
