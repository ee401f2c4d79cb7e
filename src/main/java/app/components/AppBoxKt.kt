/*
 * Thin wrappers over Compose's Box that pass every argument through unchanged, with
 * contentAlignment exposed as alignment; the centered variant fixes that alignment to
 * Alignment.Center.
 */
@file:JvmName("AppBoxKt")

package app.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * The defaults, TopStart alignment and no min-constraint propagation, match Box's own, so a call
 * with only content lays out like a plain Box.
 */
@Composable
public fun AppBox(
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.TopStart,
    propagateMinConstraints: Boolean = false,
    content: @Composable @ExtensionFunctionType BoxScope.() -> Unit
): Unit = Box(modifier = modifier,contentAlignment = alignment,propagateMinConstraints = propagateMinConstraints,content = content)

/**
 * There is no alignment parameter, so a caller needing another alignment must use AppBox.
 */
@Composable
public fun AppBoxCentered(
    modifier: Modifier = Modifier,
    propagateMinConstraints: Boolean = false,
    content: @Composable @ExtensionFunctionType BoxScope.() -> Unit
): Unit = Box(modifier = modifier,contentAlignment = Alignment.Center,propagateMinConstraints = propagateMinConstraints,content = content)
