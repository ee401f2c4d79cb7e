package com.talrinia.lockit.timer.applock.presentation.tab_settings.settings_advanced.hiddencamera

import alvirix.module.common.utils.DebugLog
import alvirix.module.common.utils.PermissionUtils
import android.Manifest
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.core.app.ActivityCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.settings.LockSettings
import com.talrinia.lockit.timer.applock.services.TakeHiddenPhotoService
import java.util.TreeMap

/** The hidden camera switch (intruder selfie after wrong passcodes) and its test photo. */
class HiddenCameraViewModel : ViewModel() {
    /** Photo taken by [testCamera], shown under the test row. */
    val testPhoto: MutableLiveData<Bitmap?> by lazy { MutableLiveData<Bitmap?>() }

    val enabled: MutableLiveData<Boolean> by lazy { MutableLiveData(LockSettings.INSTANCE.isHiddenCameraEnabled()) }

    val pending: MutableLiveData<Boolean> by lazy { MutableLiveData(false) }

    /** Set once the switch was changed on this screen; leaving then shows the interstitial. */
    private var switched = false

    fun isToggled(): Boolean = switched

    /**
     * Flips the switch. Turning it on needs the camera permission: without it the permission is
     * asked for and false is returned, with the switch left off.
     */
    fun switchHiddenCamera(context: Context): Boolean {
        val enable = enabled.value != true
        if (enable && !hasCameraPermissionOrAsk(context)) return false
        LockSettings.INSTANCE.setHiddenCameraEnabled(enable)
        enabled.value = enable
        switched = true
        return true
    }

    /** Takes one photo as the lock screen would and shows it. */
    fun testCamera(context: Context) {
        if (!hasCameraPermissionOrAsk(context)) return
        TakeHiddenPhotoService.capturePhoto(object : FileResultCallback {
            override fun onMapLoaded(map: TreeMap<*, *>?) {
                map?.forEach(FileWriteBiConsumer(this@HiddenCameraViewModel))
            }

            override fun onFileWritten(fileName: String?, bytes: ByteArray?) {
                PhotoCameraListener.forwardPhoto(this@HiddenCameraViewModel, fileName ?: "", bytes ?: return)
            }

            override fun onError(exception: Exception?) {
                DebugLog.logCaller("Hidden camera test failed: $exception")
            }
        })
    }

    /** Asks for the camera permission (from an activity) when it is missing. */
    private fun hasCameraPermissionOrAsk(context: Context): Boolean {
        if (PermissionUtils.instance.hasCameraPermission(context)) return true
        (context as? Activity)?.let {
            ActivityCompat.requestPermissions(it, arrayOf(Manifest.permission.CAMERA), REQUEST_CAMERA_PERMISSION)
        }
        return false
    }

    class PhotoCameraListener {
        companion object {
            /** Shows a taken photo (its file name and JPEG bytes) as the test result. */
            @JvmStatic
            fun forwardPhoto(viewModel: HiddenCameraViewModel, fileName: String, bytes: ByteArray) {
                viewModel.testPhoto.postValue(BitmapFactory.decodeByteArray(bytes, 0, bytes.size))
            }
        }
    }

    companion object {
        const val REQUEST_CAMERA_PERMISSION = 1708
    }
}
