/*
 * Shows a guide as a modal bottom sheet inside a full-screen activity, with its title, description
 * and image resource ids read from int extras of the launching intent. The sheet is shown on the
 * first composition. A remembered flag records that the sheet has left Hidden, and the activity
 * finishes when the sheet returns to Hidden. Dismiss requests re-expand the sheet, so the close
 * action passed to the content is the way to hide it and end the activity.
 */
package com.talrinia.lockit.timer.applock.presentation.dialogs

import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import alvirix.module.compose.theme.AppTheme
import alvirix.module.compose.theme.LocalAppColors
import appupdate.InAppUpdateActivity
import app.components.AppBox
import app.components.AppGlideImage
import app.resource.DrawableResources
import app.resource.StringResource
import ui.corner.CornerShapes
import kotlinx.coroutines.launch

class SettingGuideActivity : InAppUpdateActivity() {
    companion object {}
    @OptIn(ExperimentalMaterial3Api::class, ExperimentalGlideComposeApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        // Transparent scrims with the dark style let the content draw behind both system bars.
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.dark(scrim = Color.Transparent.toArgb()),
            navigationBarStyle = SystemBarStyle.dark(scrim = Color.Transparent.toArgb())
        )
        super.onCreate(savedInstanceState)
        // Each extra falls back to a default resource when absent, so a bare launch shows the
        // setting_guide_overlay title and description.
        val titleResId = intent.getIntExtra("extra_title_res_id", StringResource.setting_guide_overlay_title)
        val descResId = intent.getIntExtra("extra_desc_res_id", StringResource.setting_guide_overlay_desc)
        val imgResId = intent.getIntExtra("extra_img_res_id", DrawableResources.img_ask_permission_banner_full_4)
        setContent {
            AppTheme {
                // Skipping the partial state makes the sheet move only between Hidden and
                // Expanded.
                val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
                val scope = rememberCoroutineScope()

                // Keyed on Unit, so this runs once while the composition stays; the sheet starts
                // Hidden and is animated open here.
                LaunchedEffect(Unit) {
                    sheetState.show()
                }
                // Close the activity once the sheet has been hidden
                val wasShown = remember { mutableStateOf(false) }
                // Restarts on every change of currentValue. The first run sees the initial Hidden
                // state, and the wasShown flag stops that run from finishing the activity; later,
                // Expanded sets the flag, and the next Hidden calls finish().
                LaunchedEffect(sheetState.currentValue) {
                    if (sheetState.currentValue == SheetValue.Hidden) {
                        if (wasShown.value) finish()
                    } else {
                        wasShown.value = true
                    }
                }

                ModalBottomSheet(
                    onDismissRequest = {
                        scope.launch {
                            // Outside taps and back presses raise a dismiss request, and expanding
                            // here keeps the sheet open, so the content's close action is what
                            // hides it.
                            sheetState.expand()
                        }
                    },
                    sheetState = sheetState,
                    containerColor = Color.White,
                    dragHandle = null
                ) {
                    SettingGuideModalContent(
                        title = titleResId,
                        content = descResId,
                        guidContent = {
                            AppBox(
                                modifier = Modifier
                                    .background(LocalAppColors.current.background, CornerShapes.allCornersDp(8.dp))
                                    .padding(8.dp)
                            ) {
                                // The image id is compared with the default one, so a missing
                                // extra, or an extra equal to img_ask_permission_banner_full_4,
                                // takes the else branch. Only a different id is loaded through
                                // AppGlideImage.
                                if (imgResId != DrawableResources.img_ask_permission_banner_full_4) {
                                    AppGlideImage (
                                        resId = imgResId,
                                        modifier = Modifier
                                            .padding(8.dp)
                                            .fillMaxWidth()
                                    )
                                } else {
                                    // In the default case this drawable is not drawn; the box
                                    // renders the lambda from
                                    // SettingGuideComposables.getContentLambda() instead.
                                    AppBox(
                                        modifier = Modifier
                                            .padding(8.dp)
                                            .fillMaxWidth(),
                                        content = SettingGuideComposables.getContentLambda()
                                    )
                                }

                            }
                        },
                        closeAction = {
                            scope.launch {
                                // Lets the modal content hide the sheet, which closes the activity.
                                sheetState.hide()
                            }
                        }
                    )
                }
            }
        }
    }
}
