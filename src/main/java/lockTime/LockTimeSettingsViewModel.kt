/*
 * Holds the editable lock-time schedule of one app as LiveData and writes it back when the screen
 * closes. loadAppItem reads the package from the activity's intent and fills the state from the
 * stored time item, if one exists. Each setter updates its LiveData and marks the model changed,
 * and editing times or the type also turns the schedule back on. save persists the schedule only
 * if something changed: after the interstitial callback it unlocks the app if asked, saves or
 * deletes the time item depending on enabledState, and finishes with the item as the result.
 */
package lockTime

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talrinia.lockit.timer.applock.base.BaseActivity
import com.talrinia.lockit.timer.applock.models.AppItem
import com.talrinia.lockit.timer.applock.models.LockTime
import com.talrinia.lockit.timer.applock.models.entities.AppLockTimeItem
import com.talrinia.lockit.timer.applock.presentation.screen_locktimesettings.LockTimeSettingsActivity
import com.talrinia.lockit.timer.applock.utils.AppLockUtils
import com.talrinia.lockit.timer.applock.utils.InstalledAppsRepository
import com.talrinia.lockit.timer.applock.values.LockMode
import com.talrinia.lockit.timer.applock.values.LockTimeType
import org.joda.time.DateTimeZone
import java.util.TimeZone
import app.settings.InterstitialAdManager

class LockTimeSettingsViewModel : ViewModel() {
    /**
     * Set by every mutator but never by loadAppItem, so values loaded from storage alone do not
     * trigger a save.
     */
    var changed = false
        private set

    /**
     * Each LiveData is created lazily on first access, starting from the defaults built by the
     * helpers below.
     */
    val appItemState: MutableLiveData<AppItem?> by lazy { createEmptyAppItemState() }

    val unlockedState: MutableLiveData<Boolean?> by lazy { createUnlockedState() }
    val enabledState: MutableLiveData<Boolean?> by lazy { createEnabledState() }
    val lockTypeState: MutableLiveData<LockTimeType?> by lazy { createLockTypeState() }
    val timesState: MutableLiveData<List<LockTime>?> by lazy { createTimesState() }

    val dialogState: MutableLiveData<Boolean?> by lazy { createDialogState() }

    /* Init Helpers */
    private fun createEmptyAppItemState() = MutableLiveData<AppItem?>(null)
    private fun createUnlockedState() = MutableLiveData(true)
    private fun createEnabledState() = MutableLiveData(true)
    private fun createDialogState() = MutableLiveData(false)
    private fun createLockTypeState(): MutableLiveData<LockTimeType?> {
        return MutableLiveData(LockTimeType.EVERYDAY)
    }

    private fun createTimesState(): MutableLiveData<List<LockTime>?> {
        // getOffset(0) takes the zone's offset at the epoch instant, not at the present, so an
        // offset that has changed since then or daylight saving is not reflected.
        val defaultZoneOffset = DateTimeZone
            .forTimeZone(TimeZone.getDefault())
            .getOffset(0).toLong()
        // 30 hours is 108,000,000 ms; with a +2h offset (7,200,000) the start is 100,800,000, and
        // the end, 44 hours, is 158,400,000 - 7,200,000 = 151,200,000.
        val startTime: Long = 30 * 60 * 60 * 1000 - defaultZoneOffset
        val endTime = 44 * 60 * 60 * 1000 - defaultZoneOffset
        /* Days of the week are numbered 2..8; the list index is day - 2 */
        return MutableLiveData(
            arrayListOf(
                LockTime(2, startTime, endTime),
                LockTime(3, startTime, endTime),
                LockTime(4, startTime, endTime),
                LockTime(5, startTime, endTime),
                LockTime(6, startTime, endTime),
                LockTime(7, startTime, endTime),
                LockTime(8, startTime, endTime)
            )
        )
    }

    /**
     * Each day gets its own clone, so later edits to one day do not touch the others.
     */
    fun applyToAllDays(times: LockTime) {
        timesState.value = arrayListOf(
            times.clone().apply { this.dayInWeek = 2 },
            times.clone().apply { this.dayInWeek = 3 },
            times.clone().apply { this.dayInWeek = 4 },
            times.clone().apply { this.dayInWeek = 5 },
            times.clone().apply { this.dayInWeek = 6 },
            times.clone().apply { this.dayInWeek = 7 },
            times.clone().apply { this.dayInWeek = 8 }
        )
        changed = true

        // Only an explicit false is flipped; a null enabled state is left as it is.
        if (enabledState.value == false) setEnabled(true)
    }

    fun setUnlocked(unlocked: Boolean) {
        unlockedState.value = unlocked
        changed = true
    }

