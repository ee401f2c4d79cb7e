@file:JvmName("ExtensionsKt")

package com.talrinia.lockit.timer.applock.utils

import android.util.Patterns

/** A non-empty address that matches Android's e-mail pattern (name@domain.tld). */
fun String.isValidEmail(): Boolean = isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(this).matches()
