/*
 * Stores one package's lock schedule, a LockTimeType plus a list of LockTime entries, as a Room
 * row of app_lock_time and as a Parcelable. Equality and hashing use pkg only, and the parcel
 * layout is pkg, the type's name, the entry count, then each entry.
 */
package com.talrinia.lockit.timer.applock.models.entities

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.talrinia.lockit.timer.applock.models.LockTime
import com.talrinia.lockit.timer.applock.values.LockTimeType

@Entity(tableName = "app_lock_time")
class AppLockTimeItem(
    @field:PrimaryKey var pkg: String,
    var type: LockTimeType,
    var times: ArrayList<LockTime>
) : Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as AppLockTimeItem
        return pkg == other.pkg
    }

    override fun hashCode(): Int {
        return pkg.hashCode()
    }

    override fun toString(): String {
        return "$pkg - $type"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(pkg)
        // The enum travels by name, and valueOf on read throws IllegalArgumentException when the
        // name matches no constant, so renaming a constant breaks parcels written under the old
        // name.
        dest.writeString(type.name)
        dest.writeInt(times.size)
        times.forEach { it.writeToParcel(dest, flags) }
    }

    companion object CREATOR : Parcelable.Creator<AppLockTimeItem> {
        override fun createFromParcel(parcel: Parcel): AppLockTimeItem {
            val pkg = parcel.readString()!!
            val lockType = LockTimeType.valueOf(parcel.readString()!!)
            // The count written before the entries tells the reader exactly how many LockTime
            // values to read.
            val timesSize = parcel.readInt()
            val times = ArrayList<LockTime>(timesSize)
            repeat(timesSize) {
                times.add(LockTime.CREATOR.createFromParcel(parcel))
            }

            return AppLockTimeItem(pkg, lockType, times)
        }

        override fun newArray(size: Int): Array<AppLockTimeItem?> {
            return arrayOfNulls(size)
        }
    }
}