    /**
     * Requires timesState to hold a full list, and dayInWeek must be 2..8; for day 5 the entry at
     * index 3 is replaced.
     */
    fun updateDayTime(times: LockTime) {
        val timesList = ArrayList<LockTime>()
        timesList.addAll(timesState.value!!)
        timesList[times.dayInWeek - 2] = times
        // A new list is assigned instead of mutating in place, so observers receive a fresh
        // instance.
        timesState.value = timesList

        changed = true

        if (enabledState.value == false) setEnabled(true)
    }

    fun setEnabled(enabled: Boolean) {
        enabledState.value = enabled
        changed = true
    }

    fun setLockType(lockType: LockTimeType) {
        lockTypeState.value = lockType
        changed = true

        /* Auto check enabled if unchecked */
        if (enabledState.value == false)
            setEnabled(true)

        /* End before start: copy the first day to every day, ending on its start day */
        timesState.value?.let { timesList ->
            if (timesList[0].correctEndTime < timesList[0].correctStartTime) {
                timesState.value = arrayListOf(
                    timesList[0].clone().apply { this.setEndTime(this.correctStartTimeButEndDay); this.dayInWeek = 2 },
                    timesList[0].clone().apply { this.setEndTime(this.correctStartTimeButEndDay); this.dayInWeek = 3 },
                    timesList[0].clone().apply { this.setEndTime(this.correctStartTimeButEndDay); this.dayInWeek = 4 },
                    timesList[0].clone().apply { this.setEndTime(this.correctStartTimeButEndDay); this.dayInWeek = 5 },
                    timesList[0].clone().apply { this.setEndTime(this.correctStartTimeButEndDay); this.dayInWeek = 6 },
                    timesList[0].clone().apply { this.setEndTime(this.correctStartTimeButEndDay); this.dayInWeek = 7 },
                    timesList[0].clone().apply { this.setEndTime(this.correctStartTimeButEndDay); this.dayInWeek = 8 }
                )
            }
        }
    }

    /**
     * The activity is notified before the dialog flag is raised.
     */
    fun showDialog(context: Context) {
        (context as? BaseActivity)?.notifyListener(true)
        dialogState.value = true
    }

    fun loadAppItem(activity: LockTimeSettingsActivity) {
        // Without the extra, nothing is loaded and every state keeps its default.
        val pkg = activity.intent.getStringExtra("lock_time_settings_pkg") ?: return

        /* Load app info */
        appItemState.value = InstalledAppsRepository.getInstance().getAppItem(activity, pkg)

        /* Load status of pkg lock-time */
        val lockTimeItem = AppLockUtils.instance.findTimeItem(pkg)
        // With no stored item the schedule is off, but the default type and times stay in place
        // for editing.
        if (lockTimeItem == null)  /* not config yet */ {
            enabledState.value = false
        } /* already config */ else {
            enabledState.value = true
            lockTypeState.value = lockTimeItem.type
            timesState.value = lockTimeItem.times
        }
    }

    fun save(activity: LockTimeSettingsActivity) {
        // An unchanged screen just closes, with no result set.
        if (!changed) {
            activity.finish()
            return
        }

        /* Setup params to save */
        val appItem = appItemState.value ?: return
        val pkg = appItem.pkg ?: return
        val lockType = lockTypeState.value ?: return
        val timesList = ArrayList<LockTime>()
        timesState.value?.let {
            timesList.addAll(it)
        }

        val timeItem = AppLockTimeItem(pkg, lockType, timesList)

        /* Save and notify the others components  as needed */
        InterstitialAdManager.showInterstitialE(activity) {
            // Persisting happens in the interstitial callback, so nothing is written until that
            // callback runs.
            saveSettings(this, pkg, timeItem, activity)
        }

    }

    private fun saveSettings(
        vm: LockTimeSettingsViewModel,
        pkg: String,
        timeItem: AppLockTimeItem,
        activity: LockTimeSettingsActivity,
    ) {
        // Only an explicit false requests the unlock; true or null leaves the lock mode untouched.
        if (vm.unlockedState.value == false)
            AppLockUtils.instance.updateAppLockByPkg(pkg, LockMode.UNLOCK)

        // enabledState must be non-null here; true stores the item, and false removes it.
        if (vm.enabledState.value!!)
            AppLockUtils.instance.saveLockTime(timeItem)
        else
            AppLockUtils.instance.deleteLockTime(timeItem)

        val intent = Intent()
        // The caller receives the saved or deleted item under this key, together with RESULT_OK.
        intent.putExtra("lock_time_settings_item_changed", timeItem)

        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }

}
