/*
 * Three password kinds: four digits, six digits or a pattern.
 */
package com.talrinia.lockit.timer.applock.values

enum class PasswordType { FourDigit, SixDigit, Pattern }
