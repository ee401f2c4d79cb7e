/*
 * Holds the state of an introduction flow that picks a password type, saves a password or pattern,
 * sets a recovery email and walks the user through the permissions app locking needs, exposing
 * each piece as a LiveData that screens read and write. Most LiveData fields are built lazily with
 * fixed defaults, so the first getter call creates them. refreshStatus is the central step: it
 * re-queries the overlay, usage-stats and, on MIUI, the MIUI permission, recounts grants and
 * derives the all-checks flag. From that flag it may raise the battery dialog and passes the
 * result to IntroductionActivity.setCheckToShowLock. The show and hide sheet methods pair each
 * state change with notifyListener on a BaseActivity, so callers should use them rather than set
 * the sheet LiveData directly.
 */
package com.talrinia.lockit.timer.applock.presentation.screen_introduction

import alvirix.module.common.utils.DebugLog
import alvirix.module.common.utils.PermissionUtils
import alvirix.module.compose.extentions.PreviewAssist
import android.content.Context
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.resource.StringResource
import app.settings.LockSettings
import com.talrinia.lockit.timer.applock.base.BaseActivity
import com.talrinia.lockit.timer.applock.utils.AppLockPermissionUtils
import com.talrinia.lockit.timer.applock.utils.AppLockUtils
import com.talrinia.lockit.timer.applock.utils.MiuiUtils
import com.talrinia.lockit.timer.applock.values.AskPermissionPlan
import com.talrinia.lockit.timer.applock.values.PasswordType
import com.blankj.utilcode.util.IntentUtils
import com.google.android.gms.common.AccountPicker
import config.ConfigSource
import prefs.PrefsStore
import app.AppContextHolder

class IntroductionViewModel : ViewModel() {

    /**
     * Starts at 0. This LiveData is separate from the plain currentStep field further down, and
     * neither setter updates the other; refreshStatus reads only this one, when it decides whether
     * to raise the battery dialog.
     */
    private val _stepState: MutableLiveData<Int> by lazy { createStepState() }
    private val _passwordTypeState: MutableLiveData<PasswordType> by lazy { createPasswordTypeState() }
    /**
     * Holds a value of any type and starts as null; setPendingValue replaces it without checking
     * its type.
     */
    private val _pendingValueState: MutableLiveData<Any?> by lazy { createPendingValueState() }
    private val _usageStatsGrantedState: MutableLiveData<Boolean> by lazy { createUsageStatsGrantedState() }
    private val _overlayGrantedState: MutableLiveData<Boolean> by lazy { createOverlayGrantedState() }
    private val _miuiGrantedState: MutableLiveData<Boolean> by lazy { createMiuiGrantedState() }
    /**
     * Rebuilt from 0 on every refreshStatus call, so it reaches at most 2 outside MIUI and 3 on
     * MIUI.
     */
    private val _grantedCountState: MutableLiveData<Int> by lazy { createGrantedCountState() }
    private val _allChecksPassedState: MutableLiveData<Boolean> by lazy { createAllChecksPassedState() }
    private val _notificationGrantedState: MutableLiveData<Boolean> by lazy { createNotificationGrantedState() }
    private val _usageSheetState: MutableLiveData<Boolean> by lazy { createUsageSheetState() }
    private val _overlaySheetState: MutableLiveData<Boolean> by lazy { createOverlaySheetState() }
    private val _batteryDialogState: MutableLiveData<Boolean> by lazy { createBatteryDialogState() }
    /** Raised for a moment after a single grant, before the pager moves on; apart from the all-checks state. */
    private val _canFinishOnBackState: MutableLiveData<Boolean> by lazy { MutableLiveData(false) }
    private val _recoveryEmailState: MutableLiveData<String> by lazy { createRecoveryEmailState() }
    private val _permissionFlowActiveState: MutableLiveData<Boolean> by lazy { createPermissionFlowActiveState() }
    
    /**
     * A plain field, not a LiveData, so nothing is told when it changes; readers must call
     * isNextEnabled.
     */
    private var nextEnabled = true

