/*
 * Declares an empty abstract type with no fields or methods.
 */
package com.talrinia.lockit.timer.applock.presentation.screen_home;

public abstract class HomeScreenBase {
}
