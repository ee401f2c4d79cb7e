/*
 * Renders a sample ConfirmDeleteDialog with fixed texts, the empty slot content from
 * ConfirmDialogLambdas.getEmptyContent3() and two do-nothing callbacks, each built only when the
 * composer yields the companion.a() marker inside its own keyed block.
 */
package com.talrinia.lockit.timer.applock.presentation.common_components;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import functions.Function0;
import functions.Function2;

public final class DialogWithoutIcon implements Function2 {
   public static final DialogWithoutIcon INSTANCE = new DialogWithoutIcon();

   public final void content(Composer composer, int changed) {
      if ((changed & 3) != 2 || !composer.h()) {
         if (ComposerKt.J()) {
            ComposerKt.R(-673910798, changed, -1, "com.talrinia.lockit.timer.applock.presentation.common_components.ComposableSingletons$ConfirmDialogKt.lambda-4.<anonymous> (ConfirmDialog.kt:63)");
         }

         Function2 slotContent = ConfirmDialogLambdas.INSTANCE.getEmptyContent3();
         // Keys -703186616 and -703186104 separate the confirm and dismiss blocks; a callback is
         // built and passed to composer.r only on the companion.a() value, otherwise the value
         // read back is reused.
         composer.U(-703186616);
         Object cached = composer.A();
         Composer.Companion companion = Composer.a;
         if (cached == companion.a()) {
            cached = (Function0) () -> onConfirm();
            composer.r(cached);
         }

         Function0 confirmAction = (Function0) cached;
         composer.O();
         composer.U(-703186104);
         cached = composer.A();
         if (cached == companion.a()) {
            cached = (Function0) () -> onDismiss();
            composer.r(cached);
         }

         Function0 dismissAction = (Function0) cached;
         composer.O();
         // The last argument, 128, sets bit 7, which is the position of the null argument in this
         // call.
         ConfirmDialog.ConfirmDeleteDialog("Title", "Message", "Ok", "Cancel", slotContent, confirmAction, dismissAction, null, composer, 1797558, 128);
         if (ComposerKt.J()) {
            ComposerKt.Q();
         }
      } else {
         composer.K();
      }

   }

   /**
    * Both actions return Unit.a and nothing else, so neither button has any effect.
    */
   private static final Unit onConfirm() {
      return Unit.a;
   }

   private static final Unit onDismiss() {
      return Unit.a;
   }

   @Override
   public Object invoke(Object composer, Object changed) {
      content((Composer) composer, ((Number) changed).intValue());
      return Unit.a;
   }
}
