/*
 * Abstract class without fields, constructors or methods.
 */
package com.talrinia.lockit.timer.applock.utils;

public abstract class SdkCompat {
}
