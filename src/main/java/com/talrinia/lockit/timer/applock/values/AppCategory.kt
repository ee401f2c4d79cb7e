/*
 * Five app categories with ALL first; the constants carry no data.
 */
package com.talrinia.lockit.timer.applock.values

enum class AppCategory { ALL, LOCKED, UNLOCKED, CRITICAL, OTHER }
