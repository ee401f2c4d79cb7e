package attachments

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File

/** Display name, size in bytes and MIME type of a picked file. */
class AttachmentInfo(val name: String, val size: Long, val mimeType: String?) {
    companion object {
        /** Reads them from the content provider, or from the file itself for a file:// Uri. */
        fun from(context: Context, uri: Uri): AttachmentInfo {
            val resolver = context.contentResolver
            if (uri.scheme == "file") {
                val file = File(uri.path ?: "")
                val type = android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase())
                return AttachmentInfo(file.name, file.length(), resolver.getType(uri) ?: type)
            }
            var name = uri.lastPathSegment ?: ""
            var size = 0L
            resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE), null, null, null)?.use {
                if (it.moveToFirst()) {
                    it.getString(0)?.let { n -> name = n }
                    if (!it.isNull(1)) size = it.getLong(1)
                }
            }
            return AttachmentInfo(name, size, resolver.getType(uri))
        }
    }
}
