/*
 * Emits nothing: its body only brackets the trace calls keyed 2077432967, and
 * ConfirmDialogLambdas.emptyContent5 wraps it under that same key.
 */
package com.talrinia.lockit.timer.applock.presentation.common_components;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import functions.Function2;

public final class EmptyContent5 implements Function2 {
   public static final EmptyContent5 INSTANCE = new EmptyContent5();

   public final void content(Composer composer, int changed) {
      // With the low two bits of changed at 2 and composer.h() true, only composer.K() runs.
      if ((changed & 3) != 2 || !composer.h()) {
         if (ComposerKt.J()) {
            ComposerKt.R(2077432967, changed, -1, "com.talrinia.lockit.timer.applock.presentation.common_components.ComposableSingletons$ConfirmDialogKt.lambda-5.<anonymous> (ConfirmDialog.kt:81)");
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
