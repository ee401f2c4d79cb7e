/*
 * Converts the enum and model types stored by Room to and from strings: enums by constant name,
 * and UsageTime plus lists of LimitTime or LockTime as JSON through GsonUtils. Reading is lenient:
 * an unknown enum name falls back to a default constant, and any conversion error prints its stack
 * trace and yields null instead of throwing.
 */
package com.talrinia.lockit.timer.applock.db

import androidx.room.TypeConverter
import com.talrinia.lockit.timer.applock.models.LimitTime
import com.talrinia.lockit.timer.applock.models.LockTime
import com.talrinia.lockit.timer.applock.models.UsageTime
import com.talrinia.lockit.timer.applock.values.AppType
import com.talrinia.lockit.timer.applock.values.LockTimeType
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken

/**
 * Quản lý các kiểu dữ liệu cần serialize xuống csdl
 */
class DBTypeConverter {

    @TypeConverter
    fun fromLockTimeType(lockTimeType: LockTimeType): String {
        return lockTimeType.name
    }

    /**
     * valueOf needs the exact stored name. A row holding a name that is no longer in LockTimeType
     * throws inside the try and is read as EVERYDAY, so renaming a constant silently remaps old
     * rows.
     */
    @TypeConverter
    fun toLockTimeType(lockTimeType: String): LockTimeType {
        return try {
            LockTimeType.valueOf(lockTimeType)
        } catch (e: Exception) {
            e.printStackTrace()
            LockTimeType.EVERYDAY
        }
    }

    /*
    * Usage Time
    * */
    @TypeConverter
    fun fromUsageTime(usageTime: UsageTime): String? {
        // Any Gson failure is caught here and becomes null instead of reaching the Room call.
        return try {
            GsonUtils.toJson(usageTime)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    @TypeConverter
    fun toUsageTime(usageTime: String): UsageTime? {
        return try {
            GsonUtils.fromJson(usageTime, UsageTime::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /*
    * List<LimitTime>
    * */
    @TypeConverter
    fun fromArrayListLimitTime(times: ArrayList<LimitTime>): String? {
        return try {
            GsonUtils.toJson(times)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    @TypeConverter
    fun toArrayListLimitTime(times: String): ArrayList<LimitTime>? {
        // The TypeToken describes List<LimitTime>, and Gson builds an ArrayList for that type,
        // which lets the cast succeed. The JSON text null yields a null result through the failed
        // cast, and malformed JSON yields null through the caught parse error.
        return try {
            GsonUtils.fromJson(times, object : TypeToken<List<LimitTime>>() {}.type) as ArrayList<LimitTime>
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /*
    * List<LockTime>
    * */
    @TypeConverter
    fun fromArrayListLockTime(times: ArrayList<LockTime>): String? {
        return try {
            GsonUtils.toJson(times)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    @TypeConverter
    fun toArrayListLockTime(times: String): ArrayList<LockTime>? {
        return try {
            GsonUtils.fromJson(times, object : TypeToken<List<LockTime>>() {}.type) as ArrayList<LockTime>
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /*
    * AppType
    * */
    @TypeConverter
    public fun fromAppType(appType: AppType): String {
        return appType.name
    }

    @TypeConverter
    public fun toAppType(appType: String): AppType {
        // Same lenient rule as toLockTimeType: an unrecognised stored name becomes AppType.OTHER.
        return try {
            AppType.valueOf(appType)
        } catch (e: Exception) {
            e.printStackTrace()
            AppType.OTHER
        }
    }
}
