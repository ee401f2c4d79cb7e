/*
 * There are only two states, so a when over LockMode needs just two branches.
 */
package com.talrinia.lockit.timer.applock.values

enum class LockMode { LOCK, UNLOCK }
