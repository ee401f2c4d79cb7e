/*
 * Plays short haptic effects through one shared instance. init(context) must run first: it fetches
 * the system Vibrator and builds one VibrationEffect per kind, and until then vibrate returns
 * early because the vibrator is null. vibrate throttles each kind separately using its last start
 * time. It then hands the actual vibration to a background coroutine so the caller never blocks,
 * and records any failure in Crashlytics.
 */
package com.talrinia.lockit.timer.applock.utils

import android.content.Context
import android.os.Build
import android.os.SystemClock
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import com.talrinia.lockit.timer.applock.values.VibrationGeneral
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.EnumMap
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class VibrationUtils private constructor() {
    private var vibrator: Vibrator? = null

    private var tickEffect: VibrationEffect? = null
    private var shortEffect: VibrationEffect? = null
    private var longEffect: VibrationEffect? = null

    /**
     * SupervisorJob keeps the scope alive if one launched vibration fails.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    /**
     * Holds one timestamp per kind, all filled in init, so the lookup in vibrate always finds an
     * entry.
     */
    private val lastVibrateTimes = EnumMap<VibrationGeneral, AtomicLong>(
        VibrationGeneral::class.java
    )

    init {
        VibrationGeneral.entries
            .forEach { lastVibrateTimes[it] = AtomicLong(0) }
    }


    fun vibrate(general: VibrationGeneral) {
        // VibrationEffect needs API 26, and devices without a vibrator are skipped.
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.O || vibrator?.hasVibrator() != true) return

        val minInterval = when (general) {
            VibrationGeneral.TICK -> 60L
            VibrationGeneral.SHORT -> 120L
            VibrationGeneral.LONG -> 500L
        }

        val now = SystemClock.elapsedRealtime()
        val last = lastVibrateTimes[general]!!

        // Skip if the same kind of vibration ran within its minimum interval
        if (now - last.get() < minInterval) return
        // For example, if SHORT played at 1000 ms, a call at 1100 ms is dropped since 100 < 120,
        // while one at 1130 ms plays and becomes the new last time.
        last.set(now)

        scope.launch {
            try {
                vibrator?.vibrate(
                    when (general) {
                        VibrationGeneral.TICK -> tickEffect
                        VibrationGeneral.SHORT -> shortEffect
                        VibrationGeneral.LONG -> longEffect
                    }
                )
            } catch (e: Throwable) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    fun init(context: Context) {
        vibrator = if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val manager = context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
            manager.defaultVibrator
        } else {
            @Suppress("DEPRECATION")
            context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The predefined tick needs API 29; older versions use a 10 ms one-shot instead.
            tickEffect = if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                VibrationEffect.createPredefined(VibrationEffect.EFFECT_TICK)
            } else {
                oneShot(10)
            }

            // Both use the device's default amplitude through oneShot.
            shortEffect = oneShot(20)
            longEffect = oneShot(500)
        }
    }

    fun oneShot(time: Long): VibrationEffect {
        return VibrationEffect.createOneShot(time, VibrationEffect.DEFAULT_AMPLITUDE)
    }

    private object SingletonHolder {
        val instance = VibrationUtils()
    }

    companion object {
        fun getInstance() = SingletonHolder.instance
    }
}
