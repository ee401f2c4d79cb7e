/*
 * Holds UI state for the alert-on-wrong-passcode setting: a lazily created
 * MutableLiveData<Boolean> that starts at false, and a separate plain boolean with its own getter
 * and setter.
 */
package com.talrinia.lockit.timer.applock.presentation.tab_settings.settings_advanced.alertinwrongpasscode;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class AlertInWrongPasscodeViewModel extends ViewModel {
    /**
     * The LiveData is created through createAlertLive only on the first getAlertLive call.
     */
    public final Lazy alertLiveLazy = LazyKt.lazy(() -> AlertInWrongPasscodeViewModel.createAlertLive());

    public boolean alertEnabled;

    public static final MutableLiveData<Boolean> createAlertLive() {
        return new MutableLiveData<>(Boolean.FALSE);
    }

    public final MutableLiveData<Boolean> getAlertLive() {
        return (MutableLiveData<Boolean>) alertLiveLazy.getValue();
    }

    public final boolean getAlertEnabled() {
        return this.alertEnabled;
    }

    public final void setAlertEnabled(boolean alertEnabled) {
        // Only the field changes here; the value held by getAlertLive stays as it was.
        this.alertEnabled = alertEnabled;
    }
}
