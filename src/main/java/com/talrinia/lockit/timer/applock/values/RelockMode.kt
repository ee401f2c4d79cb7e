/*
 * Six relock choices, ordered from IMMEDIATELY through the SEC_ values to UNTIL_SCREEN_OFF.
 */
package com.talrinia.lockit.timer.applock.values

enum class RelockMode { IMMEDIATELY, SEC_5, SEC_15, SEC_30, SEC_45, UNTIL_SCREEN_OFF }
