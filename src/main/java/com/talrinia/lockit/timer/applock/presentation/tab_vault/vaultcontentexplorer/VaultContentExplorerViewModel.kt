/*
 * Runs the vault content screen: it holds LiveData for the vault's media type, the files in it,
 * the current selection and busy flags, and carries out import, export, delete, share and open
 * actions on them. The hosting activity must set the vault type from its intent and register its
 * result launchers before any import runs, because the import paths read them. Vault and disk work
 * runs on IO coroutines and reports back by posting to LiveData. After a move out or a delete, the
 * list is rebuilt through loadVaultFiles. Imports start in requestMediaPermission, which either
 * opens a picker through a registered launcher or, under partial photo/video access, queries
 * MediaStore and moves the items it can see.
 */
package com.talrinia.lockit.timer.applock.presentation.tab_vault.vaultcontentexplorer

import alvirix.module.common.utils.ToastUtils
import android.Manifest
import android.annotation.SuppressLint
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.resource.StringResource
import com.talrinia.lockit.timer.applock.models.FileMedia
import com.talrinia.lockit.timer.applock.presentation.tab_vault.gallery.GalleryActivity
import com.talrinia.lockit.timer.applock.utils.FileUtils
import com.talrinia.lockit.timer.applock.utils.VaultUtils
import com.talrinia.lockit.timer.applock.values.VaultDataType
import com.blankj.utilcode.util.UriUtils
import permissions.PermissionRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import java.io.File

class VaultContentExplorerViewModel : ViewModel() {

    /**
     * Starts as FILE, so the non-null reads in getMediaTypeCode and moveSelectedOutOfVault succeed
     * even before readVaultTypeFromIntent posts a value.
     */
    val vaultType: MutableLiveData<VaultDataType> by lazy { MutableLiveData(VaultDataType.FILE) }

    /**
     * Replaced as a whole by loadVaultFiles, never changed in place.
     */
    val vaultFiles: MutableLiveData<MutableList<File>> by lazy { MutableLiveData(mutableListOf()) }

    /**
     * Handled as a snapshot: toggleFileSelection builds and posts a new list, so observers see a
     * new value.
     */
    val selectedFiles: MutableLiveData<MutableList<File>> by lazy { MutableLiveData(mutableListOf()) }

    val selectionMode: MutableLiveData<Boolean> by lazy { MutableLiveData(false) }

    val selectAll: MutableLiveData<Boolean> by lazy { MutableLiveData(false) }

    val deleteEnabled: MutableLiveData<Boolean> by lazy { MutableLiveData(false) }

    val moveState: MutableLiveData<Boolean> by lazy { MutableLiveData(false) }

    val moveOutState: MutableLiveData<Boolean> by lazy { MutableLiveData(false) }

    /**
     * Starts true so the screen shows loading until the first loadVaultFiles finishes.
     */
    val loadingState: MutableLiveData<Boolean> by lazy { MutableLiveData(true) }

    /**
     * The launchers belong to the activity and are set through the setters below; the picker
     * launches use safe calls, so a null launcher means nothing opens.
     */
    private var galleryLauncher: ActivityResultLauncher<Intent>? = null

    private var documentLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Used with !! in moveMediaFileToVault, so it must be set to a non-null launcher before any
     * import reaches that method.
     */
    private var moveLauncher: ActivityResultLauncher<IntentSenderRequest>? = null

