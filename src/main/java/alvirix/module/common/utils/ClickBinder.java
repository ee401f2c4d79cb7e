/*
 * Attaches click listeners to views. Each listener drops clicks that arrive inside a throttle
 * window, logs every accepted click to analytics, then runs the caller's callback. bindClick
 * routes through bindClickTracked with no view name. The Defaults variants fill omitted arguments
 * from a bit mask before delegating. The throttle timestamp is static state in ToastUtils and is
 * shared by every bound view, so a click on one view can suppress a click on another inside the
 * window.
 */
package alvirix.module.common.utils;

import kotlin.Unit;

import android.view.View;

import kotlin.jvm.functions.Function1;

public abstract class ClickBinder {
    public static Unit invokeWrapped(Function1<View, Unit> onClick, View view) {
        return invokeClick(onClick, view);
    }

    public static final void bindClick(View view, String screenName, String eventName, int throttleMs, Function1<View, Unit> onClick) {
        // The lambda adapts onClick through the Unit-returning wrapper, and viewName is passed as
        // null.
        bindClickTracked(view, screenName, null, eventName, throttleMs, clicked -> invokeWrapped(onClick, clicked));
    }

    /**
     * Mask bit 2 clears eventName and bit 4 sets a 300 ms window; other bits and the marker are
     * ignored. Example: mask 6 binds with no event name and throttleMs 300, whatever values were
     * passed.
     */
    public static void bindClickDefaults(View view, String screenName, String eventName, int throttleMs, Function1<View, Unit> onClick, int mask, Object marker) {
        if ((mask & 2) != 0) {
            eventName = null;
        }
        if ((mask & 4) != 0) {
            throttleMs = 300;
        }
        bindClick(view, screenName, eventName, throttleMs, onClick);
    }

    public static final void bindClickTracked(View view, String screenName, String viewName, String eventName, int throttleMs, Function1<View, Unit> onClick) {
        // A null view binds nothing and raises no error.
        if (view != null) {
            // Each click replaces any listener set earlier on this view; analytics receives the
            // captured bound view, while onClick receives the view the platform reports as
            // clicked.
            view.setOnClickListener(clicked -> onTrackedClick(throttleMs, eventName, screenName, viewName, view, onClick, clicked));
        }
    }

    /**
     * Bits 1, 2 and 4 null screenName, viewName and eventName, and bit 8 forces a 300 ms window.
     * Example: mask 12 keeps both names but drops the event name and uses 300 ms.
     */
    public static void bindClickTrackedDefaults(View view, String screenName, String viewName, String eventName, int throttleMs, Function1<View, Unit> onClick, int mask, Object marker) {
        if ((mask & 1) != 0) {
            screenName = null;
        }
        if ((mask & 2) != 0) {
            viewName = null;
        }
        if ((mask & 4) != 0) {
            eventName = null;
        }
        if ((mask & 8) != 0) {
            throttleMs = 300;
        }
        bindClickTracked(view, screenName, viewName, eventName, throttleMs, onClick);
    }

    /** Ignores throttled clicks; otherwise logs the click to analytics and runs the callback. */
    public static final void onTrackedClick(int throttleMs, String eventName, String screenName, String viewName, View view, Function1<View, Unit> onClick, View clicked) {
        // The throttle check also records the time of every click it lets through, so only a click
        // more than throttleMs after the last accepted one runs.
        if (ToastUtils.instance.isThrottled(throttleMs)) {
            return;
        }
        // With an event name the click is logged by that name; without one the view itself goes to
        // analytics. A null screen name is sent as the text "null" in both cases.
        if (eventName != null) {
            AnalyticsHelper.Companion.getInstance().logClickEvent(screenName == null ? "null" : screenName, viewName, eventName);
        } else {
            AnalyticsHelper.Companion.getInstance().logClickViewEvent(screenName == null ? "null" : screenName, viewName, view);
        }
        onClick.invoke(clicked);
    }

    /**
     * Runs the callback and returns Unit.INSTANCE so it can be used where a Unit-returning
     * function is expected.
     */
    public static final Unit invokeClick(Function1<View, Unit> onClick, View view) {
        onClick.invoke(view);
        return Unit.INSTANCE;
    }
}
