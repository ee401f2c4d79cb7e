/*
 * Two modes, NORMAL and RESET_PASSWORD_FLOW, with no data attached.
 */
package com.talrinia.lockit.timer.applock.values

enum class ChangePasswordMode { NORMAL, RESET_PASSWORD_FLOW }
