/*
 * Registers the device's messaging token in the Firestore collection "fcm_token_ongoing", using
 * the token as the document id. The static fcmToken is reloaded from the "FCM_TOKEN" preference
 * whenever it is null or empty. refreshOngoingRegistration uses stored flags and timestamps to
 * decide whether to call uploadOngoingToken. That method marks the attempt as failed before
 * writing, and only the success listener clears the mark and stamps both times, so a failed or
 * unfinished write is retried on a later refresh.
 */
package com.talrinia.lockit.timer.applock.services;

import kotlin.Unit;

import alvirix.module.common.utils.DebugLog;
import alvirix.module.common.utils.PermissionUtils;

import android.content.Context;
import android.os.Build;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.ktx.FirestoreKt;
import com.google.firebase.ktx.Firebase;

import kotlin.jvm.functions.Function1;

import prefs.PrefsStore;

import app.AppContextHolder;

import java.util.HashMap;
import java.util.Map;

public final class FcmTokenManager {
    public static final FcmTokenManager instance = new FcmTokenManager();

    public static final int retryLimit = 8;

    public static String fcmToken;

    /**
     * These two timestamps are what refreshOngoingRegistration compares against its 3-day and
     * 21-day limits.
     */
    public static final Unit onUploadSuccess(Void result) {
        DebugLog.logCaller("Firestore_updated_successfully: " + FcmTokenManager.fcmToken);
        PrefsStore prefsStore = PrefsStore.INSTANCE;
        prefsStore.putBoolean("IS_FCM_TOKEN_ONGOING_REG_FAILED", false);
        prefsStore.putLong("LAST_FCM_ONGOING_PUSH_RECORDED", System.currentTimeMillis());
        prefsStore.putLong("FCM_ONGOING_TOKEN_UPDATE_TIMESTAMP", System.currentTimeMillis());
        return Unit.INSTANCE;
    }

    public static final void invokeCallback(Function1 callback, Object result) {
        callback.invoke(result);
    }

    public final void setFcmToken(String token) {
        fcmToken = token;
    }

    public final String getFcmToken() {
        return fcmToken;
    }

    public final void refreshOngoingRegistration() {
        String token = fcmToken;
        if (token == null || token.length() == 0) {
            PrefsStore prefsStore = PrefsStore.INSTANCE;
            fcmToken = prefsStore.getString("FCM_TOKEN", "");
        }
        String loadedToken = fcmToken;
        // With no token in memory or in preferences there is no document id to write to, so the
        // method stops here.
        if ((loadedToken != null ? loadedToken : "").length() == 0) {
            return;
        }
        PrefsStore prefsStore2 = PrefsStore.INSTANCE;
        long currentTimeMillis = System.currentTimeMillis();
        // Re-upload after a failure, after 3 days while the lock is enabled, or after 21 days in any case
        boolean pushExpired = currentTimeMillis - prefsStore2.getLong("LAST_FCM_ONGOING_PUSH_RECORDED", 0L) > 259200000;
        boolean appLockEnabled = PrefsStore.getBoolean("APPLOCK_ENABLED");
        // For example, a push recorded 4 days ago is 345,600,000 ms old, which exceeds
        // 259,200,000, so an upload starts while the lock is enabled. With the lock off, an upload
        // starts only when the failed flag is set or the last update is more than 1,814,400,000 ms
        // old. A push never recorded reads as 0 and counts as expired.
        if (PrefsStore.getBoolean("IS_FCM_TOKEN_ONGOING_REG_FAILED") || ((appLockEnabled && pushExpired) || currentTimeMillis - PrefsStore.getLong("FCM_ONGOING_TOKEN_UPDATE_TIMESTAMP") > 1814400000)) {
            uploadOngoingToken();
        }
    }

    public final boolean uploadOngoingToken() {
        PrefsStore prefsStore = PrefsStore.INSTANCE;
        // The flag is set before the write, so an exception or unconfirmed write leaves it true;
        // among the shown code, only onUploadSuccess sets it back to false.
        prefsStore.putBoolean("IS_FCM_TOKEN_ONGOING_REG_FAILED", true);
        String token = fcmToken;
        if (token == null || token.length() == 0) {
            fcmToken = prefsStore.getString("FCM_TOKEN", "");
        }
        String loadedToken = fcmToken;
        if (loadedToken == null || loadedToken.length() == 0) {
            return false;
        }
        Context context = AppContextHolder.Companion.getContext();
        try {
            Map dataRequest = new HashMap();
            dataRequest.put("is_ongoing", PrefsStore.getBoolean("APPLOCK_ENABLED") ? "true" : "false");
            dataRequest.put("client_updated_time", Long.valueOf(System.currentTimeMillis()));
            dataRequest.put("os_api_level", Build.VERSION.RELEASE);
            dataRequest.put("app_version", 40);
            dataRequest.put("is_allow_notification", PermissionUtils.instance.hasNotificationPermission(context) ? "true" : "false");
            com.google.firebase.firestore.DocumentReference rec = FirestoreKt.getFirestore(Firebase.INSTANCE).collection("fcm_token_ongoing").document(fcmToken);
            Task addSaveOnSuccessListener = rec.set(dataRequest);
            Function1 onSuccess = result -> onUploadSuccess((Void) result);
            // Only a success listener is attached, so a rejected write leaves the failed flag
            // true.
            addSaveOnSuccessListener.addOnSuccessListener(result -> invokeCallback(onSuccess, result));
        } catch (Exception e) {
            StringBuilder sb = new StringBuilder();
            sb.append(e);
            DebugLog.logCaller(sb.toString());
        }
        // The method returns false only when no token is found. Otherwise it returns true, even
        // after a caught exception, so true means an attempt was made rather than that it
        // succeeded.
        return true;
    }
}
