/*
 * Shows a debug screen of switch rows that read and write boolean flags in PrefsStore, plus one
 * row that triggers the app-limit overlay. Each switch row reads its flag from PrefsStore when
 * composed and mirrors it in a MutableLiveData that is observed as Compose state. Every toggle
 * writes the new value back, so the store holds the lasting value and the LiveData drives the
 * switch.
 */
package com.talrinia.lockit.timer.applock.presentation.tab_settings

import androidx.compose.runtime.Composable
import com.talrinia.lockit.timer.applock.base.BaseActivity
import alvirix.module.compose.extentions.appClickable
import alvirix.module.compose.theme.AppFontSizes
import alvirix.module.compose.theme.LocalAppColors
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ripple
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.MutableLiveData
import appupdate.InAppUpdateActivity
import app.components.AppRowCentered
import app.components.AppText
import com.talrinia.lockit.timer.applock.presentation.common_components.AppSwitch
import com.talrinia.lockit.timer.applock.presentation.common_components.BaseTopAppBarContent
import com.talrinia.lockit.timer.applock.presentation.common_components.drawHorizontalDivider
import com.talrinia.lockit.timer.applock.utils.AppLimitUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import prefs.PrefsStore

/**
 * Supplies the debug console as the Compose content from BaseActivity; no other behavior is
 * overridden here.
 */
class DebugConsoleActivity : BaseActivity() {

    @Composable
    override fun MainContentCompose() {
        DebugConsoleCompose()
    }
}

/**
 * Builds a scaffold with a top bar and a column of four flag rows followed by the overlay trigger
 * row.
 */
@Composable
fun DebugConsoleCompose() {
    val context = LocalContext.current
    // Inspection mode is true in Compose previews, where every switch shows as on instead of
    // reading PrefsStore.
    val isPreview = LocalInspectionMode.current

    // Row showing a boolean debug preference with a switch; tapping the row toggles it
    @Composable
    fun contentRow(
        prefKey: String,
        description: String
    ) {
        val interactionSource = remember { MutableInteractionSource() }
        val indication = ripple(bounded = true, color = MaterialTheme.colorScheme.primary)
        // Read on each composition of the row, so a later recomposition starts from the stored
        // value; a key never written yields whatever PrefsStore.getBoolean returns by default.
        val initialValue = if (isPreview) true else PrefsStore.getBoolean(prefKey)
        // Seeded with a non-null Boolean, which is why the click handler can use !! on its value.
        val switchLiveData by lazy { MutableLiveData(initialValue) }
        // initialValue covers the first frame, before an observed value arrives.
        val switchState by switchLiveData.observeAsState(initialValue)

        // Tapping anywhere on the row flips the flag: it negates the LiveData value and persists
        // the result under prefKey, so a stored false becomes true in both places.
        Column (
            modifier = Modifier
                .clickable(
                    interactionSource = interactionSource,
                    indication = indication,
                    onClick = {
                        switchLiveData.value = !switchLiveData.value!!
                        PrefsStore.putBoolean(prefKey, switchLiveData.value!!)
                    }
                )
                .animateContentSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .defaultMinSize(minHeight = 56.dp)
                    .padding(horizontal = 25.dp, vertical = 10.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(
                    modifier = Modifier.weight(1f),
                    horizontalAlignment = Alignment.Start
                ) {
                    AppText(
                        text = prefKey,
                        color = LocalAppColors.current.textColor,
                        fontSize = AppFontSizes.title,
                        fontWeight = FontWeight.Medium,
                        lineHeight = 19.sp,
                    )
                    AppText(
                        text = description,
                        modifier = Modifier.padding(top = 4.dp),
                        fontSize = 12.5.sp,
                        lineHeight = 15.sp,
                    )
                }

                AppRowCentered(
                    modifier = Modifier.padding(start = 10.dp)
                ) {
                    // The switch's own toggle path writes to the same two places as the row click,
                    // which keeps the LiveData and PrefsStore in step.
                    AppSwitch(
                        checked = switchState,
                        onCheckedChange = {
                            switchLiveData.value = it
                            PrefsStore.putBoolean(prefKey, it)
                        },
                        modifier = Modifier.width(0.dp)
                    )
                }
            }
        }
        // A divider is drawn after each row, so the last flag row is also separated from the
        // overlay row.
        drawHorizontalDivider(verticalPadding = 15.dp)
    }

    // The navigation click finishes the activity only when the context is an InAppUpdateActivity;
    // for any other context the as? cast gives null and nothing happens.
    Scaffold(
        topBar = {
            BaseTopAppBarContent(
                title = "Debug Console",
                onNavigationClick = {
                    (context as? InAppUpdateActivity)?.finish()
                }
            )
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Each key is both the stored preference name and the visible title of its row, so
            // renaming a key here changes which flag is read and written.
            contentRow(
                "DEBUG_AUTO_UNLOCK",
                "Auto unlock PIN after 1 second"
            )

            contentRow(
                "DEBUG_AUTO_JUMP_PAGE_2",
                "Auto jump page 2"
            )

            contentRow(
                "DEBUG_AUTO_JUMP_PAGE_3",
                "Auto jump page 3"
            )

            contentRow(
                "DEBUG_AUTO_JUMP_PAGE_4",
                "Auto jump page 4"
            )

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .defaultMinSize(minHeight = 56.dp)
                    .appClickable {
                        // Shows the time limit overlay for YouTube after a 3 second delay
                        CoroutineScope(Dispatchers.IO).launch {
                            // The coroutine runs in a new scope on Dispatchers.IO that is not tied
                            // to the composition, so the wait continues after the screen closes
                            // and each tap starts its own timer.
                            delay(3000)
                            // showLimitScreen receives the LocalContext captured above and the
                            // package name of the app to show the overlay for.
                            AppLimitUtils.getInstance().showLimitScreen(context, "com.google.android.youtube")
                        }
                    }
                    .padding(horizontal = 25.dp, vertical = 10.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(
                    modifier = Modifier.weight(1f),
                    horizontalAlignment = Alignment.Start
                ) {
                    AppText(
                        text = "Open time limit overlay after 3s",
                        color = LocalAppColors.current.textColor,
                        fontSize = AppFontSizes.title,
                        fontWeight = FontWeight.Medium,
                        lineHeight = 19.sp,
                    )
                }
            }
        }
    }
}
