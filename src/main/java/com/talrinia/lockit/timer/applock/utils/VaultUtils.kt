/*
 * Moves files into the app's vault folders and out of them into restore folders, with every path
 * taken from VaultDirectories. Moving out hands each vault file and its restore path to
 * FileUtils.createFile and then deletes the vault file. Afterwards it asks the media scanner to
 * scan the restore folders and schedules a MediaFileUtils refresh. Moving in does the same toward
 * the vault and records the destinations in movedPaths. On Android R and above, the originals are
 * removed only through a MediaStore delete request that the caller's launcher shows.
 * deleteMovedPaths removes the recorded vault copies, and one shared instance comes from the
 * holder.
 */
package com.talrinia.lockit.timer.applock.utils

import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.os.Build
import android.provider.MediaStore
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import alvirix.module.common.utils.DebugLog
import app.filter.VaultDirectories
import com.talrinia.lockit.timer.applock.models.FileMedia
import com.blankj.utilcode.util.FileUtils as UtilFileUtils
import app.AppContextHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

class VaultUtils private constructor() {
    /**
     * Null when no move into the vault is pending; set by moveMediaFileToVault and cleared by its
     * pre-R path or by deleteMovedPaths.
     */
    private var movedPaths: ArrayList<String>? = null
    private val tag = "VaultUtils"

    /**
     * Type codes are 1 photo, 2 audio, 3 video and 7 file (as MediaStore's MEDIA_TYPE and
     * VaultContentExplorerViewModel.getMediaTypeCode); any other value lists the vault root.
     */
    fun listFilesForType(type: Int): ArrayList<File> {
        val files = ArrayList<File>()
        // For example, type 7 lists vaultFileDir and type 5 lists vaultDir.
        val dir = when (type) {
            1 -> {
                VaultDirectories.vaultPhotoDir
            }

            2 -> {
                VaultDirectories.vaultAudioDir
            }

            3 -> {
                VaultDirectories.vaultVideoDir

            }

            7 -> {
                VaultDirectories.vaultFileDir
            }

            else -> {
                VaultDirectories.vaultDir
            }
        }
        // Only the direct children of the chosen directory are listed.
        files.addAll(UtilFileUtils.listFilesInDir(dir))
        return files
    }

    /**
     * Ensures that the restored directories exist
     */
    fun ensureVaultDirectories() {
        // mkdirs creates missing parents, so the order of the checks below does not matter.
        val restoreDir = File(VaultDirectories.restoreDir)
        val restoreVideoDir = File(VaultDirectories.restoreVideoDir)
        val restoreAudioDir = File(VaultDirectories.restoreAudioDir)
        val restorePhotoDir = File(VaultDirectories.restorePhotoDir)
        val restoreFileDir = File(VaultDirectories.restoreFileDir)
        if (!restoreDir.exists()) {
            restoreDir.mkdirs()
        }
        if (!restoreVideoDir.exists()) {
            restoreVideoDir.mkdirs()
        }
        if (!restoreAudioDir.exists()) {
            restoreAudioDir.mkdirs()
        }
        if (!restorePhotoDir.exists()) {
            restorePhotoDir.mkdirs()
        }
        if (!restoreFileDir.exists()) {
            restoreFileDir.mkdirs()
        }
    }

