/*
 * Provides four composable lambdas for the installed-app list. One is a standalone block that
 * renders installedAppListScreen with a callback that ignores its list. Two are LazyItemScope
 * items that emit spacers of 16 and 100 through spacerHeightDp. The fourth is a K_2-scoped block
 * that draws a horizontal divider on a modifier padded with a Dp of 64. All four are created once
 * in the static initializer and kept in static fields, and the three Function3 ones have getters.
 * Each nested class is a stateless singleton whose invoke casts the Composer and flag int and
 * calls a render method that runs between paired trace calls.
 */
package com.talrinia.lockit.timer.applock.presentation.tab_app_limit.addapptolimit.tabs.installedapplist;

import androidx.compose.foundation.layout.K_2;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import com.talrinia.lockit.timer.applock.presentation.common_components.AppDividerKt;

import java.util.List;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import app.components.AppSpacerKt;

/**
 * Singleton composable lambdas for InstalledAppListCompose.
 */
public final class InstalledAppListSingletons {
   public static final InstalledAppListSingletons INSTANCE;
   /**
    * A Function2 whose lambda takes no scope, only the Composer and flags. No getter is declared
    * for it here.
    */
   public static Function2 appListPreview;
   public static Function3 spacer16Lambda;
   public static Function3 progressBarLambda;
   public static Function3 spacer100Lambda;

   static {
      InstalledAppListSingletons instance = new InstalledAppListSingletons();
      INSTANCE = instance;
      // Reading each nested INSTANCE triggers that class's static initializer first, so no value
      // passed to composableLambdaInstance is null. Each key matches the traceEventStart key in
      // the matching render method.
      appListPreview = ComposableLambdaKt.composableLambdaInstance(642914921, false, (Function2)AppListContentComposable.INSTANCE);
      spacer16Lambda = ComposableLambdaKt.composableLambdaInstance(1961131017, false, (Function3)Spacer16Composable.INSTANCE);
      progressBarLambda = ComposableLambdaKt.composableLambdaInstance(-511138897, false, (Function3)ProgressBarComposable.INSTANCE);
      spacer100Lambda = ComposableLambdaKt.composableLambdaInstance(-451244761, false, (Function3)Spacer100Composable.INSTANCE);
   }

   public final Function3 getSpacer16Lambda() {
      return spacer16Lambda;
   }

   public final Function3 getProgressBarLambda() {
      return progressBarLambda;
   }

   public final Function3 getSpacer100Lambda() {
      return spacer100Lambda;
   }

   /**
    * Installed app list with a remembered no-op change callback.
    */
   public static final class AppListContentComposable implements Function2 {
      public static final AppListContentComposable INSTANCE;

      @Override
      public Object invoke(Object p1, Object p2) {
         // A null second argument throws NullPointerException at intValue, and a non-Composer
         // first argument throws ClassCastException.
         this.renderAppListContent((Composer)p1, ((Number)p2).intValue());
         return Unit.INSTANCE;
      }

      public final void renderAppListContent(Composer $composer, int $changed) {
         // 3 masks the two low bits, and the test holds only for bit 1 set and bit 0 clear. For
         // example, $changed 2 gives 2 and may reach K() when h() is true, while 0, 1 or 3 always
         // render.
         if (($changed & 3) == 2 && $composer.h()) {
            $composer.K();
         } else {
            if (ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventStart(642914921, $changed, -1, "com.talrinia.lockit.timer.applock.presentation.tab_app_limit.addapptolimit.tabs.installedapplist.ComposableSingletons$InstalledAppListComposeKt.lambda-1.<anonymous> (InstalledAppListCompose.kt:93)");
            }

            // U with its key and the later O() bracket the callback lookup, so keep them paired
            // around A() and r().
            $composer.U(-346740894);
            Object remembered = $composer.A();
            // A new callback is built and handed to r() only when A() returns the
            // Composer.Companion.a() marker. Any other value A() returns is cast and reused, so
            // installedAppListScreen gets that same Function1.
            if (remembered == Composer.Companion.a()) {
               remembered = (Function1) list -> ignoreAppListChange((List) list);
               $composer.r(remembered);
            }

            Function1 onAppListChange = (Function1) remembered;
            $composer.O();
            InstalledAppListComposeKt.installedAppListScreen(onAppListChange, $composer, 6);
            if (ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventEnd();
            }
         }

      }

      /**
       * Ignores its list, whether null or not, and returns Unit, so list changes reported through
       * the callback have no effect here.
       */
      public static final Unit ignoreAppListChange(List list) {
         return Unit.INSTANCE;
      }

      static {
         InstalledAppListSingletons.AppListContentComposable instance = new InstalledAppListSingletons.AppListContentComposable();
         INSTANCE = instance;
      }
   }

