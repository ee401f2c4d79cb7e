/*
 * Three vibration styles, TICK, SHORT and LONG, which carry no duration values.
 */
package com.talrinia.lockit.timer.applock.values

enum class VibrationGeneral { TICK, SHORT, LONG }
