/*
 * prepare() has an empty body, so calling it has no effect.
 */
package com.talrinia.lockit.timer.applock.utils;

public abstract class NotificationSetupCompat {
    public static void prepare() {
    }
}
