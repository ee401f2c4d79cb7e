/*
 * Shows the contents of one vault and connects the system pickers to the view model. On the first
 * access the activity gets its view model, gives it the vault type from the launching intent,
 * loads the files and hands it three result launchers. The view model then uses those launchers to
 * start picks and moves. Each result comes back to a handler in the companion object. That handler
 * either moves the chosen media into the vault, reloads the list or calls
 * VaultUtils.deleteMovedPaths. While the activity is alive, it is registered as a media-change
 * listener that starts a full media reload.
 */
package com.talrinia.lockit.timer.applock.presentation.tab_vault.vaultcontentexplorer

import alvirix.module.common.utils.AnalyticsHelper

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider

import com.talrinia.lockit.timer.applock.base.BaseActivity
import com.talrinia.lockit.timer.applock.models.FileMedia
import com.talrinia.lockit.timer.applock.utils.AppLockUtils
import com.talrinia.lockit.timer.applock.utils.MediaFileUtils
import com.talrinia.lockit.timer.applock.utils.VaultUtils
import com.blankj.utilcode.util.UriUtils

import java.io.File

class VaultContentExplorerActivity : BaseActivity() {

    /**
     * The lazy delegate delays the ViewModelProvider lookup until the first getViewModel call in
     * onCreate, when the activity is attached, and every later call returns that same instance.
     */
    private val viewModel: Lazy<VaultContentExplorerViewModel> = lazy { createViewModel(this) }

    /**
     * The launchers are property initializers because the Activity Result API requires
     * registration before the activity reaches STARTED. Registering them later, such as in a click
     * handler, would throw.
     */
    private val storageLauncher: ActivityResultLauncher<IntentSenderRequest> = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { result ->
        handleStorageResult(this, result)
    }

    private val galleryLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleGalleryResult(this, result)
        }
    private val filePickerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleFilePickResult(this, result)
        }

    // Create a listener for media changes to reload data
    private val mediaChangeListener = object : MediaFileUtils.MediaChangeListener {
        // It runs with reset = true and empty callbacks, so the reload only happens inside
        // MediaFileUtils and nothing on this screen waits for it to finish.
        override fun onMediaChanged() {
            MediaFileUtils.getInstance().loadMedia(
                context = this@VaultContentExplorerActivity,
                reset = true,
                actionCallback = { },
                onFinishLoad = { }
            )
        }
    }

    @Composable
    override fun MainContentCompose() {
        VaultContentExplorerCompose()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setCheckToShowLock(true)

        // The vault type is read from the intent before the first loadVaultFiles call. After that,
        // the launchers are given to the view model so that later gallery, document and move
        // actions can start them.
        getViewModel().readVaultTypeFromIntent(this)
        getViewModel().loadVaultFiles()
        getViewModel().setGalleryLauncher(galleryLauncher)
        getViewModel().setDocumentLauncher(filePickerLauncher)
        getViewModel().setMoveLauncher(storageLauncher)

        // Register for media change notifications
        MediaFileUtils.getInstance().addListener(mediaChangeListener)

        AnalyticsHelper.getInstance().logScreenView("VaultContentExplorerActivity")
    }

    /**
     * Removing the listener here balances the addListener in onCreate. The anonymous listener
     * refers to this activity, so a singleton that kept it would also keep the destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Unregister from media change notifications
        MediaFileUtils.getInstance().removeListener(mediaChangeListener)
    }

    fun getViewModel(): VaultContentExplorerViewModel {
        return viewModel.value
    }

    companion object {
        private fun createViewModel(activity: VaultContentExplorerActivity): VaultContentExplorerViewModel {
            return ViewModelProvider(activity)[VaultContentExplorerViewModel::class.java]
        }

        /**
         * Any result other than RESULT_OK, including a cancel, calls VaultUtils.deleteMovedPaths.
         * Only RESULT_OK reloads the vault file list.
         */
        private fun handleStorageResult(
            activity: VaultContentExplorerActivity,
            result: ActivityResult
        ) {
            if (result.resultCode != RESULT_OK) {
                VaultUtils.getInstance().apply {
                    deleteMovedPaths()
                }
            } else {
                activity.getViewModel().loadVaultFiles()
            }
        }

        /**
         * A cancelled pick returns without doing anything. On success, the picked items are read
         * as an ArrayList<FileMedia> under the "gallery_result" extra.
         */
        private fun handleGalleryResult(
            activity: VaultContentExplorerActivity,
            result: ActivityResult
        ) {
            if (result.resultCode != RESULT_OK) {
                return
            }

            // From API 33 the type-safe overload is used, and older releases use the deprecated
            // one. A null intent or a missing extra gives null, and then nothing is moved.
            val selectedList: ArrayList<FileMedia>? =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    result.data?.getParcelableArrayListExtra(
                        "gallery_result",
                        FileMedia::class.java
                    )
                } else {
                    @Suppress("DEPRECATION")
                    result.data?.getParcelableArrayListExtra("gallery_result")
                }

            selectedList?.let {
                activity.getViewModel().moveMediaFileToVault(activity, it)
            }
        }

        /**
         * Lock state is reset before the result code is checked, so it happens even when the user
         * backs out of the picker. The app lock is disabled through AppLockUtils, and the
         * activity's lock check is turned back on.
         */
        private fun handleFilePickResult(
            activity: VaultContentExplorerActivity,
            result: ActivityResult
        ) {
            AppLockUtils.instance.setLockEnabled(false)
            activity.setCheckToShowLock(true)

            if (result.resultCode != RESULT_OK) {
                return
            }

            // The returned URI is turned into a File with UriUtils.uri2File and wrapped as a
            // FileMedia. It is then moved as a one-element list, so the same moveMediaFileToVault
            // path as gallery picks handles it.
            result.data?.data?.let { selectedUri: Uri ->
                val selectedFile: File = UriUtils.uri2File(selectedUri)
                val media = FileMedia.fromFile(selectedFile)
                // The picked file gets the media type code of the vault being viewed.
                media.type = activity.getViewModel().getMediaTypeCode()
                activity.getViewModel().moveMediaFileToVault(activity, arrayListOf(media))
            }
        }
    }
}
