package com.talrinia.lockit.timer.applock.presentation.common_components

import android.graphics.drawable.Drawable

import androidx.compose.runtime.MutableState

import com.bumptech.glide.request.target.CustomTarget

import com.bumptech.glide.request.transition.Transition

/**
 * Target that stores a loaded drawable in [drawableState].
 *
 * @param drawableState A MutableState to hold the loaded drawable
 */
class DrawableTarget(
    private val drawableState: MutableState<Drawable?>
) : CustomTarget<Drawable>() {

    /**
     * The transition argument is ignored, so the drawable goes straight into the state with no
     * animated hand-off.
     */
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        setBackgroundDrawable(
            state = drawableState,
            drawable = resource
        )
    }

    /**
     * The placeholder replaces the last drawable in the state.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
        // Drop the last drawable so it is not drawn after the load is cleared
        drawableState.value = placeholder
    }
}
