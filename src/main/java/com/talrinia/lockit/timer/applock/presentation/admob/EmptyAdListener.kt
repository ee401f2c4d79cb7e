/*
 * Adds no overrides; installed on a banner before it is destroyed.
 */
package com.talrinia.lockit.timer.applock.presentation.admob

import com.google.android.gms.ads.AdListener

class EmptyAdListener : AdListener()
