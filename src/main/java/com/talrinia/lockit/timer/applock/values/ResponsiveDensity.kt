/*
 * Two layout densities, NORMAL and SMALL, with NORMAL at ordinal 0.
 */
package com.talrinia.lockit.timer.applock.values

enum class ResponsiveDensity { NORMAL, SMALL }
