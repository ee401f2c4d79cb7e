package com.talrinia.lockit.timer.applock.receivers

import android.app.admin.DeviceAdminReceiver

/**
 * Device admin of the "advanced protection" (AppLockPermissionUtils.createDeviceAdminIntent,
 * removeDeviceAdmin, isDeviceAdminActive); while it is active the app cannot be uninstalled.
 */
class AppDeviceAdminEventReceiver : DeviceAdminReceiver()
