package com.talrinia.lockit.timer.applock.services

import androidx.core.content.ContextCompat
import alvirix.module.common.utils.PermissionUtils
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.graphics.SurfaceTexture
import android.hardware.Camera
import android.os.Build
import android.os.IBinder
import com.talrinia.lockit.timer.applock.presentation.tab_settings.settings_advanced.hiddencamera.FileResultCallback
import com.talrinia.lockit.timer.applock.utils.AppLockUtils
import com.talrinia.lockit.timer.applock.utils.ForegroundNotificationFactory
import com.blankj.utilcode.util.ServiceUtils
import app.filter.VaultDirectories
import java.io.File
import java.util.TreeMap

class TakeHiddenPhotoService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()

        val builtNotification = ForegroundNotificationFactory.buildForegroundNotification(this)

        // From API 34 the foreground start declares the camera type so the service can use the
        // camera.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            startForeground(
                1708,
                builtNotification, ServiceInfo.FOREGROUND_SERVICE_TYPE_CAMERA
            )
        } else {
            startForeground(
                1708,
                builtNotification
            )
        }

        // The service stops on any of the three outcomes: file written, map loaded or error. The
        // key must match the one removed in onDestroy.
        AppLockUtils.instance.addListener("TakeHiddenPhotoService", object : FileResultCallback {
            override fun onFileWritten(fileName: String?, bytes: ByteArray?) {
                removeForeground()
                stopSelf()
            }

            override fun onMapLoaded(map: TreeMap<*, *>?) {
                removeForeground()
                stopSelf()
            }

            override fun onError(exception: Exception?) {
                removeForeground()
                stopSelf()
            }

        })
    }

    private fun removeForeground() {
        // DETACH leaves the notification shown after the service leaves the foreground. Before N
        // only the boolean form exists, where true removes it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            stopForeground(STOP_FOREGROUND_DETACH)
        } else {
            stopForeground(true)
        }
    }

    override fun onDestroy() {
        removeForeground()
        AppLockUtils.instance.removeListener("TakeHiddenPhotoService")
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // onCreate has already made the service foreground, so foreground is dropped before
        // stopping when camera permission is missing.
        if (!PermissionUtils.instance.hasCameraPermission(this)) {
            removeForeground()
            stopSelf()
        } else {
            AppLockUtils.instance.registerHiddenCameraCallbacks()
        }
        // A capture killed by the system is not restarted.
        return START_NOT_STICKY
    }

    companion object Controller {
        fun startCapture(context: Context) {
            // A second request while a capture is running is ignored.
            if (!isRunning()) {
                ContextCompat.startForegroundService(
                    context, Intent(
                        context,
                        TakeHiddenPhotoService::class.java
                    )
                )
            }
        }

        fun isRunning() = ServiceUtils.isServiceRunning(TakeHiddenPhotoService::class.java)

        /**
         * One silent photo from the front camera through the platform camera API, written to
         * VaultDirectories.hiddenCameraDir as <time>.jpg; [callback] gets the file or the error.
         */
        @Suppress("DEPRECATION")
        fun capturePhoto(callback: FileResultCallback) {
            var camera: Camera? = null
            try {
                val info = Camera.CameraInfo()
                val front = (0 until Camera.getNumberOfCameras()).firstOrNull {
                    Camera.getCameraInfo(it, info)
                    info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
                } ?: throw IllegalStateException("No front camera")
                val opened = Camera.open(front)
                camera = opened
                opened.enableShutterSound(false)
                // A preview is needed before a picture; an off-screen texture keeps it hidden.
                opened.setPreviewTexture(SurfaceTexture(0))
                opened.startPreview()
                opened.takePicture(null, null) { data, _ ->
                    opened.release()
                    try {
                        val name = "${System.currentTimeMillis()}.jpg"
                        File(VaultDirectories.hiddenCameraDir).mkdirs()
                        File(VaultDirectories.hiddenCameraDir, name).writeBytes(data)
                        callback.onFileWritten(name, data)
                    } catch (e: Exception) {
                        callback.onError(e)
                    }
                }
            } catch (e: Exception) {
                camera?.release()
                callback.onError(e)
            }
        }
    }
}
