/*
 * Emits nothing: its body only brackets the trace calls keyed -1869257388, and
 * ConfirmDialogLambdas.emptyContent7 wraps it under that same key.
 */
package com.talrinia.lockit.timer.applock.presentation.common_components;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import functions.Function2;

public final class EmptyContent7 implements Function2 {
   public static final EmptyContent7 INSTANCE = new EmptyContent7();

   public final void content(Composer composer, int changed) {
      // With the low two bits of changed at 2 and composer.h() true, only composer.K() runs.
      if ((changed & 3) != 2 || !composer.h()) {
         if (ComposerKt.J()) {
            ComposerKt.R(-1869257388, changed, -1, "com.talrinia.lockit.timer.applock.presentation.common_components.ComposableSingletons$ConfirmDialogKt.lambda-7.<anonymous> (ConfirmDialog.kt:239)");
         }

         if (ComposerKt.J()) {
            ComposerKt.Q();
         }
      } else {
         composer.K();
      }

   }

   @Override
   public Object invoke(Object composer, Object changed) {
      // A non-Number second argument throws ClassCastException during the unboxing.
      content((Composer) composer, ((Number) changed).intValue());
      return Unit.a;
   }
}
