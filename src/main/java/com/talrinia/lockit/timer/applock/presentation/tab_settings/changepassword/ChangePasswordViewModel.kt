/*
 * Holds the change-password flow as LiveData: the current step, the password type, the mode and an
 * untyped slot. The activity's onCreate must call initFromIntent first. It sets the mode, and
 * possibly step 1, from the intent extra, then picks the password type from a config value or the
 * stored settings. Saves go straight to LockSettings, and confirmAndFinish shows an interstitial
 * before returning RESULT_OK.
 */
package com.talrinia.lockit.timer.applock.presentation.tab_settings.changepassword

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talrinia.lockit.timer.applock.values.ChangePasswordMode
import com.talrinia.lockit.timer.applock.values.PasswordType
import config.ConfigSource
import app.settings.InterstitialAdManager
import app.settings.LockSettings

class ChangePasswordViewModel : ViewModel() {

    /**
     * The step starts at 0 and only setStep changes it; other code reads it through
     * stepStateExposed.
     */
    private val stepState: MutableLiveData<Int> by lazy {
        MutableLiveData(0)
    }

    val passwordTypeState: MutableLiveData<PasswordType> by lazy {
        MutableLiveData(PasswordType.FourDigit)
    }

    val passwordSlotState: MutableLiveData<Any?> by lazy {
        MutableLiveData(null)
    }

    val modeState: MutableLiveData<ChangePasswordMode> by lazy {
        MutableLiveData(ChangePasswordMode.NORMAL)
    }

    val stepStateExposed: MutableLiveData<Int> get() = stepState

    var selectedIndex = 0

    fun setStep(step: Int) {
        stepState.value = step
    }

    fun getPasswordType(): MutableLiveData<PasswordType> {
        return passwordTypeState
    }

    fun initFromIntent(activity: ChangePasswordActivity) {
        val modeStr = activity.intent.getStringExtra("change_password_mode")
        if (modeStr != null) {
            // An unknown mode name falls back to NORMAL instead of throwing. The step jump below
            // compares the raw extra string, not the parsed mode.
            val mode = try {
                ChangePasswordMode.valueOf(modeStr)
            } catch (e: Exception) {
                e.printStackTrace()
                ChangePasswordMode.NORMAL
            }
            modeState.value = mode
            if (modeStr == "RESET_PASSWORD_FLOW") {
                setStep(1)
            }
        }

        // Config value 1, 2 or 3 forces four-digit, six-digit or pattern. Any other value uses the
        // stored type, and if that is null the FourDigit default stays.
        val defaultPassCode = ConfigSource.getInt("DEFAULT_PASS_CODE_TYPE")
        when (defaultPassCode) {
            1 -> {
                passwordTypeState.value = PasswordType.FourDigit
            }
            2 -> {
                passwordTypeState.value = PasswordType.SixDigit
            }
            3 -> {
                passwordTypeState.value = PasswordType.Pattern
            }
            else -> {
                LockSettings.INSTANCE.getPasswordType()?.let {
                    passwordTypeState.value = it
                }
            }
        }
    }

    fun savePasscode(passcode: String, passwordType: PasswordType) {
        LockSettings.INSTANCE.savePassword(passwordType, passcode)
    }

    fun savePattern(pattern: Array<Int>) {
        LockSettings.INSTANCE.savePattern(pattern)
    }

    fun isResetFlow(): Boolean {
        return modeState.value == ChangePasswordMode.RESET_PASSWORD_FLOW
    }

    fun confirmAndFinish(activity: ChangePasswordActivity) {
        // The activity closes only from the ad callback, so it stays open until that callback
        // runs.
        InterstitialAdManager.showInterstitialD(activity) {
            finishWithResult(activity)
        }
    }

    private fun finishWithResult(activity: ChangePasswordActivity) {
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
