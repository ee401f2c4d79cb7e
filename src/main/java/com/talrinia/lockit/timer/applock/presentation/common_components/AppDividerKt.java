/*
 * Two themed divider composables share one way of handling their parameters. Each folds the change
 * state of its four arguments into a dirty bit set and skips its body when nothing changed.
 * Otherwise it fills any omitted arguments and passes the values, with regrouped flags, to a lower
 * divider call. drawHorizontalDivider forwards to DividerLineKt.appDivider, while
 * drawVerticalDivider combines modifier and verticalPadding through PaddingKt.k and calls
 * DividerKt.b. Before returning, each registers a lambda holding the resolved values, and that
 * lambda reaches the draw method again through a restart method and an update method that set bit
 * 0 of changed.
 */
package com.talrinia.lockit.timer.applock.presentation.common_components;

import kotlin.Unit;

import alvirix.module.compose.theme.AppColors;
import alvirix.module.compose.theme.AppThemeKt;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.material3.DividerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;

import components.DividerLineKt;

import unit.Dp;

public abstract class AppDividerKt {
   /**
    * Bits of defaults mark omitted arguments (1 modifier, 2 verticalPadding, 4 color, 8
    * thickness), while changed and dirty give each argument a group tested with masks 6, 48, 384
    * and 3072, with bit 0 kept apart.
    */
   public static final void drawHorizontalDivider(Modifier modifier, float verticalPadding, long color, float thickness, Composer composer, int changed, int defaults) {
      int dirty = changed;
      Composer restartComposer = composer.g(523059457);
      int modifierDefault = defaults & 1;
      if (modifierDefault != 0) {
         // An omitted argument gets both bits of its group (6 here), which the skip test below
         // counts as unchanged; otherwise the group becomes 4 or 2 from restartComposer.T, and
         // only 2 lets the body be skipped.
         dirty = changed | 6;
      } else if ((changed & 6) == 0) {
         dirty = (restartComposer.T(modifier) ? 4 : 2) | changed;
      }

      int paddingDefault = defaults & 2;
      if (paddingDefault != 0) {
         dirty |= 48;
      } else if ((changed & 48) == 0) {
         dirty |= restartComposer.b(verticalPadding) ? 32 : 16;
      }

      // When defaults has 4 the color group is set to 128 whatever the value, because the real
      // color is only read from the theme later; those bits are cleared again with -897, which is
      // every bit but 896.
      if ((changed & 384) == 0) {
         dirty |= (defaults & 4) == 0 && restartComposer.d(color) ? 256 : 128;
      }

      int thicknessDefault = defaults & 8;
      if (thicknessDefault != 0) {
         dirty |= 3072;
      } else if ((changed & 3072) == 0) {
         dirty |= restartComposer.b(thickness) ? 2048 : 1024;
      }

      // Skip when no parameter changed and the composer allows skipping.
      if ((dirty & 1171) != 1170 || !restartComposer.h()) {
         // Worked check: 1171 keeps bit 0 and the low bit of each group, so dirty 6|48|128|3072 =
         // 3254 gives 3254 & 1171 = 1170 and may skip, while a modifier group of 4 or a set bit 0
         // makes the body run.
         restartComposer.D();
         // Bit 0 of changed, set by the update methods, together with restartComposer.M() being
         // false, keeps the arguments as given instead of filling defaults; on the restart path
         // they are the values captured after an earlier fill.
         if ((changed & 1) != 0 && !restartComposer.M()) {
            restartComposer.K();
            if ((defaults & 4) != 0) {
               // defaults still carries 4 on this path, so the 128 placed for color is removed and
               // does not reach the call below.
               dirty &= -897;
            }
         } else {
            // Defaults: Modifier.a for modifier, Dp.g(0) for padding, a color read from the
            // AppColors instance that the composer yields for AppThemeKt.o(), and Dp.g of 0.6 for
            // thickness.
            if (modifierDefault != 0) {
               modifier = Modifier.a;
            }

            if (paddingDefault != 0) {
               verticalPadding = Dp.g(0);
            }

            if ((defaults & 4) != 0) {
               color = ((AppColors) restartComposer.m(AppThemeKt.o())).A();
               dirty &= -897;
            }

            if (thicknessDefault != 0) {
               thickness = Dp.g((float) 0.6);
            }
         }

         restartComposer.u();
         if (ComposerKt.J()) {
            ComposerKt.R(523059457, dirty, -1, "com.talrinia.lockit.timer.applock.presentation.common_components.AppDividerHorizontal (AppDivider.kt:18)");
         }

         // Groups are regrouped for appDivider's argument order (padding, modifier, thickness,
         // color): padding's 48 shifts right by 3 into mask 14, modifier's 6 shifts left into 112,
         // thickness's 3072 shifts right into 896, and color's 896 shifts left into 7168.
         int shiftedRight = dirty >> 3;
         int shiftedLeft = dirty << 3;
         DividerLineKt.appDivider(verticalPadding, modifier, thickness, color, restartComposer, shiftedRight & 896 | (shiftedRight & 14 | shiftedLeft & 112) | shiftedLeft & 7168, 0);
         if (ComposerKt.J()) {
            ComposerKt.Q();
         }
      } else {
         restartComposer.K();
      }

      ScopeUpdateScope scope = restartComposer.j();
      if (scope != null) {
         // Java lambdas need effectively final locals, and these four are reassigned above; the
         // copies hold the filled values, while the original changed and defaults pass through
         // unchanged.
         Modifier finalModifier = modifier;
         float finalPadding = verticalPadding;
         long finalColor = color;
         float finalThickness = thickness;
         scope.a((nextComposer, nextChanged) -> restartHorizontalDivider(finalModifier, finalPadding, finalColor, finalThickness, changed, defaults, (Composer) nextComposer, (Integer) nextChanged));
      }

   }

