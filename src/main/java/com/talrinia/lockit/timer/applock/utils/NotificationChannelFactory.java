/*
 * Constructs a NotificationChannel from an id, name and importance without registering it.
 */
package com.talrinia.lockit.timer.applock.utils;

import android.app.NotificationChannel;

public abstract class NotificationChannelFactory {
    public static NotificationChannel createChannel(String id, CharSequence name, int importance) {
        return new NotificationChannel(id, name, importance);
    }
}
