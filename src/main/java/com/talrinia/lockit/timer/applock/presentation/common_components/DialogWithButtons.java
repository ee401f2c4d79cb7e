/*
 * Renders a sample ConfirmDialog with the fixed texts "Title", "Message", "Ok" and "Cancel", the
 * empty slot content from ConfirmDialogLambdas.getEmptyContent1(), four do-nothing callbacks and
 * true for one flag argument. Each callback comes from its own keyed block, so the four keys must
 * stay distinct.
 */
package com.talrinia.lockit.timer.applock.presentation.common_components;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import functions.Function0;
import functions.Function2;

public final class DialogWithButtons implements Function2 {
   public static final DialogWithButtons INSTANCE = new DialogWithButtons();

   public final void content(Composer composer, int changed) {
      // The body runs unless the low two bits of changed equal 2 and composer.h() is true;
      // otherwise composer.K() takes its place.
      if ((changed & 3) != 2 || !composer.h()) {
         if (ComposerKt.J()) {
            ComposerKt.R(1128203623, changed, -1, "com.talrinia.lockit.timer.applock.presentation.common_components.ComposableSingletons$ConfirmDialogKt.lambda-2.<anonymous> (ConfirmDialog.kt:44)");
         }

         Function2 slotContent = ConfirmDialogLambdas.INSTANCE.getEmptyContent1();
         // This pattern repeats four times: open with composer.U and a key, read composer.A, build
         // a Function0 and pass it to composer.r only when the read equals companion.a(), then
         // close with composer.O.
         composer.U(576666470);
         Object cached = composer.A();
         Composer.Companion companion = Composer.a;
         if (cached == companion.a()) {
            cached = (Function0) () -> onConfirm();
            composer.r(cached);
         }

         Function0 confirmAction = (Function0) cached;
         composer.O();
         composer.U(576666982);
         cached = composer.A();
         if (cached == companion.a()) {
            cached = (Function0) () -> onDismiss();
            composer.r(cached);
         }

         Function0 dismissAction = (Function0) cached;
         composer.O();
         composer.U(576667494);
         cached = composer.A();
         if (cached == companion.a()) {
            cached = (Function0) () -> onNeutral();
            composer.r(cached);
         }

         Function0 neutralAction = (Function0) cached;
         composer.O();
         composer.U(576668582);
         cached = composer.A();
         if (cached == companion.a()) {
            cached = (Function0) () -> onExtra();
            composer.r(cached);
         }

         Function0 extraAction = (Function0) cached;
         composer.O();
         // The callbacks are passed in the order confirm, dismiss, neutral and then, after true,
         // extra, so swapping two local variables would change which button gets which action.
         ConfirmDialog.ConfirmDialog("Title", "Message", "Ok", "Cancel", slotContent, confirmAction, dismissAction, neutralAction, true, extraAction, composer, 920350134, 0);
         if (ComposerKt.J()) {
            ComposerKt.Q();
         }
      } else {
         composer.K();
      }

   }

   /**
    * All four actions return Unit.a and have no other effect, so pressing any button in this
    * dialog changes nothing.
    */
   private static final Unit onConfirm() {
      return Unit.a;
   }

   public static final Unit onDismiss() {
      return Unit.a;
   }

   public static final Unit onNeutral() {
      return Unit.a;
   }

   public static final Unit onExtra() {
      return Unit.a;
   }

   @Override
   public Object invoke(Object composer, Object changed) {
      // The second argument is unboxed through Number, so a non-Number throws ClassCastException
      // and null throws NullPointerException.
      content((Composer) composer, ((Number) changed).intValue());
      return Unit.a;
   }
}
