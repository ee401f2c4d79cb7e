/*
 * Extends RelativeLayout so that each measure pass applies the status bar height as top padding.
 * When DisplayUtils reports a navigation bar, the pass also shrinks the height or width handed to
 * RelativeLayout by the navigation bar size, depending on orientation.
 */
package com.talrinia.lockit.timer.applock.presentation.legacy;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.talrinia.lockit.timer.applock.utils.DisplayUtils;

public class SafeRelativeLayout extends RelativeLayout {
    public Context context;

    public SafeRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Leaves room for the navigation bar: below in portrait, at the side in landscape
        int bottomPadding = 0, rightPadding = 0;
        if (DisplayUtils.hasNavigationBar(context)) {
            int orientation = DisplayUtils.getOrientation(context);
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                bottomPadding = DisplayUtils.getNavigationBarHeight(context);
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // Below API N, multi-window mode is never queried. On N and later the side
                // allowance is skipped while in multi-window mode. On this path the cast requires
                // the context to be an Activity; any other context throws ClassCastException.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N || !((Activity) context).isInMultiWindowMode()) {
                    rightPadding = DisplayUtils.getNavigationBarHeight(context);
                }
            }
        }

        int barHeight = DisplayUtils.getStatusBarHeight(context);
        setPadding(0, barHeight, 0, 0);
        // Both amounts are subtracted directly from the incoming specs. In portrait only the
        // height spec changes and in landscape only the width spec. With no navigation bar, or any
        // other orientation value, both pass through unchanged.
        super.onMeasure(widthMeasureSpec - rightPadding, heightMeasureSpec - bottomPadding);
    }

    public SafeRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }
}