   /**
    * Lazy list item holding a spacer of 16.
    */
   public static final class Spacer16Composable implements Function3 {
      public static final Spacer16Composable INSTANCE;

      @Override
      public Object invoke(Object p1, Object p2, Object p3) {
         this.renderSpacer16((LazyItemScope)p1, (Composer)p2, ((Number)p3).intValue());
         return Unit.INSTANCE;
      }

      /**
       * The LazyItemScope receiver is never read. 17 is binary 10001, so the flag test holds only
       * for bit 4 set and bit 0 clear. For example, 16 can take the K() path, while 17 always
       * emits the 16-high spacer.
       */
      public final void renderSpacer16(LazyItemScope scope, Composer $composer, int $changed) {
         if (($changed & 17) == 16 && $composer.h()) {
            $composer.K();
         } else {
            if (ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventStart(1961131017, $changed, -1, "com.talrinia.lockit.timer.applock.presentation.tab_app_limit.addapptolimit.tabs.installedapplist.ComposableSingletons$InstalledAppListComposeKt.lambda-2.<anonymous> (InstalledAppListCompose.kt:201)");
            }

            AppSpacerKt.spacerHeightDp(16, $composer, 6);
            if (ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventEnd();
            }
         }

      }

      static {
         InstalledAppListSingletons.Spacer16Composable instance = new InstalledAppListSingletons.Spacer16Composable();
         INSTANCE = instance;
      }
   }

   /**
    * Padded horizontal divider.
    */
   public static final class ProgressBarComposable implements Function3 {
      public static final ProgressBarComposable INSTANCE;

      @Override
      public Object invoke(Object p1, Object p2, Object p3) {
         this.renderProgressBar((K_2)p1, (Composer)p2, ((Number)p3).intValue());
         return Unit.INSTANCE;
      }

      /**
       * Emits a divider: SizeKt.h builds a modifier from Modifier.Companion, PaddingKt.m adds the
       * 64 Dp, and drawHorizontalDivider gets a Dp of 0.6 as its fourth argument. The K_2 scope is
       * not read.
       */
      public final void renderProgressBar(K_2 scope, Composer $composer, int $changed) {
         if (($changed & 17) == 16 && $composer.h()) {
            $composer.K();
         } else {
            if (ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventStart(-511138897, $changed, -1, "com.talrinia.lockit.timer.applock.presentation.tab_app_limit.addapptolimit.tabs.installedapplist.ComposableSingletons$InstalledAppListComposeKt.lambda-3.<anonymous> (InstalledAppListCompose.kt:393)");
            }

            Modifier dividerModifier = SizeKt.h(Modifier.Companion, 0.0F, 1, (Object)null);
            // The only nonzero padding value; the other three passed to PaddingKt.m are 0.0F, so
            // changing this moves the divider's inset on one side.
            float indent = (float)64;
            AppDividerKt.drawHorizontalDivider(PaddingKt.m(dividerModifier, Dp.g(indent), 0.0F, 0.0F, 0.0F, 14, (Object)null), 0.0F, 0L, Dp.g((float)0.6), $composer, 3078, 6);
            if (ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventEnd();
            }
         }

      }

      static {
         InstalledAppListSingletons.ProgressBarComposable instance = new InstalledAppListSingletons.ProgressBarComposable();
         INSTANCE = instance;
      }
   }

   /**
    * Lazy list item holding a spacer of 100.
    */
   public static final class Spacer100Composable implements Function3 {
      public static final Spacer100Composable INSTANCE;

      @Override
      public Object invoke(Object p1, Object p2, Object p3) {
         this.renderSpacer100((LazyItemScope)p1, (Composer)p2, ((Number)p3).intValue());
         return Unit.INSTANCE;
      }

      /**
       * Same flag test and trace pairing as renderSpacer16. Only the height argument differs.
       */
      public final void renderSpacer100(LazyItemScope scope, Composer $composer, int $changed) {
         if (($changed & 17) == 16 && $composer.h()) {
            $composer.K();
         } else {
            if (ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventStart(-451244761, $changed, -1, "com.talrinia.lockit.timer.applock.presentation.tab_app_limit.addapptolimit.tabs.installedapplist.ComposableSingletons$InstalledAppListComposeKt.lambda-4.<anonymous> (InstalledAppListCompose.kt:407)");
            }

            // Like Spacer16Composable, this calls spacerHeightDp, so the 100 is a height.
            AppSpacerKt.spacerHeightDp(100, $composer, 6);
            if (ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventEnd();
            }
         }

      }

      static {
         InstalledAppListSingletons.Spacer100Composable instance = new InstalledAppListSingletons.Spacer100Composable();
         INSTANCE = instance;
      }
   }
}
