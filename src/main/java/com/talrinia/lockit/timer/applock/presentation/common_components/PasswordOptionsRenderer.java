/*
 * Holds every argument of one BaseTopAppBar call and replays them when invoked as a two-argument
 * function with a Composer and an Integer flag value. The constructor copies its arguments into
 * final fields. invoke forwards them in the same order and passes null in the slot after
 * textStyle.
 */
package com.talrinia.lockit.timer.applock.presentation.common_components;

import androidx.compose.foundation.layout.Q_2;
import androidx.compose.material3.T_2;
import androidx.compose.material3.V_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.FontWeight;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class PasswordOptionsRenderer implements Function2 {
    public final Modifier modifier;
    public final String title;
    public final long color;
    public final FontWeight fontWeight;
    public final Function0 onClick;
    public final Function2 actions;
    public final int iconRes;
    public final Function3 content;
    public final Q_2 insets;
    public final T_2 textStyle;
    public final boolean enabled;
    public final boolean singleLine;
    public final boolean selected;
    public final boolean visible;
    public final int minLines;
    public final int iconSize;
    /**
     * flags is forwarded unchanged after iconSize. It is separate from the Integer that invoke
     * receives as its second argument.
     */
    public final int flags;

    public PasswordOptionsRenderer(
            Modifier modifier,
            String title,
            long color,
            FontWeight fontWeight,
            Function0 onClick,
            Function2 actions,
            int iconRes,
            Function3 content,
            Q_2 insets,
            T_2 textStyle,
            V_2 unusedValue,
            boolean enabled,
            boolean singleLine,
            boolean selected,
            boolean visible,
            int minLines,
            int iconSize,
            int flags) {
        // The fields are final and set only here, so every invoke draws with the same values; a
        // change needs a new instance.
        this.modifier = modifier;
        this.title = title;
        this.color = color;
        this.fontWeight = fontWeight;
        this.onClick = onClick;
        this.actions = actions;
        this.iconRes = iconRes;
        this.content = content;
        this.insets = insets;
        this.textStyle = textStyle;
        this.enabled = enabled;
        this.singleLine = singleLine;
        this.selected = selected;
        this.visible = visible;
        this.minLines = minLines;
        this.iconSize = iconSize;
        this.flags = flags;
    }

    /**
     * obj must be a Composer and obj2 an Integer, or the casts throw ClassCastException. The
     * return value is whatever BaseTopAppBar returns.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {

        return BaseTopAppBarKt.BaseTopAppBar(
        modifier,
        title,
        color,
        fontWeight,
        onClick,
        actions,
        iconRes,
        content,
        insets,
        textStyle,
        null,
        enabled,
        singleLine,
        selected,
        visible,
        minLines,
        iconSize,
        flags,
        (Composer) obj,
        (Integer) obj2);
    }
}
