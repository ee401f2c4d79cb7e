/*
 * Five gestures: a long press on close and four swipe directions.
 */
package com.talrinia.lockit.timer.applock.values

enum class NorviTecSecretAction { LONG_PRESS_CLOSE, SWIPE_LEFT, SWIPE_RIGHT, SWIPE_UP, SWIPE_DOWN }
