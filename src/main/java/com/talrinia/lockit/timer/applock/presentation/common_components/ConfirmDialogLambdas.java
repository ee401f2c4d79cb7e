/*
 * Holds eight composable lambdas, each built by ComposableLambdaKt.c from a content class's
 * INSTANCE and a fixed key, with getters for six of them. DialogWithButtons and DialogWithoutIcon
 * read their empty slot contents through these getters.
 */
package com.talrinia.lockit.timer.applock.presentation.common_components;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import functions.Function2;

// Composable lambda singletons used by the confirm dialogs and their previews.
public final class ConfirmDialogLambdas {
   public static final ConfirmDialogLambdas INSTANCE = new ConfirmDialogLambdas();
   /**
    * Each key equals the one the wrapped class passes to its own trace call, for example
    * -259930034 in EmptyContent1; the fields are set in declaration order during class
    * initialization, after INSTANCE.
    */
   public static Function2 emptyContent1 = ComposableLambdaKt.c(-259930034, false, EmptyContent1.INSTANCE);
   public static Function2 dialogWithButtons = ComposableLambdaKt.c(1128203623, false, DialogWithButtons.INSTANCE);
   public static Function2 emptyContent3 = ComposableLambdaKt.c(-253946002, false, EmptyContent3.INSTANCE);
   public static Function2 dialogWithoutIcon = ComposableLambdaKt.c(-673910798, false, DialogWithoutIcon.INSTANCE);
   public static Function2 emptyContent5 = ComposableLambdaKt.c(2077432967, false, EmptyContent5.INSTANCE);
   public static Function2 backIconContent = ComposableLambdaKt.c(1642790001, false, BackIconContent.INSTANCE);
   public static Function2 emptyContent7 = ComposableLambdaKt.c(-1869257388, false, EmptyContent7.INSTANCE);
   public static Function2 emptyContent8 = ComposableLambdaKt.c(-2035858825, false, EmptyContent8.INSTANCE);

   /**
    * The getters return the field's current value; the fields are public and not final, so any
    * reassignment is seen by the next call.
    */
   public final Function2 getEmptyContent1() {
      return emptyContent1;
   }

   public final Function2 getEmptyContent3() {
      return emptyContent3;
   }

   public final Function2 getEmptyContent5() {
      return emptyContent5;
   }

   public final Function2 getBackIconContent() {
      return backIconContent;
   }

   public final Function2 getEmptyContent7() {
      return emptyContent7;
   }

   public final Function2 getEmptyContent8() {
      return emptyContent8;
   }
}
