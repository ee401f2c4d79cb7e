/*
 * Pairs a weekday code with a usage value and writes both to a parcel in the order
 * createFromParcel reads them back. Calling clone returns an independent copy of both fields, so
 * editing the copy leaves the original alone.
 */
package com.talrinia.lockit.timer.applock.models

import android.os.Parcel
import android.os.Parcelable

class UsageTime(var dayInWeek: Int = 2,
                var usageTime: Long = 0): Parcelable {

    fun clone(): UsageTime {
        return UsageTime(dayInWeek, usageTime)
    }

    override fun toString(): String {
        return "LockTime(dayInWeek=$dayInWeek, range=$usageTime)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(dayInWeek)
        dest.writeLong(usageTime)
    }

    companion object CREATOR : Parcelable.Creator<UsageTime> {
        override fun createFromParcel(parcel: Parcel): UsageTime {
            return UsageTime(parcel.readInt(), parcel.readLong())
        }

        override fun newArray(size: Int): Array<UsageTime?> {
            return arrayOfNulls(size)
        }
    }
}
