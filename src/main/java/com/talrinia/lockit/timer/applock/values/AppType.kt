/*
 * Five app types in declared order, so OTHER has ordinal 0.
 */
package com.talrinia.lockit.timer.applock.values

enum class AppType { OTHER, SYSTEM, SOCIAL, MESSAGING, EMAIL }
