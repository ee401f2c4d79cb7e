/*
 * Wraps AndroidX biometric support in one shared instance. init(context) must run first, because
 * isAvailable and isHardwareReady read the lateinit BiometricManager and throw before it is set.
 * Both checks and the prompt accept strong or weak biometrics. authenticate builds a
 * BiometricPrompt, shows it on the given activity, and routes its result through
 * BiometricCallback.
 */
package com.talrinia.lockit.timer.applock.utils

import android.content.Context
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.resource.StringResource

class BiometricHelper private constructor() {
    private lateinit var biometricManager: BiometricManager
    private val authenticators = BiometricManager.Authenticators.BIOMETRIC_STRONG or
            BiometricManager.Authenticators.BIOMETRIC_WEAK

    private object SingletonHolder {
        val instance = BiometricHelper()
    }

    companion object {
        val instance get() = SingletonHolder.instance
    }

    fun isAvailable(): Boolean =
        biometricManager.canAuthenticate(authenticators) == BiometricManager.BIOMETRIC_SUCCESS

    fun isSupported(): Boolean {
        return true
    }

    fun init(context: Context) {
        biometricManager = BiometricManager.from(context)
    }

    /**
     * Unlike isAvailable, this returns true when the hardware exists but nothing is enrolled,
     * because BIOMETRIC_ERROR_NONE_ENROLLED is neither rejected case nor STATUS_UNKNOWN.
     */
    fun isHardwareReady(): Boolean {
        if (biometricManager.canAuthenticate(authenticators) == BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE) {
            return false
        } else if (biometricManager.canAuthenticate(authenticators) == BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE) {
            return false
        }
        return biometricManager.canAuthenticate(authenticators) != BiometricManager.BIOMETRIC_STATUS_UNKNOWN
    }

    fun authenticate(
        activity: FragmentActivity,
        title: String,
        subtitle: String,
        onSuccess: () -> Unit,
        onError: (Int, String) -> Unit,
    ) {
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(title)
            .setSubtitle(subtitle)
            .setAllowedAuthenticators(authenticators)
            .setNegativeButtonText(activity.getString(StringResource.cancel))
            .setConfirmationRequired(true)
            .build()

        val authenticationCallback = BiometricCallback(
            onSuccess = onSuccess,
            onError = onError
        )

        val biometricPrompt = BiometricPrompt(
            activity,
            ContextCompat.getMainExecutor(activity),
            authenticationCallback
        )

        biometricPrompt.authenticate(promptInfo)
    }
}
