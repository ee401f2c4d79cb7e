/*
 * These are the same constants as LockTimeType, but in a separate type, so the two never mix.
 */
package com.talrinia.lockit.timer.applock.values

enum class LimitTimeType { EVERYDAY, CUSTOM }
