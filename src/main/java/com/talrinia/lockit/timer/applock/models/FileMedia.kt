/*
 * Describes a media file by path, name and a numeric type, with lazily formatted duration text and
 * a Glide cache signature built from mime type, duration and orientation. Only path, name and type
 * cross a parcel, so width, height, duration, size, orientation, mime type and the cached text
 * come back at their defaults on the other side.
 */
package com.talrinia.lockit.timer.applock.models

import android.os.Parcel
import android.os.Parcelable
import com.talrinia.lockit.timer.applock.utils.TimeFormatUtils
import com.bumptech.glide.signature.MediaStoreSignature
import java.io.File

class FileMedia(var path: String?, var name: String?, var type: Int) : Parcelable {

    var width: Int = 0
    var height: Int = 0
    var duration: Long = 0
    var size: Long = -1
    var orientation: Int = 0
    var mimeType: String? = null
    var timeDurationFriendly: String? = null
        get() {
            // Formats once on first read and keeps the result, so a later change to duration does
            // not refresh the text unless the field is set back to null.
            if (field == null) {
                field = TimeFormatUtils.formatHms(duration)
            }

            return field
        }

    val signature: MediaStoreSignature
        get() = MediaStoreSignature(mimeType, duration, orientation)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(path)
        dest.writeString(name)
        dest.writeInt(type)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FileMedia> = object : Parcelable.Creator<FileMedia> {
            override fun createFromParcel(parcel: Parcel): FileMedia {
                return FileMedia(parcel.readString(), parcel.readString(), parcel.readInt())
            }

            override fun newArray(size: Int): Array<FileMedia?> {
                return arrayOfNulls(size)
            }
        }

        fun fromFile(file: File): FileMedia {
            return FileMedia(file.absolutePath, file.name, 7)
        }
    }
}