   /**
    * Uses the same flag and default handling as drawHorizontalDivider, under key 36248915; only
    * the final divider call and its flag mapping differ.
    */
   public static final void drawVerticalDivider(Modifier modifier, float verticalPadding, long color, float thickness, Composer composer, int changed, int defaults) {
      int dirty = changed;
      Composer restartComposer = composer.g(36248915);
      int modifierDefault = defaults & 1;
      if (modifierDefault != 0) {
         dirty = changed | 6;
      } else if ((changed & 6) == 0) {
         dirty = (restartComposer.T(modifier) ? 4 : 2) | changed;
      }

      int paddingDefault = defaults & 2;
      if (paddingDefault != 0) {
         dirty |= 48;
      } else if ((changed & 48) == 0) {
         dirty |= restartComposer.b(verticalPadding) ? 32 : 16;
      }

      if ((changed & 384) == 0) {
         int colorFlag;
         if ((defaults & 4) == 0 && restartComposer.d(color)) {
            colorFlag = 256;
         } else {
            colorFlag = 128;
         }

         dirty |= colorFlag;
      }

      int thicknessDefault = defaults & 8;
      if (thicknessDefault != 0) {
         dirty |= 3072;
      } else if ((changed & 3072) == 0) {
         dirty |= restartComposer.b(thickness) ? 2048 : 1024;
      }

      // Skip when no parameter changed and the composer allows skipping.
      if ((dirty & 1171) != 1170 || !restartComposer.h()) {
         restartComposer.D();
         if ((changed & 1) != 0 && !restartComposer.M()) {
            restartComposer.K();
            if ((defaults & 4) != 0) {
               dirty &= -897;
            }
         } else {
            if (modifierDefault != 0) {
               modifier = Modifier.a;
            }

            if (paddingDefault != 0) {
               verticalPadding = Dp.g(0);
            }

            if ((defaults & 4) != 0) {
               color = ((AppColors) restartComposer.m(AppThemeKt.o())).A();
               dirty &= -897;
            }

            if (thicknessDefault != 0) {
               thickness = Dp.g((float) 0.6);
            }
         }

         restartComposer.u();
         if (ComposerKt.J()) {
            ComposerKt.R(36248915, dirty, -1, "com.talrinia.lockit.timer.applock.presentation.common_components.AppDividerVertical (AppDivider.kt:33)");
         }

         // Only two groups move: thickness at bits 10-12 shifts right by 6 into 112, and color
         // stays at 896; the first group stays 0 because that argument is the result of
         // PaddingKt.k, not a parameter of this method.
         DividerKt.b(PaddingKt.k(modifier, 0.0F, verticalPadding, 1, null), thickness, color, restartComposer, dirty >> 6 & 112 | dirty & 896, 0);
         if (ComposerKt.J()) {
            ComposerKt.Q();
         }
      } else {
         restartComposer.K();
      }

      ScopeUpdateScope scope = restartComposer.j();
      if (scope != null) {
         Modifier finalModifier = modifier;
         float finalPadding = verticalPadding;
         long finalColor = color;
         float finalThickness = thickness;
         scope.a((nextComposer, nextChanged) -> restartVerticalDivider(finalModifier, finalPadding, finalColor, finalThickness, changed, defaults, (Composer) nextComposer, (Integer) nextChanged));
      }

   }

   /**
    * Re-enters drawHorizontalDivider with changed | 1 passed through RecomposeScopeImplKt.a and
    * the original defaults, and returns Unit.a to match the lambda's result type.
    */
   public static final Unit updateHorizontalDivider(Modifier modifier, float verticalPadding, long color, float thickness, int changed, int defaults, Composer composer, int force) {
      drawHorizontalDivider(modifier, verticalPadding, color, thickness, composer, RecomposeScopeImplKt.a(changed | 1), defaults);
      return Unit.a;
   }

   public static final Unit updateVerticalDivider(Modifier modifier, float verticalPadding, long color, float thickness, int changed, int defaults, Composer composer, int force) {
      drawVerticalDivider(modifier, verticalPadding, color, thickness, composer, RecomposeScopeImplKt.a(changed | 1), defaults);
      return Unit.a;
   }

   /**
    * Delegates directly; it is the method named by the scope lambda that drawVerticalDivider
    * registers.
    */
   public static Unit restartVerticalDivider(Modifier modifier, float verticalPadding, long color, float thickness, int changed, int defaults, Composer composer, int force) {
      return updateVerticalDivider(modifier, verticalPadding, color, thickness, changed, defaults, composer, force);
   }

   public static Unit restartHorizontalDivider(Modifier modifier, float verticalPadding, long color, float thickness, int changed, int defaults, Composer composer, int force) {
      return updateHorizontalDivider(modifier, verticalPadding, color, thickness, changed, defaults, composer, force);
   }
}
