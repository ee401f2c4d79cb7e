/*
 * Holds Compose UI pieces as lambda values inside a singleton object, so each lambda is built once
 * and can be passed as a slot argument. The settings-tab content calls AppSettingsTab. The drag
 * handle places a small spacer above a rounded surface, and that surface's content is the
 * fixed-size bar lambda. The relock-mode sheet title is a ColumnScope receiver lambda, so it can
 * only be invoked inside a column scope.
 */
package com.talrinia.lockit.timer.applock.presentation.screen_home.tab_settings

import alvirix.module.compose.theme.AppTextSizes
import alvirix.module.compose.theme.LocalAppColors
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talrinia.lockit.timer.applock.R
import app.components.AppText
import app.components.spacerHeight

object ComposableSingletons {
  val settingsTabContent: @Composable () -> Unit = {
      AppSettingsTab()
  }

  // Bar shown inside the drag handle surface
  val dragHandleBar: @Composable () -> Unit = {
      Spacer(Modifier.size(width = 32.dp, height = 4.dp))
  }

  val dragHandle: @Composable () -> Unit = {
      Column(
          modifier = Modifier.fillMaxWidth().height(4.dp).background(LocalAppColors.current.background),
          horizontalAlignment = Alignment.CenterHorizontally
      ) {
          spacerHeight(2.dp)
          // The Surface sizes itself to its 32x4 dp bar content and paints it with the theme
          // surface colour, clipped by the extraLarge shape.
          Surface(
              color = LocalAppColors.current.surface,
              shape = MaterialTheme.shapes.extraLarge,
              content = dragHandleBar
          )
      }
  }

  /**
   * Colour and size are read from the app theme locals at composition, so the title follows theme
   * changes, while the 21sp line height stays fixed.
   */
  val relockModeSheetTitle: @Composable ColumnScope.() -> Unit = {
      AppText(
          text = stringResource(R.string.relock_mode_bottom_sheet_title),
          color = LocalAppColors.current.onSurface,
          fontSize = AppTextSizes.title,
          fontWeight = FontWeight.Bold,
          textAlign = TextAlign.Start,
          lineHeight = 21.sp
      )
  }
}