    /**
     * Moves files from vault to restore directory
     *
     * @param files list of files to be moved
     */
    fun moveFilesOutOfVault(files: ArrayList<File>, type: Int) {
        // The restore folders must exist before files are written into them.
        ensureVaultDirectories()
        files.forEach { file ->
            when (type) {
                1 -> {
                    FileUtils.createFile(
                        file.absolutePath,
                        VaultDirectories.restorePhotoDir + "/" + file.name
                    )
                }

                2 -> {
                    FileUtils.createFile(
                        file.absolutePath,
                        VaultDirectories.restoreAudioDir + "/" + file.name
                    )
                }

                3 -> {
                    FileUtils.createFile(
                        file.absolutePath,
                        VaultDirectories.restoreVideoDir + "/" + file.name
                    )
                }

                else -> {
                    FileUtils.createFile(
                        file.absolutePath,
                        VaultDirectories.restoreDir + "/" + file.name
                    )
                }
            }
            // Runs for every type once the createFile call returns.
            file.delete()
        }

        // Trigger a media scan of the restore directories
        MediaScannerConnection.scanFile(
            AppContextHolder.context,
            arrayOf(
                VaultDirectories.restoreDir,
                VaultDirectories.restoreAudioDir,
                VaultDirectories.restorePhotoDir,
                VaultDirectories.restoreFileDir,
                VaultDirectories.restoreVideoDir
            ),
            null
        ) { filePath, uri ->
            DebugLog.logCaller("After move out of vault: Scanned $filePath: - uri=$uri", tag)
        }

        // scanFile works asynchronously, so this refresh is scheduled without waiting for the
        // scan.
        MediaFileUtils.getInstance().scheduleRefresh()

    }

    /**
     * Move media file normal dir to vault
     */
    fun moveMediaFileToVault(
        context: Context,
        fileDeleteLauncher: ActivityResultLauncher<IntentSenderRequest>,
        mediaFiles: ArrayList<FileMedia>
    ) {
        // Reset on each call, so only the latest batch's destinations are tracked.
        movedPaths = arrayListOf()
        for (mediaFile in mediaFiles) {
            // Generate destination file path
            val destinationFilePath =
                when (mediaFile.type) {
                    1 -> {
                        VaultDirectories.vaultPhotoDir + "/" + mediaFile.name
                    }

                    2 -> {
                        VaultDirectories.vaultAudioDir + "/" + mediaFile.name
                    }

                    3 -> {
                        VaultDirectories.vaultVideoDir + "/" + mediaFile.name
                    }

                    7 -> VaultDirectories.vaultFileDir + "/" + mediaFile.name

                    else -> {
                        VaultDirectories.vaultDir + "/" + mediaFile.name
                    }
                }

            // Create the file in the vault directory
            FileUtils.createFile(mediaFile.path!!, destinationFilePath)
            // Kept so deleteMovedPaths can remove these vault copies later.
            movedPaths?.add(destinationFilePath)
        }

        // From Android R, an app cannot delete other apps' media directly; createDeleteRequest
        // asks the user to confirm through a system dialog.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Ask the user to confirm deleting the original files
            CoroutineScope(Dispatchers.Main).launch {
                val contentResolver = context.contentResolver
                val sourceFileUris = mediaFiles.map {
                    FileUtils.getMediaIdUri(context, it.path!!, it.type)
                }
                val pendingIntent =
                    MediaStore.createDeleteRequest(
                        contentResolver,
                        sourceFileUris
                    )

                val intentSenderRequest = IntentSenderRequest.Builder(pendingIntent.intentSender)
                    .setFillInIntent(null)
                    .setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION, 0)
                    .build()
                // The user's answer comes to the callback registered with this launcher;
                // movedPaths stays set and no refresh is scheduled on this path.
                fileDeleteLauncher.launch(intentSenderRequest)
            }
            // The method returns before the coroutine runs, so the originals still exist when it
            // returns.
            return
        }

        // Below R the originals are deleted directly, so there is nothing to undo and movedPaths
        // is cleared.
        for (mediaFile in mediaFiles) {
            File(mediaFile.path!!).delete()
        }

        movedPaths = null

        MediaFileUtils.getInstance().scheduleRefresh()
    }

    /**
     * Does nothing when no move is pending.
     */
    fun deleteMovedPaths() {
        movedPaths?.forEach {
            UtilFileUtils.delete(it)
        }
        movedPaths = null
    }

    companion object {
        fun getInstance() = SingletonHolder.instance
    }

    private object SingletonHolder {
        val instance = VaultUtils()
    }
}