    /** Wrong confirmations in a row on the confirm page; the third sends the user back to step 0. */
    var failedCount = 0
    fun getGrantedCountState(): MutableLiveData<Int> {
        return _grantedCountState
    }

    private var currentStep = 0
    /**
     * Despite the name, this holds the number of permissions the flow asks for: 3 on MIUI, 2
     * otherwise. It is computed once, on first read.
     */
    private val passwordLengthState: Int by lazy { computeRequiredPermissionCount() }
    private val totalSteps: Int

    /**
     * The plan is read only once, at construction. For example, under
     * PLAN_NEW_SKIP_EMAIL_INTRODUCTION totalSteps is 2, so getPermissionStepIndex reports the
     * permission page at index 2 instead of 3.
     */
    init {
        totalSteps =
            if (AppLockPermissionUtils.askPermissionPlan == AskPermissionPlan.PLAN_NEW_SKIP_EMAIL_INTRODUCTION) {
                2
            } else {
                3
            }
    }

    /**
     * The public View getters return the same instances as the private getters, so writes through
     * them reach every observer.
     */
    fun getPendingValueStateView(): MutableLiveData<Any?> = getPendingValueState()

    private fun getPendingValueState(): MutableLiveData<Any?> {
        return _pendingValueState
    }

    fun getStepStateView(): MutableLiveData<Int>   = getStepState()
    fun getStepState(): MutableLiveData<Int>   {
        return _stepState
    }

    fun getPasswordTypeStateView(): MutableLiveData<PasswordType> = getPasswordTypeState()
    private fun getPasswordTypeState(): MutableLiveData<PasswordType> {
        return _passwordTypeState
    }

    /**
     * The lazy delegate defers reading accountPickerIntent until after construction. That property
     * is declared further down and is assigned only in declaration order, so an eager read here
     * would find it unassigned.
     */
    private val _accountPickerState: MutableLiveData<Boolean> by lazy {
        createAccountPickerState(this)
    }

    companion object {
        private fun createStepState(): MutableLiveData<Int> = MutableLiveData(0)
        private fun createPasswordTypeState(): MutableLiveData<PasswordType> =
            MutableLiveData(PasswordType.FourDigit)

        private fun createPendingValueState(): MutableLiveData<Any?> = MutableLiveData(null)
        private fun createUsageStatsGrantedState(): MutableLiveData<Boolean> =
            MutableLiveData(false)

        private fun createOverlayGrantedState(): MutableLiveData<Boolean> =
            MutableLiveData(false)

        private fun createMiuiGrantedState(): MutableLiveData<Boolean> =
            MutableLiveData(false)

        private fun createGrantedCountState(): MutableLiveData<Int> = MutableLiveData(0)
        private fun createAllChecksPassedState(): MutableLiveData<Boolean> =
            MutableLiveData(false)

        private fun createNotificationGrantedState(): MutableLiveData<Boolean> =
            MutableLiveData(false)

        private fun createUsageSheetState(): MutableLiveData<Boolean> =
            MutableLiveData(false)

        private fun createOverlaySheetState(): MutableLiveData<Boolean> =
            MutableLiveData(false)

        private fun createBatteryDialogState(): MutableLiveData<Boolean> =
            MutableLiveData(false)

        private fun createRecoveryEmailState(): MutableLiveData<String> =
            MutableLiveData("")

        private fun createPermissionFlowActiveState(): MutableLiveData<Boolean> =
            MutableLiveData(false)

        /**
         * Uses the same MIUI test that refreshStatus uses to decide whether the MIUI permission is
         * counted.
         */
        private fun computeRequiredPermissionCount(): Int = if (MiuiUtils.isMiui()) 3 else 2

        /**
         * False under PreviewAssist, so previews never query the package manager. Otherwise it is
         * true only when some activity can handle the account picker intent.
         */
        private fun createAccountPickerState(vm: IntroductionViewModel): MutableLiveData<Boolean> {
            val enabled = if (PreviewAssist.initialized) {
                false
            } else {
                IntentUtils.isIntentAvailable(vm.getAccountPickerIntent())
            }
            return MutableLiveData(enabled)
        }
    }

