/*
 * Marks one app, by display name and package, as a row of app_lock_list keyed by pkg. Equality and
 * hashing ignore name, so an entry with a changed name still matches the existing one, and the
 * parcel holds name, then pkg.
 */
package com.talrinia.lockit.timer.applock.models.entities

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "app_lock_list")
class AppToLockItem(
    var name: String,
    @field:PrimaryKey var pkg: String,
) : Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as AppToLockItem
        return pkg == other.pkg
    }

    override fun hashCode(): Int {
        return pkg.hashCode()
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
    }

    companion object CREATOR : Parcelable.Creator<AppToLockItem> {
        override fun createFromParcel(parcel: Parcel): AppToLockItem {
            // The first string read becomes name and the second pkg, matching writeToParcel; a
            // null in either slot makes !! throw.
            return AppToLockItem(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<AppToLockItem?> {
            return arrayOfNulls(size)
        }
    }
}
