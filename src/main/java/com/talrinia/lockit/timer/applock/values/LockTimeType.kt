/*
 * EVERYDAY or CUSTOM; LimitTimeType has the same names but is a distinct type that cannot be
 * swapped in.
 */
package com.talrinia.lockit.timer.applock.values

enum class LockTimeType { EVERYDAY, CUSTOM }