    /**
     * Needs at least one selected file, since index 0 of an empty list throws; only the first
     * selected file is shared.
     */
    fun shareSelectedFiles(context: Context) {
        val file = selectedFiles.value!![0]
        val shareUri = FileUtils.getFileUri(context, file)
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = FileUtils.getMimeType(context, shareUri)
            // Lets the receiving app read the content URI without holding storage permission
            // itself.
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            putExtra(Intent.EXTRA_STREAM, shareUri)
        }
        context.startActivity(shareIntent)
    }

    /**
     * A missing extra leaves the type as it was; an extra that names no VaultDataType entry makes
     * valueOf throw. postValue applies later on the main thread, so reading vaultType right after
     * this call can still return the old type.
     */
    fun readVaultTypeFromIntent(context: VaultContentExplorerActivity) {
        context.intent.getStringExtra("vault_type")?.let {
            vaultType.postValue(VaultDataType.valueOf(it))
        }
    }

    /**
     * Numeric code shared with VaultUtils, requestMediaPermission and the GalleryActivity extra,
     * e.g. VIDEO gives 3 and FILE gives 7.
     */
    fun getMediaTypeCode(): Int {
        return when (vaultType.value!!) {
            VaultDataType.PHOTO -> 1
            VaultDataType.AUDIO -> 2
            VaultDataType.VIDEO -> 3
            VaultDataType.FILE -> 7
        }
    }

    fun loadVaultFiles() {
        CoroutineScope(Dispatchers.IO).launch {
            val filesInVault = VaultUtils.getInstance().listFilesForType(getMediaTypeCode())
            withContext(Dispatchers.Main) {
                // The list is posted before loading is cleared, so the loading flag only drops
                // once data is queued.
                vaultFiles.postValue(filesInVault)
                loadingState.postValue(false)
            }
        }
    }

    /**
     * moveState stays true while VaultUtils works. This method reloads the list itself only below
     * Android R; from R onward it does not reload.
     */
    fun moveMediaFileToVault(context: Context, files: ArrayList<FileMedia>) {
        moveState.postValue(true)
        CoroutineScope(Dispatchers.IO).launch {
            VaultUtils.getInstance().moveMediaFileToVault(context, moveLauncher!!, files)
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) loadVaultFiles()
            withContext(Dispatchers.Main) {
                moveState.postValue(false)
            }
        }
    }

    /**
     * Copies the selection before the async work, so selection changes made in the meantime do not
     * alter the set being moved.
     */
    fun moveSelectedOutOfVault() {
        moveOutState.postValue(true)
        CoroutineScope(Dispatchers.IO).launch {
            val files = arrayListOf<File>().apply { addAll(selectedFiles.value!!) }
            // Same type-to-code mapping as getMediaTypeCode.
            val mediaType = when (vaultType.value!!) {
                VaultDataType.PHOTO -> 1
                VaultDataType.AUDIO -> 2
                VaultDataType.VIDEO -> 3
                VaultDataType.FILE -> 7
            }
            VaultUtils.getInstance().moveFilesOutOfVault(files, mediaType)
            // Starts a fresh reload once the move returns; selection is cleared only afterwards,
            // on the main dispatcher.
            loadVaultFiles()
            withContext(Dispatchers.Main) {
                selectedFiles.postValue(mutableListOf())
                selectionMode.postValue(false)
                moveOutState.postValue(false)
            }
        }
    }

    /**
     * type is a code from getMediaTypeCode: 1 photo, 2 audio, 3 video, 7 file. Below Android 13
     * the legacy storage pair is requested. On 14 and later, photo and video also request
     * READ_MEDIA_VISUAL_USER_SELECTED so the user may grant only chosen items. On 13 only full
     * media permissions are asked. Any other code requests an empty list.
     */
    fun requestMediaPermission(context: VaultContentExplorerActivity, type: Int) {
        val permissions = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            listOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            when (type) {
                7 -> {
                    listOf(
                        Manifest.permission.READ_MEDIA_AUDIO,
                        Manifest.permission.READ_MEDIA_VIDEO,
                        Manifest.permission.READ_MEDIA_IMAGES
                    )
                }

                2 -> {
                    listOf(
                        Manifest.permission.READ_MEDIA_AUDIO
                    )
                }

                3 -> {
                    listOf(
                        Manifest.permission.READ_MEDIA_VIDEO,
                        Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
                    )
                }

                1 -> {
                    listOf(
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
                    )
                }

                else -> listOf()
            }
        } else {
            when (type) {
                7 -> {
                    listOf(
                        Manifest.permission.READ_MEDIA_AUDIO,
                        Manifest.permission.READ_MEDIA_VIDEO,
                        Manifest.permission.READ_MEDIA_IMAGES
                    )
                }

                2 -> {
                    listOf(
                        Manifest.permission.READ_MEDIA_AUDIO
                    )
                }

                3 -> {
                    listOf(
                        Manifest.permission.READ_MEDIA_VIDEO,
                    )
                }

                1 -> {
                    listOf(
                        Manifest.permission.READ_MEDIA_IMAGES,
                    )
                }

                else -> listOf()
            }
        }
        PermissionRequester.init(context)
            .permissions(permissions)
            .request { allGranted, grantedPermissions, deniedPermissions ->
                // Only partial (user-selected) media access was granted: import what is visible directly
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && (type == 1 || type == 3) && ContextCompat.checkSelfPermission(
                        context, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
                    ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                        context, Manifest.permission.READ_MEDIA_IMAGES
                    ) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                        context, Manifest.permission.READ_MEDIA_VIDEO
                    ) != PackageManager.PERMISSION_GRANTED && (type != 1 || ContextCompat.checkSelfPermission(
                        context, Manifest.permission.READ_MEDIA_IMAGES
                    ) != PackageManager.PERMISSION_GRANTED) && (type != 3 || ContextCompat.checkSelfPermission(
                        context, Manifest.permission.READ_MEDIA_VIDEO
                    ) != PackageManager.PERMISSION_GRANTED)
                ) {
                    queryMediaAndMove(context, type)
                } else if (allGranted) {
                    when (type) {
                        1 -> {
                            galleryLauncher?.launch(
                                Intent(
                                    context, GalleryActivity::class.java
                                ).apply {
                                    putExtra("media_type", type)
                                })
                        }

                        3 -> {
                            galleryLauncher?.launch(
                                Intent(
                                    context, GalleryActivity::class.java
                                ).apply {
                                    putExtra("media_type", type)
                                })
                        }

                        2 -> {
                            documentLauncher?.launch(Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                                addCategory(Intent.CATEGORY_OPENABLE)
                                this.type = "audio/*"
                            })
                        }

                        7 -> {
                            documentLauncher?.launch(Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                                addCategory(Intent.CATEGORY_OPENABLE)
                                this.type = "*/*"
                            })
                        }
                    }
                } else {
                    // Reached for every other outcome, including any denied legacy storage
                    // permission.
                    ToastUtils.showResToast(StringResource.app_vault_storage_permission_denied)
                }
            }
    }

    fun setDocumentLauncher(activityLauncher: ActivityResultLauncher<Intent>?) {
        documentLauncher = activityLauncher
    }

    fun setGalleryLauncher(activityLauncher: ActivityResultLauncher<Intent>?) {
        galleryLauncher = activityLauncher
    }

    fun setMoveLauncher(activityLauncher: ActivityResultLauncher<IntentSenderRequest>?) {
        moveLauncher = activityLauncher
    }

    /**
     * Reads only the _ID column, newest first, from the video collection for type 3 and the images
     * collection otherwise; from Q it uses getContentUri on VOLUME_EXTERNAL, before Q the
     * EXTERNAL_CONTENT_URI constants.
     */
    private fun queryMediaAndMove(context: VaultContentExplorerActivity, type: Int) {
        val projection = arrayOf(
            MediaStore.MediaColumns._ID
        )
        val selection = null
        val selectionArgs = null

        val sortOrder = "${MediaStore.MediaColumns.DATE_ADDED} DESC"

        val collectionUri = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                when (type) {
                    3 -> MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
                    else -> MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
                }
            }

            else -> {
                if (type == 3) MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            }
        }
        val uris = arrayListOf<Uri>()
        val list = arrayListOf<FileMedia>()
        context.contentResolver.query(
            collectionUri, projection, selection, selectionArgs, sortOrder
        )?.use { cursor ->
            val idColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)
            while (cursor.moveToNext()) {
                val id = cursor.getLong(idColumnIndex)
                // Builds the item URI from its row id, e.g. id 42 gives the collection URI ending
                // in /42.
                val contentUri: Uri = ContentUris.withAppendedId(collectionUri, id)
                uris.add(contentUri)
                val media = FileMedia.fromFile(
                    UriUtils.uri2File(contentUri)
                )
                // The stored type comes from the current vaultType, not from the type argument.
                media.type = getMediaTypeCode()
                list.add(media)
            }
            // A null query result or an empty cursor moves nothing and leaves moveState untouched.
            if (list.isNotEmpty()) {
                moveMediaFileToVault(context, list)
            }
        }

    }

    fun setSelectionMode(status: Boolean) {
        selectionMode.postValue(status)
    }

    fun setDeleteEnabled(status: Boolean) {
        deleteEnabled.postValue(status)
    }

    fun setSelectAll(status: Boolean) {
        selectAll.postValue(status)
    }

    /**
     * Toggles whether the file is selected; leaves selection mode once nothing is selected.
     */
    fun toggleFileSelection(file: File) {
        // Copies the current selection so a new list is posted instead of the old one being
        // changed.
        val selectedList = mutableListOf<File>().apply {
            addAll(selectedFiles.value!!)
        }
        if (selectedList.contains(file)) selectedList.remove(file)
        else selectedList.add(file)
        // Leaves selection mode when the last file is deselected; selectAll and deleteEnabled are
        // not changed here.
        if (selectedList.isEmpty()) selectionMode.postValue(false)
        selectedFiles.postValue(selectedList)
    }

    /**
     * Deletes on the calling thread; delete results are ignored, so a file that fails to delete
     * stays and shows again after the reload.
     */
    fun deleteSelectedFiles() {
        selectedFiles.value!!.forEach {
            it.delete()
        }
        selectedFiles.postValue(mutableListOf())
        selectionMode.postValue(false)
        loadVaultFiles()
    }

    @SuppressLint("QueryPermissionsNeeded")
    fun openFile(context: Context, file: File) {
        // In selection mode a tap toggles the file instead of opening it.
        if (selectionMode.value!!) {
            toggleFileSelection(file)
            return
        }
        val openIntent = Intent(Intent.ACTION_VIEW)
        val uri = FileUtils.getFileUri(context, file)
        openIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // The MIME type from FileUtils lets the system choose a viewer; if no app handles it,
        // startActivity throws ActivityNotFoundException.
        openIntent.setDataAndType(uri, FileUtils.getMimeType(context, uri))
        context.startActivity(openIntent)
    }

    /**
     * Enters selection mode, then toggles the file, so an already selected file is deselected.
     * Both updates are posted, and if the list ends up empty the later false post wins.
     */
    fun selectFile(file: File) {
        if (!selectionMode.value!!) setSelectionMode(true)
        toggleFileSelection(file)
    }
}
