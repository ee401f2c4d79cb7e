/*
 * Collects file helpers used for sharing and media lookup: size formatting, MediaStore ID lookup
 * by path, MIME type detection, and building a URI another app can open for a File. Each function
 * stands alone and keeps no state.
 */
package com.talrinia.lockit.timer.applock.utils

import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import java.io.File
import java.util.Locale

object FileUtils {
    /**
     * Passes both paths to the utility library and returns the file at [realpath].
     */
    fun createFile(directory: String, realpath: String): File {
        com.blankj.utilcode.util.FileUtils.copy(directory, realpath)
        return File(realpath)
    }

    fun formatFileSize(sizeInBytes: Long): String {
        if (sizeInBytes < 1024) {
            return "$sizeInBytes B"
        }
        // Unit index from the highest set bit, in steps of 10 bits
        val unitIndex = (63 - sizeInBytes.countLeadingZeroBits()) / 10
        // Divides by 1024 raised to the index; for 1536 bytes the highest bit is 10, the index is
        // 1, and 1536 / 1024 = 1.5 gives "1.5 KB".
        val size = sizeInBytes.toDouble() / (1L shl unitIndex * 10)
        val units = arrayOf("B", "KB", "MB", "GB", "TB")

        // Format the size with one decimal place
        return String.format("%.1f %s", size, units[unitIndex])
    }

    /**
     * @param type 1 for images, 2 for audio, 3 for video, anything else for all files
     */
    fun getMediaIdUri(context: Context, path: String, type: Int): Uri {
        val resolver = context.contentResolver
        val uri: Uri = when (type) {
            1 -> MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
            2 -> MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
            3 -> MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
            else -> MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL)
        }
        // Matches rows whose DATA column equals the given path exactly.
        val cursor = resolver.query(
            uri,
            arrayOf(MediaStore.MediaColumns._ID),
            MediaStore.MediaColumns.DATA + "=?",
            arrayOf(path),
            MediaStore.MediaColumns.TITLE + " ASC"
        )
        var id: Long = 0
        if (cursor != null) {
            // Keeps the ID of the last matching row; with no match or a null cursor it stays 0,
            // and the returned URI ends in /0.
            while (cursor.moveToNext()) {
                id = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns._ID)).toLong()
            }
        }
        cursor?.close()
        return ContentUris.withAppendedId(uri, id)
    }

    fun getMimeType(context: Context, uri: Uri): String {
        var mimeType: String? = null

        if (ContentResolver.SCHEME_CONTENT == uri.scheme) {
            val cr = context.contentResolver
            mimeType = cr.getType(uri)
        } else {
            val fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                fileExtension.lowercase(Locale.getDefault())
            )
        }

        return mimeType ?: "*/*"
    }

    fun getFileUri(context: Context, file: File): Uri {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(
                context,
                context.packageName + ".fileprovider",
                file
            )
        } else {
            return Uri.fromFile(file)
        }
    }
}
