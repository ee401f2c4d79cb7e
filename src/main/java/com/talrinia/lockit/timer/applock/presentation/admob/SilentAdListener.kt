/*
 * Adds no overrides; the lifecycle observer installs it on ON_DESTROY.
 */
package com.talrinia.lockit.timer.applock.presentation.admob

import com.google.android.gms.ads.AdListener

class SilentAdListener : AdListener()
