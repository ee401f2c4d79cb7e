package com.talrinia.lockit.timer.applock.presentation.admob

import com.google.android.gms.ads.AdListener

/** Empty listener set on the AdView before it is destroyed when the effect is disposed. */
class NoOpAdListener : AdListener()
