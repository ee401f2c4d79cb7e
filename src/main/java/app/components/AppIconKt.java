/*
 * Draws an app icon from a Painter, a drawable resource id or an ImageVector, either as a plain
 * icon or as a clickable button. The resource-id overload loads a Painter with painterResource and
 * passes every other argument on to the Painter overload. Each overload fills in defaults for the
 * modifier, both sizes, the tint, the description and the click callback. It records per-argument
 * change bits so that an unchanged call can be skipped, and it registers a lambda that reruns it
 * with the resolved values. With no callback the icon is sized by iconSize; with a callback it
 * sits in a clipped, clickable box sized by containerSize.
 */
package app.components;

import alvirix.module.compose.extentions.PreviewAssist;
import alvirix.module.compose.extentions.PreviewModifiers;
import alvirix.module.compose.theme.AppColors;
import alvirix.module.compose.theme.AppDimens;
import alvirix.module.compose.theme.AppThemeKt;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.layout.ContentScale;

import functions.ActionCallback;
import functions.Function1;

import resources.PainterResources;

import base.Unit;

import ui.corner.CornerShapes;

import units.Dp;

public abstract class AppIconKt {
   /**
    * Painter overload. $changed holds the caller's knowledge of each argument in three-bit slots:
    * argument n uses bits 3n+1 to 3n+3, and bit 0 is set when defaults are already resolved.
    * $default has bit n set when argument n was omitted. The tint here is a nullable Color, and a
    * null tint leaves the image untinted.
    */
   public static final void appIcon(final Painter icon, Modifier modifier, float iconSize, float containerSize, String contentDescription, Color tint, ActionCallback onClick, Composer $composer, final int $changed, final int $default) {
      Composer composer = $composer.startRestartGroup(331265725);
      int $dirty = $changed;
      // Compose change-tracking bits for each parameter
      if (($default & 1) != 0) {
         $dirty = $changed | 6;
      } else if (($changed & 6) == 0) {
         // A value of 4 in the icon's slot means the Painter differs from the last composition and
         // 2 means it is the same; changedInstance compares by reference, not by equals.
         $dirty |= composer.changedInstance(icon) ? 4 : 2;
      }

      if (($default & 2) != 0) {
         $dirty |= 48;
      } else if (($changed & 48) == 0) {
         $dirty |= composer.changed(modifier) ? 32 : 16;
      }

      if (($changed & 384) == 0) {
         // iconSize gets its default at run time, so when it is omitted its slot is marked
         // unchanged (128) without asking the composer, and the slot is cleared later once the
         // default is filled in.
         $dirty |= ($default & 4) == 0 && composer.changed(iconSize) ? 256 : 128;
      }

      if (($changed & 3072) == 0) {
         $dirty |= ($default & 8) == 0 && composer.changed(containerSize) ? 2048 : 1024;
      }

      if (($default & 16) != 0) {
         $dirty |= 24576;
      } else if (($changed & 24576) == 0) {
         $dirty |= composer.changed(contentDescription) ? 16384 : 8192;
      }

      if (($changed & 196608) == 0) {
         $dirty |= ($default & 32) == 0 && composer.changed(tint) ? 131072 : 65536;
      }

      if (($default & 64) != 0) {
         $dirty |= 1572864;
      } else if (($changed & 1572864) == 0) {
         $dirty |= composer.changedInstance(onClick) ? 1048576 : 524288;
      }

      // Worked mask: 599187 picks bit 0 plus the low bit of each of the seven slots (2, 16, 128,
      // 1024, 8192, 65536, 524288). The result equals 599186 only when every argument was reported
      // or compared as unchanged and bit 0 is clear, and only then, if the composer allows
      // skipping, is the whole body skipped.
      if ((599187 & $dirty) == 599186 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         composer.startDefaults();
         // Defaults are resolved on a call from an outside caller or when the composer marks them
         // invalid. The rerun lambda sets bit 0, because the values it passes already contain the
         // defaults resolved on the earlier pass.
         if (($changed & 1) == 0 || composer.getDefaultsInvalid()) {
            if (($default & 2) != 0) {
               modifier = Modifier.Companion;
            }

            if (($default & 4) != 0) {
               iconSize = AppDimens.INSTANCE.getDimen24();
               // Clearing the whole slot (bits 7 to 9) drops iconSize's change information, since
               // the caller's bits described an omitted argument and not the value just filled in;
               // containerSize and tint are cleared the same way below.
               $dirty &= -897;
            }

            if (($default & 8) != 0) {
               containerSize = AppDimens.INSTANCE.getDimen48();
               $dirty &= -7169;
            }

            if (($default & 16) != 0) {
               contentDescription = null;
            }

            if (($default & 32) != 0) {
               // The default tint is read from the theme's colour local, so it follows the
               // enclosing AppColors. A caller can still pass null explicitly, which later yields
               // no colour filter.
               tint = Color.i(((AppColors)composer.consume(AppThemeKt.getLocalAppColors())).getIconColor());
               $dirty &= -458753;
            }

            if (($default & 64) != 0) {
               onClick = null;
            }
         } else {
            // Here the defaults group is skipped because the arguments already hold the values
            // resolved earlier, but the slots of defaulted arguments are still cleared so the
            // flags sent downstream match those of the first pass.
            composer.skipToGroupEnd();
            if (($default & 4) != 0) {
               $dirty &= -897;
            }

            if (($default & 8) != 0) {
               $dirty &= -7169;
            }

            if (($default & 32) != 0) {
               $dirty &= -458753;
            }
         }

         composer.endDefaults();
         // Trace start and end use the same guard, so an event pair is recorded only while a trace
         // is in progress.
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(331265725, $dirty, -1, "alvirix.module.compose.foundation.AppIcon (AppIcon.kt:55)");
         }

         // Both branches close this group exactly once. The plain branch closes it after its
         // nested remember group and the drawing, and the clickable branch closes it at once
         // before opening its own remember group, which keeps group starts and ends balanced.
         composer.startReplaceableGroup(-1169284380);
         if (onClick == null) {
            ContentScale contentScale = ContentScale.Companion.d();
            // A null tint yields a null colour filter, so the painter is drawn in its own colours.
            ColorFilter colorFilter = tint != null ? ColorFilter.Companion.b(ColorFilter.Companion, tint.w(), 0, 2, null) : null;
            boolean previewSupported = PreviewAssist.INSTANCE.isSupported();
            composer.startReplaceableGroup(-1169273145);
            // The preview function is created only on the first composition, because
            // rememberedValue returns the empty sentinel until a value is stored. Later
            // recompositions reuse the stored instance, so previewModifier receives the same
            // function object every time.
            Object remembered = composer.rememberedValue();
            if (remembered == Composer.Companion.getEmpty()) {
               remembered = (Function1) target -> withImagePreviewFill((Modifier) target);
               composer.updateRememberedValue(remembered);
            }

            Function1 previewBackground = (Function1) remembered;
            composer.endReplaceableGroup();
            // Flags for the image call: bits 1 to 3 forward the icon's slot, 24576 puts a constant
            // flag in the contentScale slot, and contentDescription's slot shifts from bits 13 to
            // 15 down to bits 4 to 6 (>> 9) because it is the second argument there. The default
            // mask 40 (bits 3 and 5) leaves alignment and alpha to their own defaults.
            ImageKt.Image(
               icon, contentDescription, SizeKt.r(PreviewModifiers.previewModifier(modifier, previewSupported, previewBackground), iconSize), null, contentScale, 0.0F, colorFilter, composer, $dirty & 14 | 24576 | $dirty >> 9 & 112, 40);
            composer.endReplaceableGroup();
         } else {
            composer.endReplaceableGroup();
            // In the clickable branch the caller's modifier passes through previewModifier and is
            // then clipped with the default corner shape before previewClickable takes onClick, so
            // the clip also bounds the click area. For example, a containerSize of 48 and an
            // iconSize of 24 give an inset of (48 - 24) / 2 = 12 on each side.
            boolean previewSupported = PreviewAssist.INSTANCE.isSupported();
            composer.startReplaceableGroup(-1169265881);
            Object remembered = composer.rememberedValue();
            if (remembered == Composer.Companion.getEmpty()) {
               remembered = (Function1) target -> withImagePreviewBackground((Modifier) target);
               composer.updateRememberedValue(remembered);
            }

            Function1 previewBackground = (Function1) remembered;
            composer.endReplaceableGroup();
            // The icon keeps its own size; the padding centres it in the clickable container
            ImageKt.Image(
               icon, contentDescription, PaddingKt.i(PreviewModifiers.previewClickable$default(ClipKt.clip(SizeKt.r(PreviewModifiers.previewModifier(modifier, previewSupported, previewBackground), containerSize), CornerShapes.getDefault()), 0.0F, null, false, onClick, 7, null), Dp.fromFloat(Dp.fromFloat(containerSize - iconSize) / 2)), null, ContentScale.Companion.d(), 0.0F, tint != null ? ColorFilter.Companion.b(ColorFilter.Companion, tint.w(), 0, 2, null) : null, composer, $dirty & 14 | 24576 | $dirty >> 9 & 112, 40
            );
         }

         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      // The arguments are copied into final locals because a lambda can capture only effectively
      // final variables, and several of these were reassigned with defaults; the rerun therefore
      // replays the resolved values.
      final Modifier finalModifier = modifier;
      final float finalIconSize = iconSize;
      final float finalContainerSize = containerSize;
      final String finalContentDescription = contentDescription;
      final Color finalTint = tint;
      final ActionCallback finalOnClick = onClick;
      // Re-run this composable when its scope is invalidated
      ScopeUpdateScope scope = composer.endRestartGroup();
      // The rerun lambda is registered only when a scope comes back. It calls this overload again
      // with bit 0 added to $changed, so the next pass takes the path that keeps the existing
      // defaults.
      if (scope != null) {
         scope.updateScope(
            (
               restartComposer,
               force
            ) -> {
               appIcon(icon, finalModifier, finalIconSize, finalContainerSize, finalContentDescription, finalTint, finalOnClick, (Composer) restartComposer, RecomposeScopeImplKt.updateChangedFlags($changed | 1), $default);
               return Unit.INSTANCE;
            }
         );
      }
   }

