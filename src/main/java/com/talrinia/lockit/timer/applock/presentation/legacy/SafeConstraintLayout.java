/*
 * Pads a ConstraintLayout at the top by the status bar height on each measure pass, so that its
 * children start below the status bar. The height comes from DisplayUtils, using the context that
 * either constructor keeps.
 */
package com.talrinia.lockit.timer.applock.presentation.legacy;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talrinia.lockit.timer.applock.utils.DisplayUtils;

public class SafeConstraintLayout extends ConstraintLayout {
    public Context context;

    public SafeConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is read again on every pass and is not cached. Padding is set before
        // super.onMeasure so that the children are measured with it in place.
        int barHeight = DisplayUtils.getStatusBarHeight(context);
        setPadding(0, barHeight, 0, 0);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public SafeConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }
}
