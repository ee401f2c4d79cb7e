/*
 * Four kinds of vault content: PHOTO, VIDEO, AUDIO and FILE, in that order.
 */
package com.talrinia.lockit.timer.applock.values

enum class VaultDataType { PHOTO, VIDEO, AUDIO, FILE }