   /**
    * Resource-id overload: it does no drawing itself. After filling in defaults it loads the
    * Painter for the id and delegates, so both overloads draw identically. The id is compared with
    * changed(int), which compares values rather than references.
    */
   public static final void appIcon(final int icon, Modifier modifier, float iconSize, float containerSize, String contentDescription, Color tint, ActionCallback onClick, Composer $composer, final int $changed, final int $default) {
      Composer composer = $composer.startRestartGroup(1896756697);
      int $dirty = $changed;
      if (($default & 1) != 0) {
         $dirty = $changed | 6;
      } else if (($changed & 6) == 0) {
         $dirty |= composer.changed(icon) ? 4 : 2;
      }

      if (($default & 2) != 0) {
         $dirty |= 48;
      } else if (($changed & 48) == 0) {
         $dirty |= composer.changed(modifier) ? 32 : 16;
      }

      if (($changed & 384) == 0) {
         $dirty |= ($default & 4) == 0 && composer.changed(iconSize) ? 256 : 128;
      }

      if (($changed & 3072) == 0) {
         $dirty |= ($default & 8) == 0 && composer.changed(containerSize) ? 2048 : 1024;
      }

      if (($default & 16) != 0) {
         $dirty |= 24576;
      } else if (($changed & 24576) == 0) {
         $dirty |= composer.changed(contentDescription) ? 16384 : 8192;
      }

      if (($changed & 196608) == 0) {
         $dirty |= ($default & 32) == 0 && composer.changed(tint) ? 131072 : 65536;
      }

      if (($default & 64) != 0) {
         $dirty |= 1572864;
      } else if (($changed & 1572864) == 0) {
         $dirty |= composer.changedInstance(onClick) ? 1048576 : 524288;
      }

      if ((599187 & $dirty) == 599186 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         composer.startDefaults();
         if (($changed & 1) == 0 || composer.getDefaultsInvalid()) {
            if (($default & 2) != 0) {
               modifier = Modifier.Companion;
            }

            if (($default & 4) != 0) {
               iconSize = AppDimens.INSTANCE.getDimen24();
               $dirty &= -897;
            }

            if (($default & 8) != 0) {
               containerSize = AppDimens.INSTANCE.getDimen48();
               $dirty &= -7169;
            }

            if (($default & 16) != 0) {
               contentDescription = null;
            }

            if (($default & 32) != 0) {
               tint = Color.i(((AppColors)composer.consume(AppThemeKt.getLocalAppColors())).getIconColor());
               $dirty &= -458753;
            }

            if (($default & 64) != 0) {
               onClick = null;
            }
         } else {
            composer.skipToGroupEnd();
            if (($default & 4) != 0) {
               $dirty &= -897;
            }

            if (($default & 8) != 0) {
               $dirty &= -7169;
            }

            if (($default & 32) != 0) {
               $dirty &= -458753;
            }
         }

         composer.endDefaults();
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1896756697, $dirty, -1, "alvirix.module.compose.foundation.AppIcon (AppIcon.kt:34)");
         }

