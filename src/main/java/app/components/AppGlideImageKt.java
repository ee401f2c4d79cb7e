/*
 * Shows an image through Glide's Compose GlideImageKt.a. appGlideImageResId boxes an int resource
 * id into an Object model and calls appGlideImage, which repeats the same argument handling before
 * delegating. Both fold their eleven arguments into three-bit slots of two flag words: dirty holds
 * the first ten and dirty1 the request transform. They then either take the K() branch when every
 * slot is settled, or resolve defaults, remember an identity transform and emit. Each registers
 * its Unit counterpart as the restart lambda, which re-enters with bit 0 of changed set and the
 * original defaults.
 */
package app.components;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.layout.ContentScale;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.integration.compose.GlideImageKt;
import com.bumptech.glide.integration.compose.Placeholder;
import com.bumptech.glide.integration.compose.Transition;

import functions.Function1;

public abstract class AppGlideImageKt {
    // Loads a resource id by handing it as the model to appGlideImage.
    public static final void appGlideImageResId(int resId, Modifier modifier, String contentDescription, Alignment alignment,
            ContentScale contentScale, float alpha, ColorFilter colorFilter, Placeholder loading, Placeholder failure,
            Transition.Factory transition, Function1 requestBuilderTransform, Composer composer, int changed,
            int changed1, int defaults) {
        // Slots sit at bits 1, 4, 7 and so on up to 28 of dirty, one per argument in order. An
        // omitted argument gets both low slot bits, a caller-filled slot is kept, and an empty
        // slot is filled with 4 or 2 from a comparison.
        int dirty = changed;
        Composer restartedComposer = composer.g(808191032);
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            // The int id is compared with c(resId), whereas appGlideImage compares its Object
            // model with C(model).
            dirty = (restartedComposer.c(resId) ? 4 : 2) | changed;
        }
        // Each object argument below fills an empty slot from T(): modifier yields 32 or 16,
        // description 256 or 128, alignment 2048 or 1024, contentScale 16384 or 8192 and
        // colorFilter 1048576 or 524288.
        int modifierDefault = defaults & 2;
        Modifier modifierValue;
        if (modifierDefault != 0) {
            dirty |= 0x30;
            modifierValue = modifier;
        } else if ((changed & 0x30) == 0) {
            modifierValue = modifier;
            dirty |= restartedComposer.T(modifier) ? 32 : 16;
        } else {
            modifierValue = modifier;
        }
        int descriptionDefault = defaults & 4;
        String descriptionValue;
        if (descriptionDefault != 0) {
            dirty |= 0x180;
            descriptionValue = contentDescription;
        } else if ((changed & 0x180) == 0) {
            descriptionValue = contentDescription;
            dirty |= restartedComposer.T(contentDescription) ? 256 : 128;
        } else {
            descriptionValue = contentDescription;
        }
        int alignmentDefault = defaults & 8;
        Alignment alignmentValue;
        if (alignmentDefault != 0) {
            dirty |= 0xc00;
            alignmentValue = alignment;
        } else if ((changed & 0xc00) == 0) {
            alignmentValue = alignment;
            dirty |= restartedComposer.T(alignment) ? 2048 : 1024;
        } else {
            alignmentValue = alignment;
        }
        int contentScaleDefault = defaults & 0x10;
        ContentScale contentScaleValue;
        if (contentScaleDefault != 0) {
            dirty |= 0x6000;
            contentScaleValue = contentScale;
        } else if ((changed & 0x6000) == 0) {
            contentScaleValue = contentScale;
            dirty |= restartedComposer.T(contentScale) ? 16384 : 8192;
        } else {
            contentScaleValue = contentScale;
        }
        // Alpha is a float, so its slot is filled from b(alpha), giving 131072 or 65536.
        int alphaDefault = defaults & 0x20;
        if (alphaDefault != 0) {
            dirty |= 0x30000;
        } else if ((changed & 0x30000) == 0) {
            dirty |= restartedComposer.b(alpha) ? 131072 : 65536;
        }
        int colorFilterDefault = defaults & 0x40;
        ColorFilter colorFilterValue;
        if (colorFilterDefault != 0) {
            dirty |= 0x180000;
            colorFilterValue = colorFilter;
        } else {
            colorFilterValue = colorFilter;
            if ((changed & 0x180000) == 0) {
                dirty |= restartedComposer.T(colorFilter) ? 1048576 : 524288;
            }
        }
        int loadingDefault = defaults & 0x80;
        // loadingBits starts as 0xC00000, both low bits of the loading slot, which is exactly what
        // an omitted placeholder receives.
        int loadingBits = 12582912;
        if (loadingDefault == 0) {
            if ((changed & 0xc00000) == 0) {
                // When the slot's third bit 0x1000000 is set the placeholder is compared with C,
                // otherwise with T; a true result stores 0x800000 and a false one 0x400000.
                loadingBits = ((changed & 0x1000000) == 0 ? restartedComposer.T(loading) : restartedComposer.C(loading)) ? 8388608 : 4194304;
                dirty |= loadingBits;
            }
        } else {
            dirty |= loadingBits;
        }
        int failureDefault = defaults & 0x100;
        int failureBits = 100663296;
        if (failureDefault == 0) {
            if ((changed & 0x6000000) == 0) {
                // Failure follows the same scheme one slot higher: 0x6000000 is preset, 0x8000000
                // picks C over T, and 0x4000000 or 0x2000000 is stored.
                failureBits = ((changed & 0x8000000) == 0 ? restartedComposer.T(failure) : restartedComposer.C(failure)) ? 67108864 : 33554432;
                dirty |= failureBits;
            }
        } else {
            dirty |= failureBits;
        }
        int transitionDefault = defaults & 0x200;
        if (transitionDefault != 0) {
            dirty |= 0x30000000;
        } else if ((changed & 0x30000000) == 0) {
            // Transition fills the last slot of dirty, bits 28 to 30, and is compared with C.
            dirty |= restartedComposer.C(transition) ? 536870912 : 268435456;
        }
        int transformDefault = defaults & 0x400;
        int dirty1;
        // The eleventh argument overflows into dirty1, whose single slot starts at bit 1 like the
        // first slot of dirty.
        if (transformDefault != 0) {
            dirty1 = changed1 | 6;
        } else if ((changed1 & 6) == 0) {
            // An empty transform slot takes 4 when C(requestBuilderTransform) is true, else 2.
            dirty1 = changed1 | (restartedComposer.C(requestBuilderTransform) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        Placeholder loadingValue;
        Transition.Factory transitionValue;
        Placeholder failureValue;
        Function1 transformValue;
        // 306783378 is 0x12492492: bit 0 clear and the low bit of all ten slots set, so each slot
        // is at 2 or 6. dirty1 & 3 == 2 applies the same test to the transform. With h() also
        // true, only K() runs and the incoming arguments are kept for the restart lambda.
        if ((dirty & 0x12492493) == 306783378 && (dirty1 & 3) == 2 && restartedComposer.h()) {
            restartedComposer.K();
            loadingValue = loading;
            transitionValue = transition;
            failureValue = failure;
            transformValue = requestBuilderTransform;
        } else {
            // There is no bit-0 branch here, so on every path other than K() each omitted argument
            // is replaced: modifier by Modifier.a, description and colorFilter by null, alignment
            // by Alignment.a.e(), contentScale by ContentScale.a.d() and alpha by 1.0; omitted
            // placeholders and transition become null.
            modifierValue = modifierDefault != 0 ? Modifier.a : modifierValue;
            if (descriptionDefault != 0) {
                descriptionValue = null;
            }
            alignmentValue = alignmentDefault != 0 ? Alignment.a.e() : alignmentValue;
            if (contentScaleDefault != 0) {
                contentScaleValue = ContentScale.a.d();
            }
            if (alphaDefault != 0) {
                alpha = 1.0F;
            }
            if (colorFilterDefault != 0) {
                colorFilterValue = null;
            }
            loadingValue = loadingDefault != 0 ? null : loading;
            failureValue = failureDefault != 0 ? null : failure;
            if (transitionDefault != 0) {
                transitionValue = null;
            } else {
                transitionValue = transition;
            }
            // The identity lambda is created and stored through r() only while A() yields
            // Composer.a.a(); later passes reuse what A() returns, since no key is compared.
            if (transformDefault != 0) {
                restartedComposer.U(1317679004);
                Object remembered = restartedComposer.A();
                if (remembered == Composer.a.a()) {
                    remembered = (Function1) builder -> defaultResIdTransform((RequestBuilder) builder);
                    restartedComposer.r(remembered);
                }
                transformValue = (Function1) remembered;
                restartedComposer.O();
            } else {
                transformValue = requestBuilderTransform;
            }
            if (ComposerKt.J()) {
                ComposerKt.R(808191032, dirty, dirty1,
                        "alvirix.module.compose.foundation.AppGlideImage (AppGlideImage.kt:28)");
            }
            // The id is boxed so it fits the Object model parameter of appGlideImage.
            Integer model = resId;
            int placeholderStable = Placeholder.a;
            // Flags are forwarded slot for slot because both functions share the argument order.
            // 0x3ffffe & dirty keeps the first seven slots without bit 0, and the loading, failure
            // and transition slots are copied through their masks. Placeholder.a is merged in
            // shifted by 21 and 24, and dirty1 & 0xe forwards only the transform slot.
            appGlideImage(model, modifierValue, descriptionValue, alignmentValue, contentScaleValue, alpha,
                    colorFilterValue, loadingValue, failureValue, transitionValue, transformValue, restartedComposer,
                    0x3ffffe & dirty | placeholderStable << 21 | dirty & 0x1c00000 | placeholderStable << 24
                            | 0xe000000 & dirty | dirty & 0x70000000,
                    dirty1 & 0xe, 0);
            if (ComposerKt.J()) {
                ComposerKt.Q();
            }
        }
        // The restart lambda captures the resolved values but replays the original changed,
        // changed1 and defaults, so omitted arguments are resolved again on the next pass.
        ScopeUpdateScope scope = restartedComposer.j();
        if (scope != null) {
            Modifier modifierFinal = modifierValue;
            String descriptionFinal = descriptionValue;
            Alignment alignmentFinal = alignmentValue;
            ContentScale contentScaleFinal = contentScaleValue;
            float alphaFinal = alpha;
            ColorFilter colorFilterFinal = colorFilterValue;
            Placeholder loadingFinal = loadingValue;
            Placeholder failureFinal = failureValue;
            Transition.Factory transitionFinal = transitionValue;
            Function1 transformFinal = transformValue;
            scope.a((scopeComposer, force) -> appGlideImageResIdUnit(resId, modifierFinal, descriptionFinal,
                    alignmentFinal, contentScaleFinal, alphaFinal, colorFilterFinal, loadingFinal, failureFinal,
                    transitionFinal, transformFinal, changed, changed1, defaults, (Composer) scopeComposer,
                    (Integer) force));
        }
    }

    /**
     * Takes any Glide model; the flag handling mirrors appGlideImageResId step for step, except
     * for the model comparison and the callee.
     */
    public static final void appGlideImage(Object model, Modifier modifier, String contentDescription, Alignment alignment,
            ContentScale contentScale, float alpha, ColorFilter colorFilter, Placeholder loading, Placeholder failure,
            Transition.Factory transition, Function1 requestBuilderTransform, Composer composer, int changed,
            int changed1, int defaults) {
        int dirty = changed;
        Composer restartedComposer = composer.g(1157650165);
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            // An Object model is compared with C, so any type Glide accepts can be passed.
            dirty = (restartedComposer.C(model) ? 4 : 2) | changed;
        }
        int modifierDefault = defaults & 2;
        Modifier modifierValue;
        if (modifierDefault != 0) {
            dirty |= 0x30;
            modifierValue = modifier;
        } else if ((changed & 0x30) == 0) {
            modifierValue = modifier;
            dirty |= restartedComposer.T(modifier) ? 32 : 16;
        } else {
            modifierValue = modifier;
        }
        int descriptionDefault = defaults & 4;
        String descriptionValue;
        if (descriptionDefault != 0) {
            dirty |= 0x180;
            descriptionValue = contentDescription;
        } else if ((changed & 0x180) == 0) {
            descriptionValue = contentDescription;
            dirty |= restartedComposer.T(contentDescription) ? 256 : 128;
        } else {
            descriptionValue = contentDescription;
        }
        int alignmentDefault = defaults & 8;
        Alignment alignmentValue;
        if (alignmentDefault != 0) {
            dirty |= 0xc00;
            alignmentValue = alignment;
        } else if ((changed & 0xc00) == 0) {
            alignmentValue = alignment;
            dirty |= restartedComposer.T(alignment) ? 2048 : 1024;
        } else {
            alignmentValue = alignment;
        }
        int contentScaleDefault = defaults & 0x10;
        ContentScale contentScaleValue;
        if (contentScaleDefault != 0) {
            dirty |= 0x6000;
            contentScaleValue = contentScale;
        } else if ((changed & 0x6000) == 0) {
            contentScaleValue = contentScale;
            dirty |= restartedComposer.T(contentScale) ? 16384 : 8192;
        } else {
            contentScaleValue = contentScale;
        }
        int alphaDefault = defaults & 0x20;
        if (alphaDefault != 0) {
            dirty |= 0x30000;
        } else if ((changed & 0x30000) == 0) {
            dirty |= restartedComposer.b(alpha) ? 131072 : 65536;
        }
        int colorFilterDefault = defaults & 0x40;
        ColorFilter colorFilterValue;
        if (colorFilterDefault != 0) {
            dirty |= 0x180000;
            colorFilterValue = colorFilter;
        } else {
            colorFilterValue = colorFilter;
            if ((changed & 0x180000) == 0) {
                dirty |= restartedComposer.T(colorFilter) ? 1048576 : 524288;
            }
        }
        int loadingDefault = defaults & 0x80;
        int loadingBits = 12582912;
        if (loadingDefault == 0) {
            if ((changed & 0xc00000) == 0) {
                // This uses the same placeholder check as appGlideImageResId: the slot's third bit
                // chooses C over T.
                loadingBits = ((changed & 0x1000000) == 0 ? restartedComposer.T(loading) : restartedComposer.C(loading)) ? 8388608 : 4194304;
                dirty |= loadingBits;
            }
        } else {
            dirty |= loadingBits;
        }
        int failureDefault = defaults & 0x100;
        int failureBits = 100663296;
        if (failureDefault == 0) {
            if ((changed & 0x6000000) == 0) {
                failureBits = ((changed & 0x8000000) == 0 ? restartedComposer.T(failure) : restartedComposer.C(failure)) ? 67108864 : 33554432;
                dirty |= failureBits;
            }
        } else {
            dirty |= failureBits;
        }
        int transitionDefault = defaults & 0x200;
        if (transitionDefault != 0) {
            dirty |= 0x30000000;
        } else if ((changed & 0x30000000) == 0) {
            dirty |= restartedComposer.C(transition) ? 536870912 : 268435456;
        }
        int transformDefault = defaults & 0x400;
        int dirty1;
        if (transformDefault != 0) {
            dirty1 = changed1 | 6;
        } else if ((changed1 & 6) == 0) {
            dirty1 = changed1 | (restartedComposer.C(requestBuilderTransform) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        Placeholder failureValue;
        Function1 transformValue;
        Placeholder loadingValue;
        Transition.Factory transitionValue;
        if ((dirty & 0x12492493) == 306783378 && (dirty1 & 3) == 2 && restartedComposer.h()) {
            restartedComposer.K();
            failureValue = failure;
            transformValue = requestBuilderTransform;
            loadingValue = loading;
            transitionValue = transition;
        } else {
            modifierValue = modifierDefault != 0 ? Modifier.a : modifierValue;
            if (descriptionDefault != 0) {
                descriptionValue = null;
            }
            alignmentValue = alignmentDefault != 0 ? Alignment.a.e() : alignmentValue;
            if (contentScaleDefault != 0) {
                contentScaleValue = ContentScale.a.d();
            }
            if (alphaDefault != 0) {
                alpha = 1.0F;
            }
            if (colorFilterDefault != 0) {
                colorFilterValue = null;
            }
            loadingValue = loadingDefault != 0 ? null : loading;
            failureValue = failureDefault != 0 ? null : failure;
            if (transitionDefault != 0) {
                transitionValue = null;
            } else {
                transitionValue = transition;
            }
            // The identity transform is remembered in a group with its own key, separate from the
            // one in appGlideImageResId.
            if (transformDefault != 0) {
                restartedComposer.U(1317707100);
                Object remembered = restartedComposer.A();
                if (remembered == Composer.a.a()) {
                    remembered = (Function1) builder -> defaultModelTransform((RequestBuilder) builder);
                    restartedComposer.r(remembered);
                }
                transformValue = (Function1) remembered;
                restartedComposer.O();
            } else {
                transformValue = requestBuilderTransform;
            }
            if (ComposerKt.J()) {
                ComposerKt.R(1157650165, dirty, dirty1,
                        "alvirix.module.compose.foundation.AppGlideImage (AppGlideImage.kt:56)");
            }
            // GlideImage takes the content description before the modifier, so their flag slots are swapped.
            int glideFlags = dirty & 0xe | dirty >> 3 & 0x70 | dirty << 3 & 0x380 | dirty & 0x1c00 | 0xe000 & dirty
                    | 0x70000 & dirty | 0x380000 & dirty;
            int placeholderStable = Placeholder.a;
            // After the swap, a description flag of 0x100 moves to 0x20 and a modifier flag of
            // 0x20 moves to 0x100, while the model and remaining slots stay in place. The
            // placeholder bits and the last three slots are merged exactly as in
            // appGlideImageResId.
            GlideImageKt.a(model, descriptionValue, modifierValue, alignmentValue, contentScaleValue, alpha,
                    colorFilterValue, loadingValue, failureValue, transitionValue, transformValue, restartedComposer,
                    glideFlags | placeholderStable << 21 | 0x1c00000 & dirty | placeholderStable << 24
                            | 0xe000000 & dirty | dirty & 0x70000000,
                    dirty1 & 0xe, 0);
            if (ComposerKt.J()) {
                ComposerKt.Q();
            }
        }
        // Same restart registration as in appGlideImageResId, replaying the Object model.
        ScopeUpdateScope scope = restartedComposer.j();
        if (scope != null) {
            Modifier modifierFinal = modifierValue;
            String descriptionFinal = descriptionValue;
            Alignment alignmentFinal = alignmentValue;
            ContentScale contentScaleFinal = contentScaleValue;
            float alphaFinal = alpha;
            ColorFilter colorFilterFinal = colorFilterValue;
            Placeholder loadingFinal = loadingValue;
            Placeholder failureFinal = failureValue;
            Transition.Factory transitionFinal = transitionValue;
            Function1 transformFinal = transformValue;
            scope.a((scopeComposer, force) -> appGlideImageUnit(model, modifierFinal, descriptionFinal,
                    alignmentFinal, contentScaleFinal, alphaFinal, colorFilterFinal, loadingFinal, failureFinal,
                    transitionFinal, transformFinal, changed, changed1, defaults, (Composer) scopeComposer,
                    (Integer) force));
        }
    }

    /**
     * Default request transform: returns the Glide RequestBuilder it receives, so no options are
     * added to the request.
     */
    public static final RequestBuilder defaultResIdTransform(RequestBuilder builder) {
        return builder;
    }

    /**
     * Restart entry for appGlideImageResId: it sets bit 0 of changed before
     * RecomposeScopeImplKt.a, passes changed1 through it without that bit, ignores force and
     * returns Unit.a for the lambda.
     */
    public static final Unit appGlideImageResIdUnit(int resId, Modifier modifier, String contentDescription,
            Alignment alignment, ContentScale contentScale, float alpha, ColorFilter colorFilter, Placeholder loading,
            Placeholder failure, Transition.Factory transition, Function1 requestBuilderTransform, int changed,
            int changed1, int defaults, Composer composer, int force) {
        appGlideImageResId(resId, modifier, contentDescription, alignment, contentScale, alpha, colorFilter, loading,
                failure, transition, requestBuilderTransform, composer, RecomposeScopeImplKt.a(changed | 1),
                RecomposeScopeImplKt.a(changed1), defaults);
        return Unit.a;
    }

    /**
     * Same identity default as defaultResIdTransform, reached from the lambda remembered in
     * appGlideImage.
     */
    public static final RequestBuilder defaultModelTransform(RequestBuilder builder) {
        return builder;
    }

    /**
     * Restart entry for appGlideImage, with the same flag handling as appGlideImageResIdUnit.
     */
    public static final Unit appGlideImageUnit(Object model, Modifier modifier, String contentDescription,
            Alignment alignment, ContentScale contentScale, float alpha, ColorFilter colorFilter, Placeholder loading,
            Placeholder failure, Transition.Factory transition, Function1 requestBuilderTransform, int changed,
            int changed1, int defaults, Composer composer, int force) {
        appGlideImage(model, modifier, contentDescription, alignment, contentScale, alpha, colorFilter, loading,
                failure, transition, requestBuilderTransform, composer, RecomposeScopeImplKt.a(changed | 1),
                RecomposeScopeImplKt.a(changed1), defaults);
        return Unit.a;
    }
}