    fun getRecoveryEmailState(): MutableLiveData<String> {
        return _recoveryEmailState
    }

    fun getPermissionStepIndex(): Int {
        return totalSteps
    }

    fun getRequiredPermissionCount(): Int {
        return passwordLengthState
    }

    fun getCurrentStep(): Int = currentStep
    /**
     * The cast is optional: with a context that is not a BaseActivity, only the sheet state
     * changes and no listener is told.
     */
    fun hideOverlaySheet(context: Context) {
        _overlaySheetState.value = false
        (context as? BaseActivity)?.notifyListener(false)
    }

    fun hideUsageSheet(context: Context) {
        _usageSheetState.value = false
        (context as? BaseActivity)?.notifyListener(false)
    }

    fun isNextEnabled(): Boolean {
        return nextEnabled
    }

    fun getAllChecksPassedState(): MutableLiveData<Boolean> {
        return _allChecksPassedState
    }

    fun getCanFinishOnBack(): MutableLiveData<Boolean> {
        return _canFinishOnBackState
    }

    fun getOverlayGrantedState(): MutableLiveData<Boolean> {
        return _overlayGrantedState
    }

    fun getAccountPickerState(): MutableLiveData<Boolean> {
        return _accountPickerState
    }

    fun getPermissionFlowActiveState(): MutableLiveData<Boolean> {
        return _permissionFlowActiveState
    }

    fun getUsageStatsGrantedState(): MutableLiveData<Boolean> {
        return _usageStatsGrantedState
    }

    fun getNotificationGrantedState(): MutableLiveData<Boolean> {
        return _notificationGrantedState
    }

    fun getMiuiGrantedState(): MutableLiveData<Boolean> {
        return _miuiGrantedState
    }

    fun getBatteryDialogState(): MutableLiveData<Boolean> {
        return _batteryDialogState
    }

    fun getOverlaySheetState(): MutableLiveData<Boolean> {
        return _overlaySheetState
    }

    fun getUsageSheetState(): MutableLiveData<Boolean> {
        return _usageSheetState
    }

    /**
     * Overwrites any value set earlier through setRecoveryEmail with whatever PrefsStore holds
     * under that key.
     */
    fun loadRecoveryEmail() {
        getRecoveryEmailState().value = PrefsStore.getString("RECOVERY_EMAIL")
    }

    /**
     * Persists at once through LockSettings. Note that LockSettings takes the type first and the
     * value second.
     */
    fun savePassword(passwordValue: String, pwType: PasswordType) {
        LockSettings.INSTANCE.savePassword(pwType, passwordValue)
    }

    fun storePasswordPattern(pattern: Array<Int>) {
        LockSettings.INSTANCE.savePattern(pattern)
    }

    fun setNextEnabled(enabled: Boolean) {
        this.nextEnabled = enabled
    }

    fun setPendingValue(value: Any?) {
        getPendingValueState().value = value
    }

    /**
     * Moves the observed step and logs the caller. It does not touch currentStep, which only
     * setCurrentStep changes.
     */
    fun setStep(index: Int) {
        DebugLog.logCaller(" ${IntroductionViewModel::class.java.simpleName} setCurrentStep: $index")
        getStepState().value = index
    }

    fun setPasswordType(type: PasswordType) {
        getPasswordTypeState().value = type
    }

    fun setRecoveryEmail(email: String) {
        getRecoveryEmailState().value = email
    }

    fun setCurrentStep(step: Int) {
        currentStep = step
    }

    fun launchAccountPicker(activity: IntroductionActivity) {
        activity.accountPickerLauncher.launch(getAccountPickerIntent())
    }

    /**
     * Built once per view model and limited to Google accounts. It needs AppContextHolder.context
     * to be set before the view model is created, because the title string is read from it.
     */
    private val accountPickerIntent: Intent =
        AccountPicker.newChooseAccountIntent(
            AccountPicker.AccountChooserOptions.Builder()
                .setAllowableAccountsTypes(listOf("com.google"))
                .setTitleOverrideText(AppContextHolder.context.getString(StringResource.account_picker_title))
                .build()
        )