         // $dirty & 14 gives painterResource only the id's slot. The mask 4194288 keeps bits 4 to
         // 21, which are slots 1 to 6 and match the Painter overload's argument order, and it
         // drops bit 0 and the id's slot because the Painter is a different value. $default is 0
         // because every argument is already resolved.
         appIcon(
            PainterResources.painterResource(icon, composer, $dirty & 14),
            modifier,
            iconSize,
            containerSize,
            contentDescription,
            tint,
            onClick,
            composer,
            $dirty & 4194288,
            0
         );
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      final Modifier finalModifier = modifier;
      final float finalIconSize = iconSize;
      final float finalContainerSize = containerSize;
      final String finalContentDescription = contentDescription;
      final Color finalTint = tint;
      final ActionCallback finalOnClick = onClick;
      ScopeUpdateScope scope = composer.endRestartGroup();
      if (scope != null) {
         scope.updateScope(
            (
               restartComposer,
               force
            ) -> {
               // The rerun passes the original int id, so the resource is loaded again through
               // this overload each time the scope reruns.
               appIcon(icon, finalModifier, finalIconSize, finalContainerSize, finalContentDescription, finalTint, finalOnClick, (Composer) restartComposer, RecomposeScopeImplKt.updateChangedFlags($changed | 1), $default);
               return Unit.INSTANCE;
            }
         );
      }
   }

   /**
    * ImageVector overload: it uses the same defaults and skipping as the others, but tint is a
    * long rather than a nullable Color, so there is no untinted case. The tint is handed on as an
    * argument instead of being turned into a colour filter.
    */
   public static final void appIcon(final ImageVector icon, Modifier modifier, float iconSize, float containerSize, String contentDescription, long tint, ActionCallback onClick, Composer $composer, final int $changed, final int $default) {
      Composer composer = $composer.startRestartGroup(804663658);
      int $dirty = $changed;
      if (($default & 1) != 0) {
         $dirty = $changed | 6;
      } else if (($changed & 6) == 0) {
         $dirty |= composer.changed(icon) ? 4 : 2;
      }

      if (($default & 2) != 0) {
         $dirty |= 48;
      } else if (($changed & 48) == 0) {
         $dirty |= composer.changed(modifier) ? 32 : 16;
      }

      if (($changed & 384) == 0) {
         $dirty |= ($default & 4) == 0 && composer.changed(iconSize) ? 256 : 128;
      }

      if (($changed & 3072) == 0) {
         $dirty |= ($default & 8) == 0 && composer.changed(containerSize) ? 2048 : 1024;
      }

      if (($default & 16) != 0) {
         $dirty |= 24576;
      } else if (($changed & 24576) == 0) {
         $dirty |= composer.changed(contentDescription) ? 16384 : 8192;
      }

      if (($changed & 196608) == 0) {
         $dirty |= ($default & 32) == 0 && composer.changed(tint) ? 131072 : 65536;
      }

      if (($default & 64) != 0) {
         $dirty |= 1572864;
      } else if (($changed & 1572864) == 0) {
         $dirty |= composer.changedInstance(onClick) ? 1048576 : 524288;
      }

      if ((599187 & $dirty) == 599186 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         composer.startDefaults();
         if (($changed & 1) == 0 || composer.getDefaultsInvalid()) {
            if (($default & 2) != 0) {
               modifier = Modifier.Companion;
            }

            if (($default & 4) != 0) {
               iconSize = AppDimens.INSTANCE.getDimen24();
               $dirty &= -897;
            }

            if (($default & 8) != 0) {
               containerSize = AppDimens.INSTANCE.getDimen48();
               $dirty &= -7169;
            }

            if (($default & 16) != 0) {
               contentDescription = null;
            }

            if (($default & 32) != 0) {
               // The theme's icon colour is stored as the long directly, without the Color
               // wrapping used by the other two overloads.
               tint = ((AppColors)composer.consume(AppThemeKt.getLocalAppColors())).getIconColor();
               $dirty &= -458753;
            }

            if (($default & 64) != 0) {
               onClick = null;
            }
         } else {
            composer.skipToGroupEnd();
            if (($default & 4) != 0) {
               $dirty &= -897;
            }

            if (($default & 8) != 0) {
               $dirty &= -7169;
            }

            if (($default & 32) != 0) {
               $dirty &= -458753;
            }
         }

         composer.endDefaults();
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(804663658, $dirty, -1, "alvirix.module.compose.foundation.AppIcon (AppIcon.kt:97)");
         }

         composer.startReplaceableGroup(-1169240092);
         if (onClick == null) {
            boolean previewSupported = PreviewAssist.INSTANCE.isSupported();
            composer.startReplaceableGroup(-1169232633);
            Object remembered = composer.rememberedValue();
            if (remembered == Composer.Companion.getEmpty()) {
               remembered = (Function1) target -> withPreviewFill((Modifier) target);
               composer.updateRememberedValue(remembered);
            }

            Function1 previewBackground = (Function1) remembered;
            composer.endReplaceableGroup();
            // $dirty & 14 keeps the icon's slot, contentDescription moves from bits 13 to 15 down
            // to bits 4 to 6 (>> 9), and tint moves from bits 16 to 18 down to bits 10 to 12 (>>
            // 6, mask 7168) as the fourth argument. The modifier slot is not forwarded because a
            // new modifier chain is built here.
            IconKt.b(
               icon,
               contentDescription,
               SizeKt.r(PreviewModifiers.previewModifier(modifier, previewSupported, previewBackground), iconSize),
               tint,
               composer,
               $dirty >> 6 & 7168 | ($dirty & 14 | $dirty >> 9 & 112),
               0
            );
            composer.endReplaceableGroup();
         } else {
            // As in the Painter overload, the outer group closes here before the remember group
            // opens, which keeps the group nesting balanced.
            composer.endReplaceableGroup();
            boolean previewSupported = PreviewAssist.INSTANCE.isSupported();
            composer.startReplaceableGroup(-1169222681);
            Object remembered = composer.rememberedValue();
            if (remembered == Composer.Companion.getEmpty()) {
               remembered = (Function1) target -> withPreviewBackground((Modifier) target);
               composer.updateRememberedValue(remembered);
            }

            Function1 previewBackground = (Function1) remembered;
            composer.endReplaceableGroup();
            // The icon keeps its own size; the padding centres it in the clickable container
            IconKt.b(
               icon,
               contentDescription,
               PaddingKt.i(PreviewModifiers.previewClickable$default(ClipKt.clip(SizeKt.r(PreviewModifiers.previewModifier(modifier, previewSupported, previewBackground), containerSize), CornerShapes.getDefault()), 0.0F, null, false, onClick, 7, null), Dp.fromFloat(Dp.fromFloat(containerSize - iconSize) / 2)),
               tint,
               composer,
               $dirty >> 6 & 7168 | ($dirty & 14 | $dirty >> 9 & 112),
               0
            );
         }

         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      final Modifier finalModifier = modifier;
      final float finalIconSize = iconSize;
      final float finalContainerSize = containerSize;
      final String finalContentDescription = contentDescription;
      final long finalTint = tint;
      final ActionCallback finalOnClick = onClick;
      // finalTint is a primitive long, so the rerun replays the exact colour resolved on this
      // pass.
      ScopeUpdateScope scope = composer.endRestartGroup();
      if (scope != null) {
         scope.updateScope(
            (
               restartComposer,
               force
            ) -> {
               appIcon(icon, finalModifier, finalIconSize, finalContainerSize, finalContentDescription, finalTint, finalOnClick, (Composer) restartComposer, RecomposeScopeImplKt.updateChangedFlags($changed | 1), $default);
               return Unit.INSTANCE;
            }
         );
      }
   }

   /** Gives the modifier a random background colour used to highlight previews. */
   public static final Modifier withPreviewBackground(Modifier modifier) {
      // This helper is remembered by the clickable branch of the ImageVector overload.
      return BackgroundKt.d(modifier, PreviewAssist.INSTANCE.randomColor(), null, 2, null);
   }

   /** Gives the modifier a random background colour used to highlight previews. */
   public static final Modifier withPreviewFill(Modifier modifier) {
      // This helper is remembered by the non-clickable branch of the ImageVector overload.
      return BackgroundKt.d(modifier, PreviewAssist.INSTANCE.randomColor(), null, 2, null);
   }

   /** Gives the modifier a random background colour used to highlight previews. */
   public static final Modifier withImagePreviewFill(Modifier modifier) {
      // This helper is remembered by the non-clickable branch of the Painter overload.
      return BackgroundKt.d(modifier, PreviewAssist.INSTANCE.randomColor(), null, 2, null);
   }

   /** Gives the modifier a random background colour used to highlight previews. */
   public static final Modifier withImagePreviewBackground(Modifier modifier) {
      // This helper is remembered by the clickable branch of the Painter overload.
      return BackgroundKt.d(modifier, PreviewAssist.INSTANCE.randomColor(), null, 2, null);
   }
}
