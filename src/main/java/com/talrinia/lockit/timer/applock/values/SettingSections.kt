/*
 * Two sections, SECURITY then DEVELOPER, matching the two enums in SettingMenuItems.
 */
package com.talrinia.lockit.timer.applock.values

enum class SettingSections { SECURITY, DEVELOPER }
