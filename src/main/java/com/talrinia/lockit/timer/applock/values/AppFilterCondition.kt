/*
 * Five filter conditions with DEFAULT first; the constants carry no data.
 */
package com.talrinia.lockit.timer.applock.values

enum class AppFilterCondition { DEFAULT, APP_LOCKED, APP_NOT_LOCKED, BY_PACKAGE_NAME, BY_APP_NAME }
