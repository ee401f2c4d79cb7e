/*
 * Shows a pattern-lock grid by hosting a classic ConnectPatternView inside Compose, with an
 * optional biometric button below it. The composable picks three dot drawables and builds
 * remembered callbacks, then hands them to createPatternView, which configures the view and stores
 * it in a shared MutableState. When a stroke ends, the view's listener passes the dots to
 * checkPattern and empties the grid. On a mismatch, processUiOnPatternWrong reads the same state
 * to show the error drawable for a while and then remove it, and on ON_START the stored view is
 * redrawn on API levels below N.
 */
package com.talrinia.lockit.timer.applock.presentation.common_components

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.talrinia.lockit.timer.applock.pattern.ConnectPatternView
import com.talrinia.lockit.timer.applock.utils.ThemeAssetManager
import com.talrinia.lockit.timer.applock.utils.VibrationUtils
import com.talrinia.lockit.timer.applock.values.VibrationGeneral
import com.blankj.utilcode.util.SizeUtils
import app.components.AppRowCentered
import app.components.spacerHeight
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.appcompat.content.res.AppCompatResources
import app.resource.DrawableResources

/**
 * width, height and dotPadding are dp values that createPatternView turns into pixels. When
 * correctPattern is null, every completed pattern goes straight to onPatternCompleted with no
 * comparison.
 */
@Composable
fun PatternInputCompose(
    width: Int = 280,
    height: Int = 280,
    dotPadding: Float = 28f,
    spacerHeight: Dp = 48.dp,
    showBiometric: Boolean = false,
    correctPattern: Array<Int>? = null,
    wrongDuration: Long = 500L,
    lineColor: Color = Color.White,
    lineWidth: Dp = 4.dp,
    onPatternCompleted: (Array<Int>) -> Unit = {},
    onPatternReset: () -> Unit = {},
    onPatternStarted: () -> Unit = {},
    onBiometricClick: () -> Unit = {},
    onDotSelected: () -> Unit = {}
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val isInspectionMode = LocalInspectionMode.current
    // Holds the view built by the AndroidView factory so that callbacks made earlier can reach it
    // later. It stays null until the factory runs, so every read goes through ?.
    val patternViewLegacy = remember { mutableStateOf<ConnectPatternView?>(null) }

    // Sử dụng các hình mặc định khi ở Preview
    val errorBitmap = if (isInspectionMode)
        // In a running app a drawable supplied by ThemeAssetManager is used, and the bundled
        // resource is only the fallback when the manager returns null. The theme manager is never
        // queried in preview.
        AppCompatResources.getDrawable(context, DrawableResources.ic_pattern_dot_4_error)!!
    else
        ThemeAssetManager.getInstance().getPatternDotError()
            ?: AppCompatResources.getDrawable(context, DrawableResources.ic_pattern_dot_4_error)!!

    val activeBitmap = if (isInspectionMode)
        AppCompatResources.getDrawable(context, DrawableResources.ic_pattern_dot_4_active)!!
    else
        ThemeAssetManager.getInstance().getPatternDotActive()
            ?: AppCompatResources.getDrawable(context, DrawableResources.ic_pattern_dot_4_active)!!

    val normalBitmap = if (isInspectionMode)
        AppCompatResources.getDrawable(context, DrawableResources.ic_pattern_dot_4)!!
    else
        ThemeAssetManager.getInstance().getPatternDotInactive()
            ?: AppCompatResources.getDrawable(context, DrawableResources.ic_pattern_dot_4)!!

    // Keyed on every value the lambda captures, so a new lifecycle owner, error drawable or
    // duration gives a new lambda. patternViewLegacy is a remembered state object and needs no
    // key.
    val onError = remember(lifecycleOwner, errorBitmap, wrongDuration) {
        {
            processUiOnPatternWrong(lifecycleOwner, errorBitmap, wrongDuration, patternViewLegacy)
        }
    }

    // Rebuilt whenever the expected pattern, the callbacks or onError change, so the comparison
    // uses the values from that composition.
    val onPatternComplete = remember(correctPattern, onPatternCompleted, onError, onPatternReset) {
        { pattern: Array<Int> ->
            checkPattern(correctPattern, onPatternCompleted, onError, onPatternReset, pattern)
        }
    }

    // Each time the screen starts, the stored view is invalidated, but only on devices below
    // Android N.
    LifecycleEventEffect(Lifecycle.Event.ON_START) {
        invalidatePatternView(patternViewLegacy)
    }

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // There is no update block, so the size, drawables, line style and callbacks are applied
        // once, when the factory creates the view.
        AndroidView(
            factory = { ctx ->
                createPatternView(
                    width,
                    height,
                    dotPadding,
                    normalBitmap,
                    activeBitmap,
                    lineWidth.value,
                    lineColor,
                    onPatternComplete,
                    onError,
                    onPatternStarted,
                    onDotSelected,
                    patternViewLegacy,
                    ctx
                )
            },
            modifier = Modifier
        )

        // The spacer and the biometric button are added only when showBiometric is true. Otherwise
        // the column holds just the grid.
        if (showBiometric) {
            spacerHeight(spacerHeight)
            BiometricButtonPattern { invokeActionUnit(onBiometricClick) }
        }
    }
}

