/*
 * Empty abstract class without fields or methods.
 */
package com.talrinia.lockit.timer.applock.services;

public abstract class ServiceCompat {
}
