/*
 * Supplies the filter popup for the home app-lock search box, showing the current filter condition
 * and applying a newly picked one to the installed-app list.
 */
package com.talrinia.lockit.timer.applock.presentation.screen_home.tab_applock.components

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.talrinia.lockit.timer.applock.presentation.common_components.InstalledAppFilterPopup
import com.talrinia.lockit.timer.applock.presentation.screen_home.HomeViewModel
import com.talrinia.lockit.timer.applock.values.AppFilterCondition
import com.skydoves.balloon.compose.BalloonWindow

@Composable
fun AppBarFilterContent(balloon:BalloonWindow?,homeViewModel:HomeViewModel,context:Context,filterCondition:State<AppFilterCondition>) {
    InstalledAppFilterPopup(
        condition = filterCondition.value,
        onConditionSelected = { newFilter ->
            balloon?.dismiss()
            homeViewModel.filterInstalledAppByCondition(context, newFilter)
        }
    )
}
