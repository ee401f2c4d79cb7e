package com.talrinia.lockit.timer.applock.presentation.common_components

import androidx.compose.runtime.Composable

/**
 * Kotlin twins of DialogWithButtons.java and DialogWithoutIcon.java: the confirm dialogs filled
 * with fixed placeholder texts, an empty slot and callbacks that do nothing.
 */
@Composable
fun DialogWithButtons() {
    ConfirmDialog("Title", "Message", "Ok", "Cancel", {}, {}, {}, {}, true, {})
}

/** ConfirmDeleteDialog with two callbacks; the dismiss callback keeps its default. */
@Composable
fun DialogWithoutIcon() {
    ConfirmDeleteDialog("Title", "Message", "Ok", "Cancel", {}, {}, {})
}
