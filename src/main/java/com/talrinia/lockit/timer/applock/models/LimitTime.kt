/*
 * Holds a per-weekday setting made of a day code (2 for Monday up to 8 for Sunday), an optional
 * range value and an enabled flag, passed between components as a Parcelable. The day code is
 * turned into a weekday name by toWeekDay, and clone gives an independent copy.
 */
package com.talrinia.lockit.timer.applock.models

import android.os.Parcel
import android.os.Parcelable
import org.joda.time.DateTimeConstants
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat

/*
*
* Ngày trong tuần:
*   MONDAY    = 2
*   TUESDAY   = 3
*   WEDNESDAY = 4
*   THURSDAY  = 5
*   FRIDAY    = 6
*   SATURDAY  = 7
*   SUNDAY    = 8
*
* */
class LimitTime(var dayInWeek: Int = 2,
                var range: Long? = null,
                var enabled: Boolean = true ): Parcelable {

    fun clone(): LimitTime {
        return LimitTime(dayInWeek, range, enabled)
    }

    override fun toString(): String {
        return "LockTime(dayInWeek=$dayInWeek, range=$range, enabled=$enabled)"
    }

    /**
     * Moves today's date to the matching weekday of the current week and prints its full name with
     * pattern EEEE; a code outside 2..8 matches no branch, so today's own weekday name is
     * returned.
     */
    fun toWeekDay(): String {
        val today = LocalDate()
        var ret = today
        when (dayInWeek) {
            2 -> ret = today.withDayOfWeek(DateTimeConstants.MONDAY)
            3 -> ret = today.withDayOfWeek(DateTimeConstants.TUESDAY)
            4 -> ret = today.withDayOfWeek(DateTimeConstants.WEDNESDAY)
            5 -> ret = today.withDayOfWeek(DateTimeConstants.THURSDAY)
            6 -> ret = today.withDayOfWeek(DateTimeConstants.FRIDAY)
            7 -> ret = today.withDayOfWeek(DateTimeConstants.SATURDAY)
            8 -> ret = today.withDayOfWeek(DateTimeConstants.SUNDAY)
        }

        return DateTimeFormat.forPattern("EEEE").print(ret)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(dayInWeek)
        // An int marker comes before the range so that null survives the trip: 0 means absent, 1
        // means a long follows.
        if (range == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(range!!)
        }
        dest.writeInt(if (enabled) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<LimitTime> {
        override fun createFromParcel(parcel: Parcel): LimitTime {
            val dayInWeek = parcel.readInt()
            val rangeLong = parcel.readInt()
            // Any marker other than 0 is read as present, and the long is read only then, so the
            // field order here must stay in step with writeToParcel.
            val range: Long?  = if (rangeLong == 0)
                null
            else
                parcel.readLong()

            val isEnable = parcel.readInt()

            // Any non-zero int is taken as enabled, matching the 1 or 0 written above.
            return LimitTime(dayInWeek, range, isEnable != 0)
        }

        override fun newArray(size: Int): Array<LimitTime?> {
            return arrayOfNulls(size)
        }
    }

}
