package com.talrinia.lockit.timer.applock.presentation.dialogs

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import com.talrinia.lockit.timer.applock.presentation.common_components.TutorialSwitchAppGuide

/**
 * Kotlin twin of SettingGuideComposables.java (with SettingGuideContentLambda.java and
 * SettingGuidePlaceholderLambda.java): the setting guide's built-in content and the empty default
 * body of the modal.
 */
object SettingGuideComposables {
    /** The switch guide without the finger pointer and without the app demo image. */
    private val contentLambda: @Composable BoxScope.() -> Unit = {
        TutorialSwitchAppGuide(false, false)
    }
    private val bodyLambda: @Composable () -> Unit = {}

    fun getContentLambda() = contentLambda
    fun getBodyLambda() = bodyLambda
}
