/*
 * Builds the password type bottom sheet. PasswordOptionsScreen lays out a header, a divider and a
 * column of options. PasswordOption draws one card with an icon, a title, a description and a
 * radio button, and its clicks end in onClick. Each of the three composables opens a restart group
 * and folds per-argument change bits into a dirty mask to decide whether to skip its body. On
 * exit, each registers a lambda that calls it again with the same arguments. The selected type
 * lives in a MutableState that is remembered inside the screen's content lambda and handed to
 * PasswordOptionsContentLambda.
 */
package com.talrinia.lockit.timer.applock.presentation.common_components;

import N.g_2;

import alvirix.module.compose.extentions.ModifierExtKt;
import alvirix.module.compose.theme.AppThemeKt;
import alvirix.module.compose.theme.AppColors;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.RadioButtonColors;
import androidx.compose.material3.RadioButtonDefaults;
import androidx.compose.material3.DividerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import com.talrinia.lockit.timer.applock.values.PasswordType;

import app.components.AppColumnKt;
import app.components.AppRadioButtonKt;
import app.components.AppRowKt;
import app.components.AppSpacerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import u0.i_2;

/**
 * Composables of the password type selection bottom sheet.
 */
public abstract class PasswordOptionsBottomSheetKt {

    /**
     * PasswordOptionsScreen - Password options bottom sheet screen
     *
     */
    public static final void PasswordOptionsScreen(
            final PasswordType selectedType,
            boolean isContinueEnabled,
            Function1<PasswordType, Unit> onTypeSelected,
            Composer composer,
            final int changed,
            final int changedFlags
    ) {
        // dirty holds one change slot per parameter: mask 6 for selectedType, 48 for
        // isContinueEnabled and 384 for onTypeSelected. In each slot the lower bit (2, 16, 128)
        // marks the value as unchanged and the higher bit (4, 32, 256) marks it as changed.
        int dirty = changed;
        Composer composerStartRestartGroup;

        composerStartRestartGroup = composer.startRestartGroup(1942671841);
        // A set bit 1 in changedFlags fills the whole slot with 6 and skips the comparison.
        // Otherwise the composer compares the value only when the caller left the slot empty.
        if ((changedFlags & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = changed | (composerStartRestartGroup.changed(selectedType) ? 4 : 2);
        }
        // Bit 2 of changedFlags means isContinueEnabled was omitted; the value is then forced to
        // false before the body runs.
        int defaultContinueEnabled = changedFlags & 2;
        if (defaultContinueEnabled != 0) {
            dirty |= 48;
        } else if ((changed & 48) == 0) {
            dirty |= composerStartRestartGroup.changed(isContinueEnabled) ? 32 : 16;
        }
        // Bit 4 means onTypeSelected was omitted. When it was supplied, changedInstance compares
        // it by identity, not by equals.
        int defaultOnTypeSelected = changedFlags & 4;
        if (defaultOnTypeSelected != 0) {
            dirty |= 384;
        } else if ((changed & 384) == 0) {
            dirty |= composerStartRestartGroup.changedInstance(onTypeSelected) ? 256 : 128;
        }
        // 147 is 128+16+2+1. The body is skipped only when all three slots read unchanged and bit
        // 1 is clear. For example, 2|16|128 = 146 skips, while a changed selectedType gives
        // 4|16|128 = 148, which masks to 144 and recomposes.
        if ((dirty & 147) == 146 && composerStartRestartGroup.getSkipping()) {
            composerStartRestartGroup.skipToGroupEnd();
        } else {
            if (defaultContinueEnabled != 0) {
                isContinueEnabled = false;
            }
            if (defaultOnTypeSelected != 0) {

                // With no callback supplied, a no-op lambda is stored once in this replace group
                // and reused on later passes, so the default keeps the same identity across
                // recompositions.
                composerStartRestartGroup.startReplaceGroup(1696747390);
                Object it = composerStartRestartGroup.rememberedValue();

                if (it == Composer.Companion.getEmpty()) {
                    it = (Function1<PasswordType, Unit>) type -> PasswordOptionsBottomSheetKt.onTypeSelected(type);

                    composerStartRestartGroup.updateRememberedValue(it);
                }
                onTypeSelected = (Function1<PasswordType, Unit>) it;
                composerStartRestartGroup.endReplaceGroup();

            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1942671841, dirty, -1, "com.talrinia.lockit.timer.applock.presentation.common_components.PasswordOptionsScreen (PasswordOptionsBottomSheet.kt:40)");
            }
            // These final copies let the content lambda capture the values after the defaults have
            // been applied.
            final boolean isContinueEnabled1 = isContinueEnabled;
            final Function1<PasswordType, Unit> onTypeSelected1 = onTypeSelected;

            // The sheet's content lambda is remembered under key -1508661286 and captures
            // selectedType, isContinueEnabled1 and onTypeSelected1.
            AppColumnKt.AppColumn(
                    SizeKt.h(Modifier.Companion, 0.0f, 1, null),
                    null,
                    Alignment.Companion.g(),
                    ComposableLambdaKt.rememberComposableLambda(
                            -1508661286,
                            true,
                            new Function3() {
                                // Thin accessors over the selected-type state: readType and
                                // writeType delegate to readValue and writeValue, which call
                                // getValue and setValue.
                                public static final PasswordType readType(MutableState<PasswordType> state) {
                                    return readValue(state);
                                }

                                public static final void writeType(MutableState<PasswordType> state, PasswordType type) {
                                    writeValue(state, type);
                                }

                                public static final PasswordType readValue(MutableState<PasswordType> state) {
                                    return (PasswordType) state.getValue();
                                }

                                public static final void writeValue(MutableState<PasswordType> state, PasswordType value) {
                                    state.setValue(value);
                                }

                                public final void renderOptions(ColumnScope column, Composer composer1, int changed1) {
                                    if ((changed1 & 17) == 16 && composer1.getSkipping()) {
                                        composer1.skipToGroupEnd();
                                        return;
                                    }
                                    if (ComposerKt.isTraceInProgress()) {
                                        ComposerKt.traceEventStart(-1508661286, changed1, -1, "com.talrinia.lockit.timer.applock.presentation.common_components.PasswordOptionsScreen.<anonymous> (PasswordOptionsBottomSheet.kt:45)");
                                    }

                                    // The state is seeded from selectedType only when nothing has
                                    // been remembered yet. Later passes get the same MutableState
                                    // back, so a new selectedType from the caller does not replace
                                    // the current choice.
                                    composer1.startReplaceGroup(-1760211898);
                                    PasswordType initialType = selectedType;
                                    Object it = composer1.rememberedValue();

                                    if (it == Composer.Companion.getEmpty()) {
                                        it = SnapshotStateKt.mutableStateOf$default(initialType, null, 2, null);

                                        composer1.updateRememberedValue(it);
                                    }
                                    MutableState typeState = (MutableState) it;
                                    composer1.endReplaceGroup();

                                    // Layout order is spacer, header, spacer, full-width divider
                                    // in the theme's divider color, spacer, option column, spacer.
                                    // Each spacer is 16 dp high.
                                    AppSpacerKt.spacerHeightDp(16, composer1, 6);

                                    PasswordOptionsBottomSheetKt.PasswordHeader(composer1, 0);

                                    AppSpacerKt.spacerHeightDp(16, composer1, 6);

                                    Modifier.Companion modifier = Modifier.Companion;

                                    DividerKt.a(SizeKt.h(modifier, 0.0f, 1, null), i_2.g(1), ((AppColors) composer1.consume(AppThemeKt.appColors())).getDivider(), composer1, 54, 0);

                                    AppSpacerKt.spacerHeightDp(16, composer1, 6);

                                    // The option column's body, PasswordOptionsContentLambda,
                                    // receives the enabled flag, the callback and the remembered
                                    // typeState. This is the only place where the state is passed
                                    // on.
                                    AppColumnKt.AppColumn(PaddingKt.k(SizeKt.h(modifier, 0.0f, 1, null), i_2.g(16), 0.0f, 2, null), Arrangement.INSTANCE.n(i_2.g(12)), null, ComposableLambdaKt.rememberComposableLambda(
                                                    -476721727,
                                                    true,
                                                    new PasswordOptionsContentLambda(isContinueEnabled1, onTypeSelected1, typeState),
                                                    composer1,
                                                    54),
                                            composer1, 3126, 4);

                                    AppSpacerKt.spacerHeightDp(16, composer1, 6);

                                    if (ComposerKt.isTraceInProgress()) {
                                        ComposerKt.traceEventEnd();
                                    }
                                }

                                @Override
                                public Object invoke(Object o1, Object o2, Object o3) {
                                    renderOptions((ColumnScope) o1, (Composer) o2, ((Number) o3).intValue());
                                    return Unit.INSTANCE;
                                }
                            },
                            composerStartRestartGroup,
                            54),
                    composerStartRestartGroup,
                    3462,
                    2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }

        // These copies are taken after the skip branch, so the restart lambda replays the
        // defaulted values when the body ran and the caller's own arguments when it was skipped.
        final boolean isContinueEnabled2 = isContinueEnabled;
        final Function1<PasswordType, Unit> onTypeSelected2 = onTypeSelected;

        // When a scope is returned, the registered lambda reruns the screen with the original
        // changed and changedFlags values.
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();

        if (scopeUpdateScopeEndRestartGroup != null) {
            scopeUpdateScopeEndRestartGroup.updateScope((composer1, flags) -> passwordOptionsScreenRestart(selectedType, isContinueEnabled2, onTypeSelected2, changed, changedFlags, composer1, flags));
        }
    }

    /**
     * PasswordHeader - Password screen header
     *
     */
    public static final void PasswordHeader(Composer composer, final int changed) {
        // The header has no parameters, so it skips whenever the caller passes 0 and the composer
        // allows skipping.
        Composer composerStartRestartGroup = composer.startRestartGroup(1300071092);
        if (changed == 0 && composerStartRestartGroup.getSkipping()) {
            composerStartRestartGroup.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1300071092, changed, -1, "com.talrinia.lockit.timer.applock.presentation.common_components.PasswordHeader (PasswordOptionsBottomSheet.kt:99)");
            }
            // The header's content comes from the PasswordOptionsSingletons holder instead of
            // being built in this method.
            AppColumnKt.AppColumnAligned(
                    SizeKt.h(Modifier.Companion, 0.0f, 1, null),
                    null,
                    PasswordOptionsSingletons.INSTANCE.headerContent(),
                    composerStartRestartGroup,
                    390,
                    2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }

        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            scopeUpdateScopeEndRestartGroup.updateScope((composer1, flags) -> passwordHeaderRestart(changed, composer1, flags));
        }

    }

    /**
     * Restart entry for PasswordHeader. It sets bit 1 in changed, passes the result through
     * updateChangedFlags and re-enters the header with the composer it is given.
     */
    public static final Unit passwordHeaderRestart(int changed, Composer composer, int flags) {
        PasswordHeader(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * PasswordOption - Single password option card
     *
     */
    public static final void PasswordOption(
            final String title,
            final String description,
            final int iconRes,
            final boolean isSelected,
            boolean isEnabled,
            final Function0 onClick,
            Composer composer,
            final int changed,
            final int changedFlags
    ) {
        // Six slots are filled in the same way as in PasswordOptionsScreen: title 6, description
        // 48, iconRes 384, isSelected 3072, isEnabled 24576 and onClick 196608. In each slot the
        // lower half is the unchanged bit.
        int dirty = changed;
        Composer composerStartRestartGroup;

        composerStartRestartGroup = composer.startRestartGroup(-954502627);
        if ((changedFlags & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (composerStartRestartGroup.changed(title) ? 4 : 2) | changed;
        }

        if ((changedFlags & 2) != 0) {
            dirty |= 48;

        } else if ((changed & 48) == 0) {

            dirty |= composerStartRestartGroup.changed(description) ? 32 : 16;
        }

        if ((changedFlags & 4) != 0) {
            dirty |= 384;

        } else if ((changed & 384) == 0) {

            dirty |= composerStartRestartGroup.changed(iconRes) ? 256 : 128;
        }

        if ((changedFlags & 8) != 0) {
            dirty |= 3072;

        } else if ((changed & 3072) == 0) {

            dirty |= composerStartRestartGroup.changed(isSelected) ? 2048 : 1024;
        }

        // Only isEnabled has a default: bit 16 of changedFlags forces it to false, after the skip
        // check has been made.
        int defaultEnabled = changedFlags & 16;
        if (defaultEnabled != 0) {
            dirty |= 24576;

        } else if ((changed & 24576) == 0) {

            dirty |= composerStartRestartGroup.changed(isEnabled) ? 16384 : 8192;
        }

        if ((changedFlags & 32) != 0) {
            dirty |= 196608;

        } else if ((changed & 196608) == 0) {
            dirty |= composerStartRestartGroup.changedInstance(onClick) ? 131072 : 65536;

        }

        // 74898 is the sum of all six unchanged bits (2, 16, 128, 1024, 8192, 65536). The body is
        // skipped only when every one of them is set. A changed onClick, which reads 131072
        // instead of 65536, therefore forces a redraw.
        if ((74898 & dirty) == 74898 && composerStartRestartGroup.getSkipping()) {
            composerStartRestartGroup.skipToGroupEnd();
        } else {
            if (defaultEnabled != 0) {
                isEnabled = false;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-954502627, dirty, -1, "com.talrinia.lockit.timer.applock.presentation.common_components.PasswordOption (PasswordOptionsBottomSheet.kt:125)");
            }

            // The card's base modifier clips the full-width modifier to the shape from g_2.c and
            // fills it with the theme's surface color.
            Modifier optionModifier = BackgroundKt.d(ClipKt.clip(SizeKt.h(Modifier.Companion, 0.0f, 1, null), g_2.c(i_2.g(12))), ((AppColors) composerStartRestartGroup.consume(AppThemeKt.appColors())).getSurface(), null, 2, null);
            composerStartRestartGroup.startReplaceGroup(554805446);

            // 458752 masks the onClick slot. Both modifier builders below are rebuilt only when
            // that slot reads 131072 or nothing is remembered yet; a slot of 65536 reuses the
            // stored builder.
            int onClickDirty = dirty & 458752;
            boolean onClickChanged = onClickDirty == 131072;

            Object it = composerStartRestartGroup.rememberedValue();

            if (onClickChanged || it == Composer.Companion.getEmpty()) {
                it = (Function1<Modifier, Modifier>) modifier -> tapModifier(onClick, modifier);
                composerStartRestartGroup.updateRememberedValue(it);
            }
            Function1<Modifier, Modifier> optionBaseModifier = (Function1<Modifier, Modifier>) it;
            composerStartRestartGroup.endReplaceGroup();
            composerStartRestartGroup.startReplaceGroup(554807457);

            boolean onClickChanged2 = onClickDirty == 131072;
            Object it2 = composerStartRestartGroup.rememberedValue();

            if (onClickChanged2 || it2 == Composer.Companion.getEmpty()) {
                it2 = (Function1<Modifier, Modifier>) modifier -> clickModifier(onClick, modifier);
                composerStartRestartGroup.updateRememberedValue(it2);
            }

            Function1<Modifier, Modifier> optionTapModifier = (Function1<Modifier, Modifier>) it2;
            composerStartRestartGroup.endReplaceGroup();
            // modifierOf receives the base modifier, isEnabled and both builders, and its result
            // is then padded.
            Modifier optionRootModifier = PaddingKt.i(ModifierExtKt.modifierOf(optionModifier, isEnabled, optionBaseModifier, optionTapModifier), i_2.g(16));
            Alignment.Vertical rowAlignment = Alignment.Companion.i();

            // The outer row's body, keyed 277129806, draws the icon-and-text block through
            // PasswordOptionContent and then the radio button.
            AppRowKt.AppRowWithArrangement(optionRootModifier, Arrangement.INSTANCE.d(), rowAlignment, ComposableLambdaKt.rememberComposableLambda(277129806, true, new Function3() {
                        // Wraps the onClick call so it fits a Unit-returning Function0 for the
                        // radio button.
                        private static final Unit invokeOnClick(Function0 click) {
                            click.invoke();
                            return Unit.INSTANCE;
                        }

                        public final void renderRow(RowScope row, Composer composer2, int changed2) {
                            if ((changed2 & 17) == 16 && composer2.getSkipping()) {
                                composer2.skipToGroupEnd();
                                return;
                            }

                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventStart(277129806, changed2, -1, "com.talrinia.lockit.timer.applock.presentation.common_components.PasswordOption.<anonymous> (PasswordOptionsBottomSheet.kt:141)");
                            }

                            Alignment.Vertical contentAlignment = Alignment.Companion.i();

                            // Key 1745567293 matches the key that PasswordOptionContent traces
                            // under. A new PasswordOptionContent is built from iconRes, title and
                            // description on each pass through this body.
                            AppRowKt.AppRowWithArrangement(
                                    null,
                                    Arrangement.INSTANCE.n(i_2.g(16)),
                                    contentAlignment,
                                    ComposableLambdaKt.rememberComposableLambda(
                                            1745567293,
                                            true,
                                            new PasswordOptionContent(iconRes, title, description),
                                            composer2,
                                            54),
                                    composer2,
                                    3504,
                                    1);
                            // The radio button uses the theme's primary and onSurface colors,
                            // which are read through two separate consume calls.
                            RadioButtonColors radioColors = RadioButtonDefaults.INSTANCE.b(((AppColors) composer2.consume(AppThemeKt.appColors())).getPrimary(), ((AppColors) composer2.consume(AppThemeKt.appColors())).getOnSurface(), 0L, 0L, composer2, RadioButtonDefaults.$stable << 12, 12);

                            boolean selected = isSelected;

                            composer2.startReplaceGroup(-972724977);

                            // Unlike the card builders, this cached click lambda is keyed on
                            // composer2.changed(onClick), an equality check made inside the row
                            // body.
                            boolean onClickInvalid = composer2.changed(onClick);

                            Function0 click = onClick;

                            Object clickIt = composer2.rememberedValue();

                            if (onClickInvalid || clickIt == Composer.Companion.getEmpty()) {
                                clickIt = (Function0) () -> invokeOnClick(click);
                                composer2.updateRememberedValue(clickIt);
                            }
                            Function0 onRadioClick = (Function0) clickIt;
                            composer2.endReplaceGroup();

                            // The radio button shows isSelected exactly as given. Its click and
                            // both card modifier builders all end in the same onClick call.
                            AppRadioButtonKt.AppRadioButton(
                                    selected,
                                    radioColors,
                                    onRadioClick,
                                    composer2,
                                    0,
                                    0);
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventEnd();
                            }
                        }

                        @Override
                        public Object invoke(Object o1, Object o2, Object o3) {
                            renderRow((RowScope) o1, (Composer) o2, ((Number) o3).intValue());
                            return Unit.INSTANCE;
                        }
                    },
                    composerStartRestartGroup,
                    54),
                    composerStartRestartGroup,
                    3504,
                    0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }

        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();

        if (scopeUpdateScopeEndRestartGroup != null) {
            // isEnabled is copied after defaulting, so the restart replays the value this pass
            // used. changedFlags still carries the default bit, so a rerun applies the same
            // default again.
            final boolean isEnabled2 = isEnabled;
            scopeUpdateScopeEndRestartGroup.updateScope((composer1, flags) -> passwordOptionRestart(title, description, iconRes, isSelected, isEnabled2, onClick, changed, changedFlags, composer1, flags));
        }

    }

    /**
     * Restart entry for PasswordOption. It re-calls the composable with every captured argument,
     * with bit 1 set in changed before updateChangedFlags.
     */
    public static final Unit passwordOptionRestart(String title, String description, int iconRes, boolean isSelected, boolean isEnabled, Function0 onClick, int changed, int changedFlags, Composer composer, int flags) {
        PasswordOption(title, description, iconRes, isSelected, isEnabled, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), changedFlags);
        return Unit.INSTANCE;
    }

    /**
     * One card modifier variant, built with ClickableModifierKt.clickableModifier; its tap reaches
     * onClick through invokeTap.
     */
    public static final Modifier tapModifier(Function0 onClick, Modifier modifier) {
        return ClickableModifierKt.clickableModifier(modifier, () -> invokeTap(onClick));
    }

    public static final Unit invokeTap(Function0 onClick) {
        onClick.invoke();
        return Unit.INSTANCE;
    }

    /**
     * The other card modifier variant, built with ModifierExtKt.clickableOption; its click reaches
     * onClick through invokeClick.
     */
    public static final Modifier clickModifier(Function0 onClick, Modifier modifier) {
        return ModifierExtKt.clickableOption(modifier, 0.0F, null, false, () -> invokeClick(onClick), 7, null);
    }

    public static final Unit invokeClick(Function0 onClick) {
        onClick.invoke();
        return Unit.INSTANCE;
    }

    /**
     * Default onTypeSelected: it ignores the type and returns Unit, so when the callback is
     * omitted a selection is reported to no one.
     */
    public static final Unit onTypeSelected(PasswordType it) {

        return Unit.INSTANCE;
    }

    /**
     * Restart entry for the screen. Because changedFlags is passed again, an omitted
     * isContinueEnabled or onTypeSelected is defaulted again on the rerun.
     */
    public static final Unit passwordOptionsScreenRestart(PasswordType selectedType, boolean isContinueEnabled, Function1<PasswordType, Unit> onTypeSelected, int changed, int changedFlags, Composer composer, int flags) {
        PasswordOptionsScreen(selectedType, isContinueEnabled, onTypeSelected, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), changedFlags);
        return Unit.INSTANCE;
    }

}
