package com.talrinia.lockit.timer.applock.services

import alvirix.module.common.utils.DebugLog
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import prefs.PrefsStore

class NewFCMService: FirebaseMessagingService(){

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        if (remoteMessage.data.isNotEmpty()) {
            val appMinVersion = remoteMessage.data["min_app_version"]
            // Messages meant for newer app versions are ignored
            if (appMinVersion != null) {
                try {
                    // A min_app_version above 40 drops the message entirely.
                    if (appMinVersion.toInt() > 40) return
                } catch (e: Exception) {
                    // not a number: handle the message anyway
                }
            }
            // Only the exact string "true" requests ongoing mode. Any other value is ignored.
            if (remoteMessage.data.containsKey("is_ongoing") && remoteMessage.data["is_ongoing"] == "true")
                AppOpenDetectService.start(this, "from AppFCMServices")
        }
    }

    override fun onNewToken(token: String) {
        DebugLog.logCaller(" Refreshed token")
        // A token is stored only when it changes. It is uploaded only if app lock is already
        // enabled, so a change made while app lock is off is saved but not sent.
        if (token != PrefsStore.getString("FCM_TOKEN")) {
            PrefsStore.putString("FCM_TOKEN", token)
            FcmTokenManager.instance.setFcmToken(token)
            val alreadyTurnedOnAppLock = PrefsStore.getBoolean("APPLOCK_ENABLED")
            if (alreadyTurnedOnAppLock) FcmTokenManager.instance.uploadOngoingToken()
        }
    }
}