    private fun getAccountPickerIntent(): Intent {
        return accountPickerIntent
    }

    fun showOverlaySheet(context: Context) {
        getOverlaySheetState().value = true
        (context as? BaseActivity)?.notifyListener(true)
    }

    fun showUsageSheet(context: Context) {
        getUsageSheetState().value = true
        (context as? BaseActivity)?.notifyListener(true)
    }

    /**
     * The overlay and usage checks use AppContextHolder.context, while the MIUI, battery and
     * notification checks use the passed context. The count is reset first and then gains one for
     * each grant. For example, on MIUI with overlay and usage granted but not the MIUI permission,
     * the count ends at 2 and all-checks is false; outside MIUI the same two grants give 2 and
     * true.
     */
    fun refreshStatus(context: Context) {
        getGrantedCountState().value = 0

        getOverlayGrantedState().value = AppLockPermissionUtils.isOverlayPermissionGranted(AppContextHolder.context)
        if (getOverlayGrantedState().value == true) {
            getGrantedCountState().value = getGrantedCountState().value?.plus(1)
        }

        getUsageStatsGrantedState().value = AppLockPermissionUtils.isUsageStatsPermissionGranted(
            AppContextHolder.context
        )
        if (getUsageStatsGrantedState().value == true) {
            getGrantedCountState().value = getGrantedCountState().value?.plus(1)
        }

        // Outside MIUI the MIUI grant is never updated and keeps its last value, false by
        // default.
        if (MiuiUtils.isMiui()) {
            getMiuiGrantedState().value =
                MiuiUtils.checkPermission(context, MiuiUtils.getPermission())
            if (getMiuiGrantedState().value == true) {
                getGrantedCountState().value = getGrantedCountState().value?.plus(1)
            }
        }
        // Negating an OR of "not true" tests is the same as requiring every value to equal true. A
        // null value therefore counts as not granted.
        getAllChecksPassedState().value = if (MiuiUtils.isMiui()) {
            !(getOverlayGrantedState().value != true ||
                    getUsageStatsGrantedState().value != true ||
                    getMiuiGrantedState().value != true)
        } else {
            !(getOverlayGrantedState().value != true ||
                    getUsageStatsGrantedState().value != true)
        }


        // The battery dialog is only set, never cleared here. It needs all checks passed, battery optimization
        // not ignored, and the step LiveData at 3.
        if (getAllChecksPassedState().value == true && !AppLockPermissionUtils.isBatteryOptimizationIgnored(context)) {
            if (getStepState().value == 3) {
                getBatteryDialogState().value = true
            }
        }
        // Notification granted is only ever raised to true here, never reset.
        if (PermissionUtils.instance.hasNotificationPermission(context)) {
            getNotificationGrantedState().value =  true
        }

        // Only an IntroductionActivity receives the flag; any other context skips this step.
        if (context is IntroductionActivity) {
            context.setCheckToShowLock(getAllChecksPassedState().value == true)
        }

        // This runs on every refresh whatever the results, so each refresh leaves the lock
        // disabled.
        AppLockUtils.instance.setLockEnabled(false)

    }

    /**
     * Only the values 1, 2 and 3 select a type; for example, 2 selects SixDigit. Any other value,
     * such as 0, leaves the current type unchanged.
     */
    fun applyDefaultPasswordType() {
        // The remote default only applies once the remote config has been fetched.
        if (PrefsStore.getBoolean("FETCH_RC_ONCE")) {
            val defaultType = ConfigSource.getInt("DEFAULT_PASS_CODE_TYPE")

            when (defaultType) {
                1 -> setPasswordType(PasswordType.FourDigit)
                2 -> setPasswordType(PasswordType.SixDigit)
                3 -> setPasswordType(PasswordType.Pattern)
                else -> {}
            }

        }
    }
}
