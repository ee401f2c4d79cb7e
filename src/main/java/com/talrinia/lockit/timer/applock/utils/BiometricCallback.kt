/*
 * Adapts BiometricPrompt results to two lambdas: one for success, and one for errors that receives
 * the code and the message as a String.
 */
package com.talrinia.lockit.timer.applock.utils

import androidx.biometric.BiometricPrompt

class BiometricCallback(
    private val onSuccess: () -> Unit,
    private val onError: (Int, String) -> Unit,
) : BiometricPrompt.AuthenticationCallback() {

    override fun onAuthenticationError(
        errorCode: Int,
        errString: CharSequence,
    ) {
        onError.invoke(errorCode, errString.toString())
    }

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        onSuccess.invoke()
    }

    /**
     * A rejected attempt leaves the prompt open, so nothing is reported.
     */
    override fun onAuthenticationFailed() {
    }
}
