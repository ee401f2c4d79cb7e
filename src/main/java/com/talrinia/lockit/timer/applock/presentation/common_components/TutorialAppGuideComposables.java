/*
 * Holds one shared lambda, content, which ComposableLambdaKt.c builds from
 * AppTitleContent.INSTANCE under key -1336118504, the same key RenderAppTitle passes to
 * ComposerKt.R. getContent returns it.
 */
package com.talrinia.lockit.timer.applock.presentation.common_components;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import d4.q_2;

public final class TutorialAppGuideComposables {
    public static final TutorialAppGuideComposables INSTANCE = new TutorialAppGuideComposables();
    public static q_2 content = ComposableLambdaKt.c(-1336118504, false, AppTitleContent.INSTANCE);

    public final q_2 getContent() {
        return content;
    }
}
