package alvirix.module.common.utils

import android.content.IntentSender
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.gms.tasks.Task
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import appupdate.InAppUpdateActivity
import config.ConfigSource
import config.ConnectionMonitor
import prefs.PrefsStore
import com.talrinia.lockit.timer.applock.R
import java.lang.ref.WeakReference
import java.util.Locale
import kotlin.math.abs
import kotlin.math.max

/**
 * Keeps the activity weakly, because installStateListener captures this manager and is registered
 * with the Play AppUpdateManager, which could otherwise keep the activity alive.
 */
class InAppUpdateManager private constructor(
    activity: InAppUpdateActivity, private val resultLauncher: ActivityResultLauncher<IntentSenderRequest>
) : LifecycleObserver {
    private var updateType: Int // APP_UPDATE_TYPE
    private var appUpdateManager: AppUpdateManager?
    private val activityRef: WeakReference<InAppUpdateActivity>
    private val installStateListener = InstallStateUpdatedListener { installState ->
        onInstallStateChanged(
            this, installState
        )
    }
    private val appUpdateInfoTask: Task<AppUpdateInfo>

    init {
        activityRef = WeakReference(activity)
        updateType = AppUpdateType.FLEXIBLE
        appUpdateManager = AppUpdateManagerFactory.create(activity)

        // The info task is fetched once here and shared by checkAndStartUpdate and
        // requestVersionCheck, so both see the state as of construction. Listeners added after the
        // task completes still run.
        appUpdateInfoTask = appUpdateManager!!.getAppUpdateInfo()
        // The observer makes onResume and onDestroy run. ON_RESUME also fires on the first resume
        // after creation.
        activity.lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onResume() {
        handleResume()
    }

    /** Cấu hình kiểu cập nhật  */
    fun setUpdateType(type: Int): InAppUpdateManager {
        updateType = type
        return this
    }

    /** Lấy kiểu cập nhật hiện tại  */
    fun getUpdateType(): Int {
        return updateType
    }

    /** Đăng ký listener theo dõi trạng thái cài đặt  */
    private fun registerInstallListener() {
        if (appUpdateManager != null) {
            appUpdateManager!!.registerListener(installStateListener)
        }
    }

    /** Bắt đầu kiểm tra & khởi chạy flow cập nhật  */
    fun setupUpdateListeners() {
        // Only FLEXIBLE downloads in the background and needs DOWNLOADED events to show the
        // restart snackbar. IMMEDIATE is handled by Play's full-screen flow.
        if (updateType == AppUpdateType.FLEXIBLE) {
            registerInstallListener()
        }
        checkAndStartUpdate()
    }

    /** Khởi chạy flow cập nhật (IMMEDIATE/FLEXIBLE)  */
    private fun startUpdateFlow(info: AppUpdateInfo) {
        val act = activityRef.get()
        // Launching the flow needs a live activity, so it is skipped once the activity is gone or
        // finishing.
        if (act == null || act.isFinishingOrDestroyed()) {
            return
        }
        try {
            appUpdateManager?.startUpdateFlowForResult(
                info, resultLauncher, AppUpdateOptions.newBuilder(updateType).build()
            )
        } catch (e: IntentSender.SendIntentException) {
            e.message
        }
    }

    /** Xử lý khi trả về từ Play Store  */
    fun handleResume() {
        // updateType starts as FLEXIBLE, so a resume before any version check looks for a finished
        // download.
        if (updateType == AppUpdateType.FLEXIBLE) {
            checkDownloadedUpdate()
        } else {
            checkInProgressUpdate()
        }
    }

    /** Kiểm tra & tiếp tục flow bị gián đoạn  */
    fun checkInProgressUpdate() {
        val mgr = appUpdateManager ?: return
        mgr.getAppUpdateInfo().addOnSuccessListener { info -> resumeInProgressUpdate(this, mgr, info) }
    }

    /** Hỏi server xem có bản update hay không  */
    fun checkUpdatePrompt() {
        val currentCode: Int = ToastUtils.appVersionCode()
        requestVersionCheck(VersionCheckCallback(currentCode, this))
    }

    /** Kiểm tra bản cập nhật và khởi chạy flow theo kiểu cập nhật hiện tại  */
    private fun checkAndStartUpdate() {
        appUpdateInfoTask.addOnSuccessListener { info -> startUpdateIfAllowed(this, info) }
    }

    /** Bắt đầu flow IMMEDIATE nếu activity còn hoạt động  */
    fun checkForUpdates() {
        try {
            if (appUpdateManager == null) {
                return
            }
            // Always uses IMMEDIATE here, independent of updateType.
            appUpdateManager!!.getAppUpdateInfo().addOnSuccessListener { info -> startUpdateFlowIfNotDestroyed(this, info) }
        } catch (e: IntentSender.SendIntentException) {
            e.message
        }
    }

    /** Kiểm tra flexible update đã tải xong và cho hiện snackbar restart  */
    fun checkDownloadedUpdate() {
        val mgr = appUpdateManager ?: return
        mgr.getAppUpdateInfo().addOnSuccessListener { info -> completeIfDownloaded(this, info) }
    }

    /** Hiện snackbar yêu cầu khởi động lại khi bản cập nhật đã tải xong  */
    private fun showRestartSnackbar() {
        val mgr = appUpdateManager ?: return
        val act = activityRef.get()
        if (act == null || act.isFinishingOrDestroyed()) {
            return
        }
        val root =
            act.getWindow().getDecorView().findViewById<View?>(android.R.id.content) ?: return
        // Stays on screen until the action is used or it is dismissed.
        val bar = Snackbar.make(root, R.string.in_app_update_downloaded_noti, Snackbar.LENGTH_INDEFINITE)
        // Locale.ROOT keeps the uppercase label independent of the device locale.
        bar.setAction(act.getString(R.string.in_app_update_restart).uppercase(Locale.ROOT)) { v ->
            onRestartClicked(
                mgr, v
            )
        }
        bar.show()
    }

    /** Hủy đăng ký listener khi destroy  */
    private fun unregisterInstallListener() {
        if (appUpdateManager != null) {
            appUpdateManager!!.unregisterListener(installStateListener)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        // Stops install callbacks from reaching a destroyed activity.
        unregisterInstallListener()
    }

    /** Gọi callback kiểm tra version  */
    private fun requestVersionCheck(callback: UpdateCallback) {
        val task = appUpdateInfoTask
        val infoCallback: (AppUpdateInfo) -> Unit = { info ->
            notifyVersionAvailable(
                callback,
                info
            )
        }
        task.addOnSuccessListener { infoCallback(it) }
        // A failure listener is attached only while connected, so offline failures are not passed
        // to logException.
        if (ConnectionMonitor.isDebugEnabled()) {
            appUpdateInfoTask.addOnFailureListener { e -> logException(e) }
        }
    }

    /** Interface callback kiểm tra phiên bản  */
    fun interface UpdateCallback {
        fun onVersionCheck(availableVersionCode: Int, stalenessDays: Int)
    }

    /** Lớp callback kiểm tra phiên bản  */
    class VersionCheckCallback(
        private val appVersionCode: Int, private val manager: InAppUpdateManager
    ) : UpdateCallback {
        /** Chọn kiểu cập nhật theo cấu hình và số ngày chưa cập nhật  */
        override fun onVersionCheck(availableVersionCode: Int, stalenessDays: Int) {
            val minReq = ConfigSource.getInt("COMM_IN_APP_UPDATE_MINIMUM_APP_VERSION")
            // A remote minimum above the installed code forces IMMEDIATE. This skips the throttle
            // and the staleness check and does not record the prompt day.
            if (minReq > appVersionCode) {
                manager.setUpdateType(AppUpdateType.IMMEDIATE)
                manager.setupUpdateListeners()
                return
            }
            val today: Int = ToastUtils.dayOfYear()
            val last: Int =
                PrefsStore.getInt("LAST_DAYS_SHOW_UPDATE_PROMPT")
            val reprompt =
                ConfigSource.getInt("COMM_IN_APP_UPDATE_NEW_VERSION_STALENESS_DAYS_RE_PROMPT")
            // Throttle on day of year. The gap is at least max(reprompt, 1). For example, last=100
            // with reprompt=3 skips today 101 to 103 and proceeds on 104. Across a year end,
            // last=364 and today=2 gives 362, so it proceeds.
            if (abs(last - today) <= max(reprompt, 1)) {
                return
            }

            // Check staleness
            val stale = ConfigSource.getInt("COMM_IN_APP_UPDATE_NEW_VERSION_STALENESS_DAYS_THRESHOLD")
            // Unknown staleness arrives as -1, so it passes only when the threshold is below -1.
            if (stalenessDays > stale) {
                // The day is stored only when a FLEXIBLE prompt actually starts, so skipped checks
                // do not reset the throttle.
                PrefsStore.putInt("LAST_DAYS_SHOW_UPDATE_PROMPT", today)
                manager.setUpdateType(AppUpdateType.FLEXIBLE)
                manager.setupUpdateListeners()
            }
        }
    }

    companion object {
        fun create(
            activity: InAppUpdateActivity,
            resultLauncher: ActivityResultLauncher<IntentSenderRequest>
        ): InAppUpdateManager {
            return InAppUpdateManager(activity, resultLauncher)
        }

        // Tiếp tục flow cập nhật IMMEDIATE đang dở khi activity được resume
        private fun resumeInProgressUpdate(
            mgr: InAppUpdateManager, manager: AppUpdateManager, info: AppUpdateInfo
        ) {
            // Only a developer-triggered update already in progress is resumed, and always with
            // IMMEDIATE options regardless of updateType.
            if (info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                val activity = mgr.activityRef.get() ?: return
                if (activity.isFinishingOrDestroyed()) {
                    return
                }
                try {
                    manager.startUpdateFlowForResult(
                        info,
                        mgr.resultLauncher,
                        AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build()
                    )
                } catch (e: IntentSender.SendIntentException) {
                    e.message
                }
            }
        }

        // Phương thức hỗ trợ theo dõi tiến trình tải về và hiện snackbar khi tải xong
        private fun onInstallStateChanged(mgr: InAppUpdateManager, state: InstallState) {
            if (state.installStatus() == InstallStatus.DOWNLOADING) {
                state.bytesDownloaded()
                state.totalBytesToDownload()
            }
            if (state.installStatus() == InstallStatus.DOWNLOADED) {
                mgr.showRestartSnackbar()
            }
        }

        // Phương thức callback cho nút khởi động lại ứng dụng
        private fun onRestartClicked(mgr: AppUpdateManager, view: View) {
            // Installs the downloaded update and restarts the app.
            mgr.completeUpdate()
        }

        // Khởi chạy flow IMMEDIATE nếu activity chưa bị hủy
        private fun startUpdateFlowIfNotDestroyed(
            mgr: InAppUpdateManager,
            info: AppUpdateInfo
        ) {
            val activity = mgr.activityRef.get() ?: return
            if (activity.isFinishingOrDestroyed()) {
                return
            }
            // appUpdateManager is set in init and never cleared in this class.
            mgr.appUpdateManager!!.startUpdateFlowForResult(
                info, mgr.resultLauncher, AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build()
            )
        }

        // Báo phiên bản mới và số ngày chưa cập nhật cho callback
        private fun notifyVersionAvailable(
            callback: UpdateCallback, info: AppUpdateInfo
        ) {
            // Nothing is reported unless an update is available, so the callback never sees a
            // no-update state.
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                val available = info.availableVersionCode()
                val stale = info.clientVersionStalenessDays()
                // clientVersionStalenessDays may be null. In that case it becomes -1.
                callback.onVersionCheck(available, stale?.toInt() ?: -1)
            }
        }

        private fun logException(e: Exception) {
            e.toString()
        }

        // Khởi chạy flow nếu có bản cập nhật và kiểu cập nhật được phép
        private fun startUpdateIfAllowed(
            mgr: InAppUpdateManager, info: AppUpdateInfo
        ) {
            val activity = mgr.activityRef.get() ?: return
            if (activity.isFinishingOrDestroyed()) {
                return
            }
            // Starts only when Play reports an update and allows the currently configured type.
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(
                    mgr.updateType
                )
            ) {
                mgr.startUpdateFlow(info)
            }
        }

        // Hiện snackbar restart nếu bản cập nhật đã tải xong
        private fun completeIfDownloaded(
            mgr: InAppUpdateManager, info: AppUpdateInfo
        ) {
            val activity = mgr.activityRef.get() ?: return
            if (activity.isFinishingOrDestroyed()) {
                return
            }
            if (info.installStatus() == InstallStatus.DOWNLOADED) {
                mgr.showRestartSnackbar()
            }
        }
    }
}
