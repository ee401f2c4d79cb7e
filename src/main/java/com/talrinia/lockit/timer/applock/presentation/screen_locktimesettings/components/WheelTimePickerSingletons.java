/*
 * Renders two Compose text labels, one from the reset string and one from the confirm string. Each
 * label is built once in the static initializer as a composable lambda, then kept in a static
 * field that also has a getter. Each label class is a stateless singleton implementing Function3:
 * invoke casts its arguments to a K_2 scope, the Composer and a flag int, then calls its render
 * method. Both render methods run a flag test, an optional trace start, one AppTextImpl call and a
 * matching trace end. They differ only in string resource, color argument and first flag int.
 */
package com.talrinia.lockit.timer.applock.presentation.screen_locktimesettings.components;

import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.foundation.layout.K_2;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.s_2;
import androidx.compose.ui.graphics.Color;

import alvirix.module.compose.theme.AppColors;
import alvirix.module.compose.theme.AppColors2;
import alvirix.module.compose.theme.AppThemeKt;

import app.resource.StringResource;

import kotlin.Unit;

import kotlin.jvm.functions.Function3;

import app.components.AppTextKt;

/**
 * Singleton composable lambdas for WheelTimePickerCustomiseLockTimeBottomSheet.
 */
public final class WheelTimePickerSingletons {
   public static final WheelTimePickerSingletons INSTANCE;
   /**
    * Not final, so any code can replace it, and getResetButtonText returns whatever value is set
    * at that moment.
    */
   public static Function3 resetButtonText;
   public static Function3 confirmButtonText;

   static {
      WheelTimePickerSingletons instance = new WheelTimePickerSingletons();
      INSTANCE = instance;
      // Reading ResetTextComposable.INSTANCE here runs that nested class's static initializer
      // first, so the lambda passed in is never null. The integer key equals the one the render
      // method gives traceEventStart, so change both together.
      resetButtonText = ComposableLambdaKt.composableLambdaInstance(-1406879299, false, (Function3)ResetTextComposable.INSTANCE);
      confirmButtonText = ComposableLambdaKt.composableLambdaInstance(1684353942, false, (Function3)ConfirmTextComposable.INSTANCE);
   }

   public final Function3 getResetButtonText() {
      return resetButtonText;
   }

   public final Function3 getConfirmButtonText() {
      return confirmButtonText;
   }

   /**
    * Reset button label.
    */
   public static final class ResetTextComposable implements Function3 {
      public static final ResetTextComposable INSTANCE;

      /**
       * A first argument that is not K_2, or a second that is not a Composer, throws
       * ClassCastException. A null third argument throws NullPointerException at intValue. The
       * scope is passed on but renderResetText never reads it.
       */
      @Override
      public Object invoke(Object p1, Object p2, Object p3) {
         this.renderResetText((K_2)p1, (Composer)p2, ((Number)p3).intValue());
         return Unit.INSTANCE;
      }

      public final void renderResetText(K_2 scope, Composer $composer, int $changed) {
         // 17 is binary 10001, so the test holds only when bit 4 is set and bit 0 is clear. For
         // example, $changed 16 gives 16 and takes the K() path if h() is true, while 17 or 0
         // always render.
         if (($changed & 17) == 16 && $composer.h()) {
            $composer.K();
         } else {
            // Start and end tracing are guarded by the same check and bracket the text call, so
            // any new early exit belongs outside this pair.
            if (ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventStart(-1406879299, $changed, -1, "com.talrinia.lockit.timer.applock.presentation.screen_locktimesettings.components.ComposableSingletons$WheelTimePickerCustomiseLockTimeBottomSheetKt.lambda-1.<anonymous> (WheelTimePickerCustomiseLockTimeBottomSheet.kt:346)");
            }

            String label = StringResources_androidKt.stringResource(StringResource.reset, $composer, 0);
            long tween = AppColors2.INSTANCE.getTone16();
            int tx_center = s_2.a.b();
            FontWeight tx_normal = FontWeight.Companion.b();
            // The reset color is read from the theme's AppColors through $composer.consume, so it
            // follows the AppColors provided to this composition. The confirm label passes a fixed
            // Color instead.
            AppTextKt.AppTextImpl(
                  label,
                  (Modifier)null,
                  ((AppColors)$composer.consume(AppThemeKt.getAppColors())).getActionTextColor(),
                  tween,
                  null,
                  tx_normal,
                  null,
                  0L,
                  null,
                  null,
                  0L,
                  tx_center,
                  false,
                  1,
                  0,
                  null,
                  null,
                  $composer,
                  196608,
                  3120,
                  120786
            );
            if (ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventEnd();
            }
         }

      }

      static {
         WheelTimePickerSingletons.ResetTextComposable instance = new WheelTimePickerSingletons.ResetTextComposable();
         INSTANCE = instance;
      }
   }

   /**
    * Confirm button label.
    */
   public static final class ConfirmTextComposable implements Function3 {
      public static final ConfirmTextComposable INSTANCE;

      @Override
      public Object invoke(Object p1, Object p2, Object p3) {
         this.renderConfirmText((K_2)p1, (Composer)p2, ((Number)p3).intValue());
         return Unit.INSTANCE;
      }

      /**
       * Mirrors renderResetText step for step with the same flag test and trace pairing, so layout
       * changes usually belong in both.
       */
      public final void renderConfirmText(K_2 scope, Composer $composer, int $changed) {
         if (($changed & 17) == 16 && $composer.h()) {
            $composer.K();
         } else {
            if (ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventStart(1684353942, $changed, -1, "com.talrinia.lockit.timer.applock.presentation.screen_locktimesettings.components.ComposableSingletons$WheelTimePickerCustomiseLockTimeBottomSheetKt.lambda-2.<anonymous> (WheelTimePickerCustomiseLockTimeBottomSheet.kt:368)");
            }

            String label = StringResources_androidKt.stringResource(StringResource.confirm, $composer, 0);
            long tween = AppColors2.INSTANCE.getTone16();
            int tx_center = s_2.a.b();
            FontWeight tx_normal = FontWeight.Companion.b();
            // Color.Companion.h() is passed where the reset label passes the themed action color,
            // so this label's color does not follow AppColors.
            AppTextKt.AppTextImpl(
                  label,
                  (Modifier)null,
                  Color.Companion.h(),
                  tween,
                  null,
                  tx_normal,
                  null,
                  0L,
                  null,
                  null,
                  0L,
                  tx_center,
                  false,
                  1,
                  0,
                  null,
                  null,
                  $composer,
                  196992,
                  3120,
                  120786
            );
            if (ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventEnd();
            }
         }

      }

      static {
         WheelTimePickerSingletons.ConfirmTextComposable instance = new WheelTimePickerSingletons.ConfirmTextComposable();
         INSTANCE = instance;
      }
   }
}
