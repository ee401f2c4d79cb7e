/*
 * Stateless helpers turn millisecond values into unit labels, clock times, durations and dates,
 * and read the app's install time and today's weekday. The label and duration helpers take a
 * Context to look up localized strings. The clock and date helpers follow the device's locale, the
 * default time zone and the 12/24-hour setting.
 */
package com.talrinia.lockit.timer.applock.utils

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.text.format.DateFormat

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import alvirix.module.common.utils.DebugLog
import app.AppContextHolder
import app.resource.StringResource

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat

object TimeFormatUtils {
    /**
     * Picks the singular or plural hour word from whole elapsed hours: 7,200,000 ms is 2 hours and
     * gets the plural, while anything under two hours, including zero or negative input, gets the
     * singular.
     */
    fun hourLabel(context: Context, milliseconds: Long): String {
        if (milliseconds <= 0) {
            return context.getString(StringResource.hour_no_number)
        }
        val seconds = (milliseconds / 1000)
        val minutes = seconds / 60
        val hours = minutes / 60
        return if (hours > 1) {
            context.getString(StringResource.hours_no_number)
        } else {
            context.getString(StringResource.hour_no_number)
        }
    }

    /**
     * Uses only the minutes left over after whole hours: 3,720,000 ms is 62 minutes, which leaves
     * 2 and gives the plural, while 3,600,000 ms leaves 0 and gives the singular.
     */
    fun minuteLabel(context: Context, milliseconds: Long): String {
        if (milliseconds <= 0) {
            return context.getString(StringResource.minute_no_number)
        }
        val seconds = (milliseconds / 1000)
        val minutes = (seconds / 60) % 60
        return if (minutes > 1) {
            context.getString(StringResource.minutes_no_number)
        } else {
            context.getString(StringResource.minute_no_number)
        }
    }

    fun formatClockTime(context: Context, milliseconds: Long): String {
        // Configuration.locales exists from API 24 (N); older versions read the single locale
        // field.
        val locale: Locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context.resources.configuration.locales[0]
        } else {
            context.resources.configuration.locale
        }
        // Formats in the JVM default time zone; a local time of 14:05 prints as 14:05 with the
        // 24-hour setting on, and otherwise as 2:05 with the locale's PM marker.
        val format = SimpleDateFormat(if (DateFormat.is24HourFormat(context)) "HH:mm" else "h:mm aa", locale)
        return format.format(Date(milliseconds))
    }

    /**
     * Joins an hours part and a remaining-minutes part with a space and drops empty parts:
     * 5,460,000 ms is 91 minutes, giving 1 hour and 31 minutes. A positive value under one minute
     * leaves both parts empty and returns an empty string.
     */
    fun formatDuration(context: Context, milliseconds: Long): String {
        if (milliseconds <= 0)
            return "-- -- "
        val seconds = (milliseconds / 1000)
        val minutes = seconds / 60
        val hours = minutes / 60

        val hourLabel =
            if (hours > 1) {
                context.getString(StringResource.hours, hours)
            }
            else if (hours == 1L) {
                context.getString(StringResource.hour, hours)
            }
            else ""

        val minuteLabel =
            if ((minutes % 60) > 1) {
                context.getString(StringResource.mins, minutes % 60)
            }
            else if ((minutes % 60) == 1L) {
                context.getString(StringResource.min, minutes % 60)
            }
            else ""

        return listOf(
            hourLabel,
            minuteLabel
        ).filter {
            it.isNotEmpty()
        }.joinToString(" ")
    }

    /**
     * Minutes and seconds are remainders, and hours are not wrapped at 24. Hours and their colon
     * are left out when zero, so 3,725,000 ms gives 01:02:05 and 125,000 ms gives 02:05.
     */
    fun formatHms(milliseconds: Long): String {
        val sb = StringBuffer()
        val hour: Int = (milliseconds / (60 * 60 * 1000)).toInt()
        val min: Int = ((milliseconds % (60 * 60 * 1000)) / (60 * 1000)).toInt()
        val sec: Int = ((milliseconds % (60 * 1000)) / 1000).toInt()

        val hourStr = if (hour > 0) String.format("%02d", hour) else ""
        val colon1 = if (hour > 0) ":" else ""
        val minStr = String.format("%02d", min)
        val secStr = String.format("%02d", sec)

        return sb
            .append(hourStr).append(colon1)
            .append(minStr).append(":")
            .append(secStr)
            .toString()
    }

    /**
     * Any failure is logged and becomes an empty string instead of being thrown on.
     */
    fun formatLongDate(milliseconds: Long): String {
        return try {
            val tz = DateTimeZone.getDefault()
            val dt = DateTime(milliseconds, tz)
            DateTimeFormat.longDate().withLocale(Locale.getDefault()).print(dt)
        }
        catch (e: Exception) {
            DebugLog.logException(e)
            ""
        }
    }

    /**
     * Uses this app's first install time; if its own package cannot be found, falls back to the
     * current time.
     */
    fun getInstallTime(): Long {
        val context = AppContextHolder.context
        try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            return packageInfo.firstInstallTime
        }
        catch (name: PackageManager.NameNotFoundException) {
            return Calendar.getInstance().timeInMillis
        }
    }

    fun is24HourFormat(context: Context): Boolean {
        return DateFormat.is24HourFormat(context)
    }

    /**
     * Returns epoch milliseconds for today's date at the given hour and minute, not an offset from
     * midnight. Calendar is lenient by default, so hour 25 rolls over to 01:00 the next day.
     */
    fun toMillisOfDay(hour: Int, minute: Int): Long {
        val cal = Calendar.getInstance()
        cal.set(Calendar.HOUR_OF_DAY, hour)
        cal.set(Calendar.MINUTE, minute)
        cal.set(Calendar.SECOND, 0)
        cal.set(Calendar.MILLISECOND, 0)
        return cal.timeInMillis
    }

    /**
     * Monday to Saturday keep Calendar's values 2 to 7, so results run from 2 to 8 in Monday-first
     * order.
     */
    fun getTodayDayInWeek(): Int {
        val cal = Calendar.getInstance()
        // Sunday is counted as day 8, after Saturday
        val day = when (cal.get(Calendar.DAY_OF_WEEK)) {
            Calendar.SUNDAY -> 8
            Calendar.MONDAY -> Calendar.MONDAY
            Calendar.TUESDAY -> Calendar.TUESDAY
            Calendar.WEDNESDAY -> Calendar.WEDNESDAY
            Calendar.THURSDAY -> Calendar.THURSDAY
            Calendar.FRIDAY -> Calendar.FRIDAY
            Calendar.SATURDAY -> Calendar.SATURDAY
            else -> Calendar.MONDAY
        }
        return day
    }
}
