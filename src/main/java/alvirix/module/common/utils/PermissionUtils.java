/*
 * Answers whether the camera and notification permissions are granted. Both checks end in
 * hasPermission, which compares ContextCompat.checkSelfPermission with PERMISSION_GRANTED. Below
 * API 33, the notification check asks NotificationManagerCompat whether notifications are enabled
 * instead. The Defaults variants take a mask whose bit 1 forces the context to null.
 */
package alvirix.module.common.utils;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import app.AppContextHolder;

/**
 * Runtime permission checks. A missing context falls back to the application
 * context from AppContextHolder.
 */
public final class PermissionUtils {
	/**
	 * Holds no state; callers and the Defaults helpers use this shared instance.
	 */
	public static final PermissionUtils instance = new PermissionUtils();

    public final boolean hasPermission(Context context, String permission) {
        Context resolved;
        if (context == null) {
            resolved = AppContextHolder.Companion.getContext();
        } else {
            resolved = context;
        }
        // Only PERMISSION_GRANTED yields true, so a denied or never-requested permission returns
        // false.
        return ContextCompat.checkSelfPermission(resolved, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Bit 1 discards the given context, so mask 1 with an activity still checks against the
     * application context.
     */
    public static boolean hasCameraPermissionDefaults(PermissionUtils permissionUtils, Context context, int mask, Object marker) {
        if ((mask & 1) != 0) {
            context = null;
        }
        return permissionUtils.hasCameraPermission(context);
    }

    public final boolean hasCameraPermission(Context context) {
        return hasPermission(context, Manifest.permission.CAMERA);
    }

    public static boolean hasNotificationPermissionDefaults(PermissionUtils permissionUtils, Context context, int mask, Object marker) {
        if ((mask & 1) != 0) {
            context = null;
        }
        return permissionUtils.hasNotificationPermission(context);
    }

    public final boolean hasNotificationPermission(Context context) {
        // Before API 33 POST_NOTIFICATIONS is not a runtime permission, so areNotificationsEnabled()
        // answers instead, with a null context resolved first.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            if (context == null) {
                context = AppContextHolder.Companion.getContext();
            }
            // Reflects whether the user has turned notifications off for the app, since no runtime
            // grant exists to check here.
            return NotificationManagerCompat.from(context).areNotificationsEnabled();
        }
        return hasPermission(context, Manifest.permission.POST_NOTIFICATIONS);
    }
}
