package com.talrinia.lockit.timer.applock.presentation.tab_settings.settings_advanced.alertinwrongpasscode;

import Q3.f_2;

import androidx.lifecycle.C_2;
import androidx.lifecycle.X_2;

import kotlin.a_2;

/**
 * Keeps two separate alert states: the value behind getAlertLive and the plain alertEnabled field.
 * Setting one never updates the other.
 */
public final class AlertInWrongPasscodeViewModel extends X_2 {
    public final f_2 alertLive$delegate = a_2.a(() -> AlertInWrongPasscodeViewModel.alertLive_delegate$lambda$0());

    /**
     * Starts as false and changes only through setAlertEnabled.
     */
    public boolean alertEnabled;

    /**
     * Supplies the first value held by the alert state, which is Boolean.FALSE.
     */
    public static final C_2 alertLive_delegate$lambda$0() {
        return new C_2(Boolean.FALSE);
    }

    public final C_2 getAlertLive() {
        return (C_2) alertLive$delegate.getValue();
    }

    public final boolean getAlertEnabled() {
        return this.alertEnabled;
    }

    public final void setAlertEnabled(boolean alertEnabled) {
        this.alertEnabled = alertEnabled;
    }
}
