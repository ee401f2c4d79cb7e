/*
 * Draws DrawableResources.ic_close_cross with the content description "BackIcon", a SizeKt.r
 * modifier of Dp.g(24), and a ColorFilter tint built from an AppColors theme color. It is reached
 * as a Function2 through ConfirmDialogLambdas.backIconContent.
 */
package com.talrinia.lockit.timer.applock.presentation.common_components;

import kotlin.Unit;

import alvirix.module.compose.theme.AppColors;
import alvirix.module.compose.theme.AppThemeKt;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorFilter;

import app.resource.DrawableResources;

import functions.Function2;

import res.PainterResources_androidKt;

import unit.Dp;

public final class BackIconContent implements Function2 {
   public static final BackIconContent INSTANCE = new BackIconContent();

   public final void content(Composer composer, int changed) {
      // The body runs unless the low two bits of changed equal 2 and composer.h() is true; for
      // example, changed 3 or 0 always draws the image.
      if ((changed & 3) != 2 || !composer.h()) {
         if (ComposerKt.J()) {
            ComposerKt.R(1642790001, changed, -1, "com.talrinia.lockit.timer.applock.presentation.common_components.ComposableSingletons$ConfirmDialogKt.lambda-6.<anonymous> (ConfirmDialog.kt:126)");
         }

         Modifier modifier = SizeKt.r(Modifier.a, Dp.g(24));
         ColorFilter tint = ColorFilter.Companion.b(ColorFilter.b, ((AppColors) composer.m(AppThemeKt.o())).s0(), 0, 2, null);
         // The last argument, 56, is 8+16+32, setting bits 3, 4 and 5, which are the positions of
         // the null, null and 0.0F arguments in this call.
         ImageKt.a(PainterResources_androidKt.c(DrawableResources.ic_close_cross, composer, 0), "BackIcon", modifier, null, null, 0.0F, tint, composer, 432, 56);
         if (ComposerKt.J()) {
            ComposerKt.Q();
         }
      } else {
         composer.K();
      }

   }

   @Override
   public Object invoke(Object composer, Object changed) {
      // The second argument must be a Number; any other type throws ClassCastException, and null
      // throws NullPointerException on intValue.
      content((Composer) composer, ((Number) changed).intValue());
      return Unit.a;
   }
}
