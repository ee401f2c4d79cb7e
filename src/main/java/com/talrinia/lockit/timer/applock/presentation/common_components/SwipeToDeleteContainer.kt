/*
 * Wraps content in a swipe-to-dismiss row that accepts only an end-to-start swipe. Accepting that
 * swipe sets a remembered isRemoved flag, and two things follow from it. The AnimatedVisibility
 * hides the row by shrinking it toward the top and fading it out. A LaunchedEffect keyed on the
 * flag waits animationDuration ms and then hands the item to onDelete. The shrink tween uses the
 * same duration, so with the default of 500 the row shrinks for 500 ms before onDelete runs.
 */
package com.talrinia.lockit.timer.applock.presentation.common_components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.talrinia.lockit.timer.applock.R
import kotlinx.coroutines.delay

/**
 * A row that is deleted by swiping it from end to start: it shrinks away for [animationDuration]
 * ms, then [onDelete] gets the item. With [enabled] false the row cannot be swiped.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun <T> SwipeToDeleteContainer(
    item: T,
    onDelete: (T) -> Unit,
    animationDuration: Int = 500,
    enabled: Boolean = true,
    content: @Composable (T) -> Unit,
) {
    // Nothing here sets the flag back to false, so once a swipe is accepted the row stays hidden.
    var isRemoved by remember { mutableStateOf(false) }
    // confirmValueChange is the only place that decides whether a swipe target is accepted.
    val state = rememberSwipeToDismissBoxState(
        confirmValueChange = { value ->
            if (value == SwipeToDismissBoxValue.EndToStart) {
                // Setting the flag starts both the exit animation and the delayed delete.
                isRemoved = true
                // Returning true lets the state settle at EndToStart; any other target returns
                // false and the row snaps back.
                true
            } else false
        }
    )
    // The effect restarts whenever isRemoved changes; the first run sees false and does nothing.
    LaunchedEffect(isRemoved) {
        if (isRemoved) {
            // With the default animationDuration of 500 this waits 500L ms, the length of the
            // shrink tween.
            delay(animationDuration.toLong())
            // onDelete gets the item that this composition received.
            onDelete(item)
        }
    }
    AnimatedVisibility(
        visible = !isRemoved,
        exit = shrinkVertically(animationSpec = tween(animationDuration), shrinkTowards = Alignment.Top) + fadeOut(),
    ) {
        // Start-to-end dismissal is switched off, and enabled false turns off swipe gestures
        // entirely.
        SwipeToDismissBox(
            state = state,
            enableDismissFromStartToEnd = false,
            gesturesEnabled = enabled,
            backgroundContent = {
                Row(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.Red)
                        .padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The red background with this icon and label shows only behind the content
                    // while it is being dragged.
                    Icon(painterResource(R.drawable.ic_delete_3), contentDescription = null, tint = Color.White)
                    Text(stringResource(R.string.app_vault_delete), color = Color.White, modifier = Modifier.padding(start = 4.dp))
                }
            },
        ) {
            // The caller's content is drawn in the foreground and receives the same item.
            content(item)
        }
    }
}
