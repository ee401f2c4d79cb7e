/*
 * Holds a weekday code and start and end instants for a lock window, and re-anchors those instants
 * so that only their clock time matters. Each corrector builds a fresh Calendar for the current
 * moment and copies in the stored value's hour, minute, AM/PM and era, so the stored date part is
 * ignored. The derived getters all read through these correctors, and the everyday end rolls past
 * midnight when the window wraps. Only the raw stored millis are parcelled, while clone stores the
 * corrected ones.
 */
package com.talrinia.lockit.timer.applock.models

import android.os.Parcel
import android.os.Parcelable
import org.joda.time.DateTimeConstants
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat
import java.util.Calendar
import java.util.Date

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
class LockTime(var dayInWeek: Int = 2,
               private var startTime: Long = 0,
               private var endTime: Long = 0): Parcelable {

    /**
     * Passes the corrected values, so the clone's stored instants carry today's date rather than
     * the original raw dates.
     */
    fun clone(): LockTime {
        return LockTime(dayInWeek, correctStartTime, correctEndTime)
    }

    fun setStartTime(startTime: Long) {
        this.startTime = startTime
    }

    fun setEndTime(endTime: Long) {
        this.endTime = endTime
    }

    val correctStartTime: Long
        get() = startTimeCalendarCorrector.time.time

    val correctEndTime: Long
        get() = endTimeCalendarCorrector.time.time

    val correctEndTimeEveryday: Long
        get() {
            // Both correctors return new Calendar objects on each call, so changing them here does
            // not touch the stored fields.
            val start = startTimeCalendarCorrector
            val end = endTimeCalendarCorrector

            // A start later than the end means the window crosses midnight: start 22:00 and end
            // 06:00 put end on start's day and then add one day, giving tomorrow 06:00.
            if (start.time.time > end.time.time) {
                end.set(Calendar.DAY_OF_MONTH, start.get(Calendar.DAY_OF_MONTH))
                end.add(Calendar.DAY_OF_MONTH, 1)
            }

            return end.time.time
        }

    /**
     * The start's date with its time pushed to 23:59:59, the last whole second of that day.
     */
    val correctStartTimeButEndDay: Long
        get() {
            val start = startTimeCalendarCorrector

            start.set(Calendar.HOUR_OF_DAY, 23)
            start.set(Calendar.MINUTE, 59)
            start.set(Calendar.SECOND, 59)

            return start.time.time
        }

    /**
     * Date comes from Calendar.getInstance, so it is today in the default time zone and
     * milliseconds are those of now, since only SECOND is cleared. HOUR is the 12-hour field, and
     * AM_PM copied after it keeps afternoon times: a stored 15:30 copies HOUR 3 and PM, giving
     * 15:30 today.
     */
    val startTimeCalendarCorrector: Calendar
        get() {
            val timeDate = Date(startTime)
            val calendarOrig = Calendar.getInstance()
            calendarOrig.time = timeDate

            val calendarCorrect = Calendar.getInstance()
            calendarCorrect.set(Calendar.HOUR, calendarOrig.get(Calendar.HOUR))
            calendarCorrect.set(Calendar.MINUTE, calendarOrig.get(Calendar.MINUTE))
            calendarCorrect.set(Calendar.SECOND, 0)
            calendarCorrect.set(Calendar.ERA, calendarOrig.get(Calendar.ERA))
            calendarCorrect.set(Calendar.AM_PM, calendarOrig.get(Calendar.AM_PM))

            return calendarCorrect
        }

    val endTimeCalendarCorrector: Calendar
        get() {
            val timeDate = Date(endTime)
            val calendarOrig = Calendar.getInstance()
            calendarOrig.time = timeDate

            val calendarCorrect = Calendar.getInstance()
            calendarCorrect.set(Calendar.HOUR, calendarOrig.get(Calendar.HOUR))
            calendarCorrect.set(Calendar.MINUTE, calendarOrig.get(Calendar.MINUTE))
            calendarCorrect.set(Calendar.SECOND, 0)
            calendarCorrect.set(Calendar.ERA, calendarOrig.get(Calendar.ERA))
            calendarCorrect.set(Calendar.AM_PM, calendarOrig.get(Calendar.AM_PM))

            return calendarCorrect
        }

    override fun toString(): String {
        return "LockTime(dayInWeek=$dayInWeek, startTime=$correctStartTime, endTime=$correctEndTime, endTimeEveryday=$correctEndTimeEveryday)"
    }

    /**
     * Same mapping as LimitTime: codes 2..8 pick Monday..Sunday of this week and print the full
     * day name, while any other code prints today's name.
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
        // The raw millis go out in constructor order, which createFromParcel reads back by
        // position.
        dest.writeLong(startTime)
        dest.writeLong(endTime)
    }

    companion object CREATOR : Parcelable.Creator<LockTime> {
        override fun createFromParcel(parcel: Parcel): LockTime {
            return LockTime(parcel.readInt(), parcel.readLong(), parcel.readLong())
        }

        override fun newArray(size: Int): Array<LockTime?> {
            return arrayOfNulls(size)
        }
    }



}
