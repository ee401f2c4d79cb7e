package com.talrinia.lockit.timer.applock.values

/** Entries of the lock screen's overflow menu (MoreMenuItems). */
enum class LockScreenMoreMenu { ForgotPassword }
