/*
 * Supplies two composable lambdas for the limit-time setup screen. One renders
 * SetupLimitTimeCompose with null for both of its leading arguments, and the other draws a check
 * image tinted from the theme and sized through SizeKt.r with a Dp of 24. Both are built once in
 * the static initializer and kept in static fields, and only checkIconLambda has a getter. Each is
 * a Function2 singleton whose invoke unpacks the Composer and flag int and calls a render method
 * that tests the flags, optionally traces and emits its content.
 */
package com.talrinia.lockit.timer.applock.presentation.tab_app_limit.addapptolimit.tabs.setuplimittime;

import alvirix.module.compose.theme.AppColors;
import alvirix.module.compose.theme.AppThemeKt;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.unit.Dp;

import app.drawable.DrawableResource;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

/**
 * Singleton composable lambdas for SetupLimitTimeCompose.
 */
public final class SetupLimitTimeSingletons {
   public static final SetupLimitTimeSingletons INSTANCE;
   /**
    * Not final and without a getter here, so it is read and replaceable only through this static
    * field.
    */
   public static Function2 setupLimitTimePreview;
   public static Function2 checkIconLambda;

   static {
      SetupLimitTimeSingletons instance = new SetupLimitTimeSingletons();
      INSTANCE = instance;
      // Each key matches the traceEventStart key in the matching render method, so change them
      // together. Reading each nested INSTANCE first initializes that class, so neither lambda
      // passed in is null.
      setupLimitTimePreview = ComposableLambdaKt.composableLambdaInstance(-814515313, false, (Function2)SetupLimitTimeContentComposable.INSTANCE);
      checkIconLambda = ComposableLambdaKt.composableLambdaInstance(162367580, false, (Function2)CheckIconComposable.INSTANCE);
   }

   public final Function2 getCheckIconLambda() {
      return checkIconLambda;
   }

   /**
    * Setup limit time content with its default arguments.
    */
   public static final class SetupLimitTimeContentComposable implements Function2 {
      public static final SetupLimitTimeContentComposable INSTANCE;

      @Override
      public Object invoke(Object p1, Object p2) {
         this.renderSetupLimitTime((Composer)p1, ((Number)p2).intValue());
         return Unit.INSTANCE;
      }

      public final void renderSetupLimitTime(Composer $composer, int $changed) {
         // 3 masks the two low bits, and the test holds only for bit 1 set and bit 0 clear. For
         // example, $changed 2 may reach K() when h() is true, while 0 always renders.
         if (($changed & 3) == 2 && $composer.h()) {
            $composer.K();
         } else {
            if (ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventStart(-814515313, $changed, -1, "com.talrinia.lockit.timer.applock.presentation.tab_app_limit.addapptolimit.tabs.setuplimittime.ComposableSingletons$SetupLimitTimeComposeKt.lambda-1.<anonymous> (SetupLimitTimeCompose.kt:71)");
            }

            // Null is passed for both leading parameters, so SetupLimitTimeCompose works from its
            // own handling of those arguments.
            SetupLimitTimeComposeKt.SetupLimitTimeCompose(null, null, $composer, 0, 3);
            if (ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventEnd();
            }
         }

      }

      static {
         SetupLimitTimeSingletons.SetupLimitTimeContentComposable instance = new SetupLimitTimeSingletons.SetupLimitTimeContentComposable();
         INSTANCE = instance;
      }
   }

   /**
    * Check icon tinted with a theme color.
    */
   public static final class CheckIconComposable implements Function2 {
      public static final CheckIconComposable INSTANCE;

      @Override
      public Object invoke(Object p1, Object p2) {
         this.renderCheckIcon((Composer)p1, ((Number)p2).intValue());
         return Unit.INSTANCE;
      }

      public final void renderCheckIcon(Composer $composer, int $changed) {
         if (($changed & 3) == 2 && $composer.h()) {
            $composer.K();
         } else {
            if (ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventStart(162367580, $changed, -1, "com.talrinia.lockit.timer.applock.presentation.tab_app_limit.addapptolimit.tabs.setuplimittime.ComposableSingletons$SetupLimitTimeComposeKt.lambda-2.<anonymous> (SetupLimitTimeCompose.kt:97)");
            }

            Modifier iconModifier = SizeKt.r(Modifier.Companion, Dp.g((float)24));
            // The tint is read through $composer.consume(AppThemeKt.getAppColors()), so the check
            // follows the AppColors provided to this composition rather than a fixed color.
            long tintColor = ((AppColors)$composer.consume(AppThemeKt.getAppColors())).getCheckIconTint();
            ColorFilter tint = ColorFilter.Companion.b(ColorFilter.Companion, tintColor, 0, 2, (Object)null);
            // Draws svg_comm_ic_check from painterResource with the 24 Dp modifier and the
            // theme-tinted filter. The string "BackIcon" is passed as the content description.
            ImageKt.Image(PainterResources_androidKt.painterResource(DrawableResource.svg_comm_ic_check, $composer, 0), "BackIcon", iconModifier, null, null, 0.0F, tint, $composer, 432, 56);
            if (ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventEnd();
            }
         }

      }

      static {
         SetupLimitTimeSingletons.CheckIconComposable instance = new SetupLimitTimeSingletons.CheckIconComposable();
         INSTANCE = instance;
      }
   }
}
