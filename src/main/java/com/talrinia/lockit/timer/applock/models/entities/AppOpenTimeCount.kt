/*
 * Keeps a per-package open counter as a Room row of app_open_count, passed between components as a
 * Parcelable of pkg then openCount. Two instances with the same pkg are equal whatever their
 * counts, because equals and hashCode look only at pkg.
 */
package com.talrinia.lockit.timer.applock.models.entities

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "app_open_count")
class AppOpenTimeCount(
    @field:PrimaryKey var pkg: String,
    var openCount: Long
) : Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as AppOpenTimeCount
        return pkg == other.pkg
    }

    override fun hashCode(): Int {
        return pkg.hashCode()
    }

    override fun toString(): String {
        return "$pkg - $openCount"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(pkg)
        dest.writeLong(openCount)
    }

    companion object CREATOR : Parcelable.Creator<AppOpenTimeCount> {
        override fun createFromParcel(parcel: Parcel): AppOpenTimeCount {
            // Arguments are evaluated left to right, so the string is read before the long,
            // matching the write order.
            return AppOpenTimeCount(parcel.readString()!!, parcel.readLong())
        }

        override fun newArray(size: Int): Array<AppOpenTimeCount?> {
            return arrayOfNulls(size)
        }
    }
}
