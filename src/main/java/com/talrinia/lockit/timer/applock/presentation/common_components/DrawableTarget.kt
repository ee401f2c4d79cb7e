package com.talrinia.lockit.timer.applock.presentation.common_components

import android.graphics.drawable.Drawable

import androidx.compose.runtime.MutableState

import k3.c_2

import l3.b_2

/**
 * Target that stores a loaded drawable in [drawableState].
 *
 * @param drawableState A MutableState to hold the loaded drawable
 */
class DrawableTarget(
    private val drawableState: MutableState<Drawable?>
) : c_2<Drawable>() {

    /**
     * The transition argument is ignored, so the drawable goes straight into the state with no
     * animated hand-off.
     */
    override fun e(resource: Drawable, transition: b_2<in Drawable>?) {
        setBackgroundDrawable(
            state = drawableState,
            drawable = resource
        )
    }

    /**
     * The placeholder is ignored, and the last drawable stays in the state.
     */
    override fun g(placeholder: Drawable?) {
        // Nothing to release when the load is cleared
    }
}
