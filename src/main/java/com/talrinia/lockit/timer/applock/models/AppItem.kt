/*
 * Holds an app's display name, package and type, passes them between Android components as a
 * Parcelable, and converts to the lock-list entity. Equality and hash rest on the package alone,
 * so two items with different names but the same package count as one in sets and maps. The icon
 * bitmap is never written to the parcel, so it is null after unparcelling.
 */
package com.talrinia.lockit.timer.applock.models

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import com.talrinia.lockit.timer.applock.models.entities.AppToLockItem
import com.talrinia.lockit.timer.applock.values.AppType

data class AppItem(
    var name: String,
    var pkg: String,
    var appType: AppType
) : Parcelable {
    var icon: Bitmap? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as AppItem
        return pkg == other.pkg
    }

    override fun hashCode(): Int {
        return pkg.hashCode()
    }

    fun toLockItem(): AppToLockItem {
        return AppToLockItem(name, pkg)
    }


    override fun toString(): String {
        return "$name - $pkg"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(pkg)
        dest.writeString(appType.name)
    }

    companion object CREATOR : Parcelable.Creator<AppItem> {
        override fun createFromParcel(parcel: Parcel): AppItem {
            // Reads in the order writeToParcel writes (name, package, then the enum constant
            // name); a null string throws here.
            return AppItem(parcel.readString()!!, parcel.readString()!!, AppType.valueOf(parcel.readString()!!))
        }

        override fun newArray(size: Int): Array<AppItem?> {
            return arrayOfNulls(size)
        }
    }

}
