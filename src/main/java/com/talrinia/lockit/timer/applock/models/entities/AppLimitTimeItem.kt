/*
 * Holds one package's usage-limit record as a Room row of app_limit_time_item that can also travel
 * between Android components as a Parcelable. Identity rests on pkg alone, the times list feeds
 * both the summed range and the EVERYDAY/CUSTOM choice, and writeToParcel and createFromParcel
 * must keep the same field order.
 */
package com.talrinia.lockit.timer.applock.models.entities

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import app.AppContextHolder
import com.talrinia.lockit.timer.applock.models.AppItem
import com.talrinia.lockit.timer.applock.models.LimitTime
import com.talrinia.lockit.timer.applock.models.UsageTime
import com.talrinia.lockit.timer.applock.utils.InstalledAppsRepository
import com.talrinia.lockit.timer.applock.values.LimitTimeType
import com.blankj.utilcode.util.GsonUtils

@Entity(tableName = "app_limit_time_item")
class AppLimitTimeItem(
    @field:PrimaryKey var pkg: String,
    @field:ColumnInfo(name = "created_at") var createdAt: Long,
    @field:ColumnInfo(name = "current_time_usage") var currentTimeUsage: UsageTime,
    var times: ArrayList<LimitTime>,
    @field:ColumnInfo(name = "additional_times") var additionalTimes: Long = 0
) : Parcelable {
    /**
     * Only pkg is compared, matching hashCode, so hash-based collections keep one record per
     * package even when the limits differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as AppLimitTimeItem
        return pkg == other.pkg
    }

    override fun hashCode(): Int {
        return pkg.hashCode()
    }

    /**
     * Calls clone on the usage and on each limit entry, collected into a new list, so adding or
     * removing entries on the copy leaves this instance's list unchanged.
     */
    fun clone(): AppLimitTimeItem {
        return AppLimitTimeItem(
            pkg, createdAt, currentTimeUsage.clone(),
            ArrayList<LimitTime>().apply { addAll(times.map { it.clone() }) },
            additionalTimes
        )
    }

    @Ignore
    fun getAppInfo(): AppItem? {
        return InstalledAppsRepository.getInstance().getAppItem(AppContextHolder.context, pkg)
    }

    /**
     * Null ranges count as zero, so ranges 30, null and 45 sum to 75.
     */
    fun sumAllTimeRange(): Long {
        return times.sumOf { it.range ?: 0L }
    }

    // EVERYDAY when every entry has the same range as the first one
    @Ignore
    fun getLimitTimeType(): LimitTimeType {
        // Needs at least one entry, since first() throws NoSuchElementException on an empty list;
        // ranges 60, 60, 90 return CUSTOM at the third entry, and a single entry gives EVERYDAY.
        val firstRange = times.first().range
        times.forEach {
            if (it.range != firstRange) return LimitTimeType.CUSTOM
        }
        return LimitTimeType.EVERYDAY
    }

    override fun toString(): String {
        return pkg + " - " + createdAt.toString() +
                " - " + GsonUtils.toJson(currentTimeUsage) +
                " - " + GsonUtils.toJson(times)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(pkg)
        dest.writeLong(createdAt)
        currentTimeUsage.writeToParcel(dest, flags)
        // The list goes out as its size and then each entry, so the reader knows how many entries
        // to read back.
        dest.writeInt(times.size)
        times.forEach { it.writeToParcel(dest, flags) }
        dest.writeLong(additionalTimes)
    }

    companion object CREATOR : Parcelable.Creator<AppLimitTimeItem> {
        override fun createFromParcel(parcel: Parcel): AppLimitTimeItem {
            // Reads in exactly the order writeToParcel wrote; the !! throws if the string slot
            // holds null.
            val pkg = parcel.readString()!!
            val createdAt = parcel.readLong()
            val timeUsage = UsageTime.CREATOR.createFromParcel(parcel)
            val timesSize = parcel.readInt()
            val times = ArrayList<LimitTime>(timesSize)
            repeat(timesSize) {
                times.add(LimitTime.CREATOR.createFromParcel(parcel))
            }
            val additionalTimes = parcel.readLong()

            return AppLimitTimeItem(pkg, createdAt, timeUsage, times, additionalTimes)
        }

        override fun newArray(size: Int): Array<AppLimitTimeItem?> {
            return arrayOfNulls(size)
        }
    }
}
