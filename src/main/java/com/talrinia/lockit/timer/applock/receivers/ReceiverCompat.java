/*
 * Declares an empty abstract class with no behaviour.
 */
package com.talrinia.lockit.timer.applock.receivers;

public abstract class ReceiverCompat {
}