@Composable
private fun BiometricButtonPattern(onClick: () -> Unit) {
    val modifier = Modifier.padding(8.dp)

    // The row is capped at 52dp tall, and a tap forwards to onClick.
    AppRowCentered(
        modifier = modifier.appClickableAlpha { invokeAction(onClick) }
            .heightIn(max = 52.dp),
        content = PatternInputComposeLambdas.getBiometricUseButtonLambda()
    )
}

private fun getPatternView(state: MutableState<ConnectPatternView?>): ConnectPatternView? {
    return state.value
}

private fun setPatternView(
    state: MutableState<ConnectPatternView?>,
    value: ConnectPatternView?
) {
    state.value = value
}

private fun invokeAction(action: () -> Unit) {
    action()
}

private fun invokeActionUnit(action: () -> Unit) {
    action()
}

/**
 * The coroutine runs in the owner's lifecycleScope. For example, with a duration of 500 the error
 * drawable appears at once and is cleared 500 ms later. A new stroke clears it sooner, because
 * onPatternStarted sets it to null.
 */
private fun processUiOnPatternWrong(
    lifecycleOwner: LifecycleOwner,
    errorBitmap: Drawable,
    wrongIndicatorShowDuration: Long,
    patternViewLegacy: MutableState<ConnectPatternView?>
) {
    lifecycleOwner.lifecycleScope.launch {
        // Show the error state briefly
        getPatternView(patternViewLegacy)?.setErrorDrawable(errorBitmap)

        // Wait for a short duration
        delay(wrongIndicatorShowDuration)

        // Reset to normal state
        getPatternView(patternViewLegacy)?.setErrorDrawable(null)
    }
}

/**
 * The order of the steps matters on a mismatch: the error display is started first, then
 * onPatternReset runs, then a long vibration.
 */
private fun checkPattern(
    correctPattern: Array<Int>?,
    onPatternCompleted: (Array<Int>) -> Unit,
    onPatternError: () -> Unit,
    onPatternReset: () -> Unit,
    pattern: Array<Int>
) {
    if (correctPattern == null) {
        onPatternCompleted(pattern)
        return
    }

    // contentEquals compares element by element in order. So [0,1,2,5] matches [0,1,2,5], but the
    // same dots drawn as [5,2,1,0] do not.
    if (pattern.contentEquals(correctPattern)) {
        onPatternCompleted(pattern)
    } else {
        onPatternError()
        onPatternReset()
        VibrationUtils.getInstance().vibrate(VibrationGeneral.LONG)
    }
}

private fun invalidatePatternView(state: MutableState<ConnectPatternView?>) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
        getPatternView(state)?.invalidate()
    }
}

private fun createPatternView(
    width: Int,
    height: Int,
    dotPadding: Float,
    normalBitmap: Drawable,
    activeBitmap: Drawable,
    lineWidth: Float,
    lineColor: Color,
    onPatternComplete: (Array<Int>) -> Unit,
    onWrongPattern: () -> Unit,
    onPatternStarted: () -> Unit,
    onDotSelected: () -> Unit,
    state: MutableState<ConnectPatternView?>,
    ctx: Context
) =
    ConnectPatternView(ctx).apply {
        // SizeUtils converts dp to pixels for the current density. For example, 280 dp on a
        // density of 2.0 gives 560 px per side.
        layoutParams = ViewGroup.LayoutParams(SizeUtils.dp2px(width.toFloat()), SizeUtils.dp2px(height.toFloat()))
        setPadding(
            SizeUtils.dp2px(dotPadding),
            SizeUtils.dp2px(dotPadding),
            SizeUtils.dp2px(dotPadding),
            SizeUtils.dp2px(dotPadding)
        )
        minimumDotToMatch = 4

        setDrawable(normalBitmap)
        setActiveDrawable(activeBitmap)
        setLineWidth(SizeUtils.dp2px(lineWidth).toFloat())
        // The dot drawable size reuses dotPadding, so with the default 28 the dots are as wide as
        // the padding around the grid.
        setDrawableSize(SizeUtils.dp2px(dotPadding))
        setLineColor(lineColor.toArgb())
        setOnConnectPatternListener(object : ConnectPatternView.OnConnectPatternListener {
            override fun onPatternDotSelected() {
                onDotSelected()
                // Every dot added to the stroke runs the caller's callback first and then a short
                // tick vibration.
                VibrationUtils.getInstance().vibrate(VibrationGeneral.TICK)
            }

            override fun onPatternStarted() {
                // A new stroke starts in the normal state, so any error drawable is cleared.
                setErrorDrawable(null)
                onPatternStarted()
            }

            override fun onPatternCompleted(result: ArrayList<Int>) {
                // The grid is cleared right after the result is handed on. The error indicator
                // that may follow is a separate drawable, timed by processUiOnPatternWrong.
                onPatternComplete(result.toTypedArray())
                clearPattern()
            }
        })
        // Publishing the view into the shared state is what lets processUiOnPatternWrong and
        // invalidatePatternView reach it. Until this line runs, they do nothing.
        setPatternView(state, this)
    }
