/*
 * Holds the state of a screen where the user picks installed apps and per-day usage limits, then
 * saves them as app limit items. Each LiveData field is created lazily by a companion factory, and
 * the screen observes them. Filter requests run `filterApps` on an IO coroutine and publish the
 * result to `filteredApps` on the main thread. The `filtering` flag keeps filter runs from
 * overlapping. `confirm` checks every day's range before showing an interstitial, whose callback
 * builds and saves one item per selected package and then finishes the activity with `RESULT_OK`.
 */
package com.talrinia.lockit.timer.applock.presentation.tab_app_limit.addapptolimit

import alvirix.module.common.utils.ToastUtils
import android.app.Activity
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.resource.StringResource
import app.settings.InterstitialAdManager
import com.talrinia.lockit.timer.applock.models.AppItem
import com.talrinia.lockit.timer.applock.models.LimitTime
import com.talrinia.lockit.timer.applock.models.UsageTime
import com.talrinia.lockit.timer.applock.models.entities.AppLimitTimeItem
import com.talrinia.lockit.timer.applock.utils.AppLimitUtils
import com.talrinia.lockit.timer.applock.utils.InstalledAppsRepository
import com.talrinia.lockit.timer.applock.utils.TimeFormatUtils
import com.talrinia.lockit.timer.applock.values.AppCategory
import com.talrinia.lockit.timer.applock.values.AppFilterCondition
import com.talrinia.lockit.timer.applock.values.LimitTimeType
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AddAppToLimitViewModel : ViewModel() {

    val limitType: MutableLiveData<LimitTimeType> by lazy { createDefaultLimitType() }
    val limitTimes: MutableLiveData<List<LimitTime>> by lazy { createDefaultLimitTimes() }
    /**
     * The list inside is edited in place by `toggleAppSelection` and then reassigned to the
     * LiveData, so observers are notified.
     */
    val selectedPackages: MutableLiveData<MutableList<String>> by lazy { createEmptySelection() }
    val filteredApps: MutableLiveData<Map<AppCategory, List<AppItem>>> by lazy { createEmptyFilterResult() }
    val filterCondition: MutableLiveData<AppFilterCondition> by lazy { createDefaultCondition() }

    /**
     * Holds the last keyword typed. Both filter methods read it, so a condition change keeps the
     * current search text.
     */
    private var keyword = ""
    /**
     * True while a filter coroutine runs. While it is set, condition requests are dropped and
     * keyword requests are deferred until the run ends.
     */
    private var filtering = false

    /**
     * Runs synchronously on the caller's thread. It passes the package names of the already saved
     * limit items along with the context.
     */
    fun loadInstalledApps(context: Context) {
        filteredApps.value = InstalledAppsRepository.getInstance().groupByCriticality(context, false,
            AppLimitUtils.getInstance().loadItems().map { it.pkg }.toTypedArray())
    }

    fun filterInstalledAppByCondition(context: Context, condition: AppFilterCondition) {
        // A repeated condition, or one that arrives while a filter runs, is ignored rather than
        // queued.
        if (filterCondition.value == condition || filtering) return

        // Switching between the locked and not-locked filters publishes the result category by category
        val willUpdateApart = (filterCondition.value == AppFilterCondition.APP_LOCKED
                || filterCondition.value == AppFilterCondition.APP_NOT_LOCKED)
                && (condition == AppFilterCondition.APP_LOCKED
                || condition == AppFilterCondition.APP_NOT_LOCKED)

        filtering = true
        // The new condition is published before the filter result, so the screen reflects the
        // choice while loading.
        filterCondition.value = condition

        CoroutineScope(Dispatchers.IO).launch {
            val filterResult = InstalledAppsRepository.getInstance().filterApps(
                context, condition, keyword, false,
                AppLimitUtils.getInstance().loadItems(false).map { it.pkg }.toTypedArray())

            // In the ordinary case, the whole result is posted in one main-thread update.
            if (!willUpdateApart) {
                withContext(Dispatchers.Main) {
                    filteredApps.value = filterResult
                }
                filtering = false
            } else {
                // Categories are added one at a time, and the same map is republished after each
                // addition, so observers see it grow.
                val tmp = mutableMapOf<AppCategory, List<AppItem>>()
                val iterator = filterResult.iterator()
                while (iterator.hasNext()) {
                    val entry = iterator.next()
                    val category = entry.key
                    val appList = entry.value
                    if (!tmp.containsKey(category)) {
                        tmp[category] = appList
                        withContext(Dispatchers.Main) {
                            filteredApps.value = tmp
                        }
                    }
                }
                filtering = false
            }
        }
    }

    /**
     * The keyword is stored before the busy check, so a running job can notice the change when it
     * finishes.
     */
    fun filterInstalledAppsByKeyword(context: Context, keyword: String) {
        // Save keyword
        this.keyword = keyword

        if (filtering) return

        filtering = true

        // Filter data
        CoroutineScope(Dispatchers.IO).launch {
            // Snapshots the keyword this run uses. Example: the user types "ca" while a run for
            // "c" is in progress; after "c" publishes, the stored "ca" differs from "c", so a new
            // run starts.
            val usedKeyword = this@AddAppToLimitViewModel.keyword
            val filterResult = InstalledAppsRepository.getInstance().filterApps(
                context, filterCondition.value ?: AppFilterCondition.DEFAULT,
                usedKeyword, false,
                AppLimitUtils.getInstance().loadItems(false).map { it.pkg }.toTypedArray()
            )
            withContext(Dispatchers.Main) {
                filteredApps.value = filterResult
                // Cleared on the main thread before the re-check, so the recursive call is not
                // rejected by the guard.
                filtering = false
                // Apply a keyword that arrived while this filter was running
                if (this@AddAppToLimitViewModel.keyword != usedKeyword) {
                    filterInstalledAppsByKeyword(context, this@AddAppToLimitViewModel.keyword)
                }
            }
        }
    }

    /**
     * Tapping a selected package removes it, and tapping an unselected one adds it.
     */
    fun toggleAppSelection(packageName: String) {
        val current = selectedPackages.value!!
        if (current.contains(packageName)) {
            current.remove(packageName)
        } else {
            current.add(packageName)
        }
        selectedPackages.value = current

    }

    fun setLimitType(type: LimitTimeType) {
        limitType.value = type
        // Only EVERYDAY forces every day on. Other types leave the enabled flags as they are.
        // `toList` gives observers a new list instance.
        when (type) {
            LimitTimeType.EVERYDAY -> {
                val values = limitTimes.value!!
                values.forEach { it.enabled = true }
                limitTimes.value = values.toList()
            }
            else -> {}
        }
    }

    fun setDayEnabled(day: Int, enabled: Boolean) {
        // The day must be present (2 to 8). A missing day gives index -1, and the indexing below
        // throws.
        val index = limitTimes.value!!.indexOfFirst { it.dayInWeek == day }
        // Mutates the shared LimitTime in place and republishes only when the flag actually
        // changes.
        if (limitTimes.value!![index].enabled != enabled) {
            limitTimes.value!![index].enabled = enabled
            limitTimes.value = limitTimes.value!!
        }
    }

    /**
     * Unlike `setDayEnabled`, this always republishes, even when the range is unchanged.
     */
    fun setDayRange(dayInWeek: Int, range: Long) {
        val index = limitTimes.value!!.indexOfFirst { it.dayInWeek == dayInWeek }
        limitTimes.value!![index].range = range
        limitTimes.value = limitTimes.value!!
    }

    /**
     * Replaces the list with seven new entries, all enabled and all using the same range.
     */
    fun setAllDaysRange(range: Long) {
        // Days are numbered 2 (Monday) to 8 (Sunday)
        limitTimes.value = mutableListOf(LimitTime(Calendar.MONDAY, range, true),
            LimitTime(Calendar.TUESDAY, range, true),
            LimitTime(Calendar.WEDNESDAY, range, true),
            LimitTime(Calendar.THURSDAY, range, true),
            LimitTime(Calendar.FRIDAY, range, true),
            LimitTime(Calendar.SATURDAY, range, true),
            LimitTime(8, range, true))
    }

    fun confirm(activity: AddAppToLimitActivity) {
        // Checks all seven days, disabled ones included. A null range counts as 0. Example:
        // 240,000 ms (4 minutes) is below 300,000 ms, so a toast is shown and neither the ad nor
        // the save runs.
        limitTimes.value!!.forEach {
            if ((it.range ?: 0L) < 300_000L) {
                ToastUtils.showResToast(StringResource.app_limit_time_5min_minimum)
                return
            }
        }
        InterstitialAdManager.showInterstitialE(activity) {
            saveLimitItems(this, activity)
        }
    }

    companion object {

        /**
         * Each item gets the current time and a usage count of 0 for today's weekday. It also gets
         * its own ArrayList, but the LimitTime objects inside are shared across items.
         */
        private fun saveLimitItems(viewModel: AddAppToLimitViewModel, activity: AddAppToLimitActivity) {
            val apps = viewModel.selectedPackages.value!!.map { app ->
                AppLimitTimeItem(app,
                    System.currentTimeMillis(),
                    UsageTime(TimeFormatUtils.getTodayDayInWeek(), 0),
                    ArrayList<LimitTime>().apply {
                        addAll(viewModel.limitTimes.value!!)
                    })
            }
            AppLimitUtils.getInstance().saveItems(apps, true)
            // The result is set before `finish`, so the caller receives `RESULT_OK`.
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }

        /**
         * The limit type starts as EVERYDAY. The default day list below gives each day 1,800,000
         * ms, which is 30 minutes.
         */
        private fun createDefaultLimitType() = MutableLiveData(LimitTimeType.EVERYDAY)

        // Days are numbered 2 (Monday) to 8 (Sunday)
        private fun createDefaultLimitTimes() = MutableLiveData<List<LimitTime>>(
            mutableListOf(
                LimitTime(Calendar.MONDAY, 1_800_000L),
                LimitTime(Calendar.TUESDAY, 1_800_000L),
                LimitTime(Calendar.WEDNESDAY, 1_800_000L),
                LimitTime(Calendar.THURSDAY, 1_800_000L),
                LimitTime(Calendar.FRIDAY, 1_800_000L),
                LimitTime(Calendar.SATURDAY, 1_800_000L),
                LimitTime(8, 1_800_000L)
            )
        )

        /**
         * The list is mutable because selection toggling edits it in place.
         */
        private fun createEmptySelection() = MutableLiveData(mutableListOf<String>())

        private fun createEmptyFilterResult() = MutableLiveData<Map<AppCategory, List<AppItem>>>(
            emptyMap()
        )

        /**
         * The condition starts as DEFAULT, which is also the fallback used by the keyword filter
         * when no condition is set.
         */
        private fun createDefaultCondition() = MutableLiveData(AppFilterCondition.DEFAULT)
    }
}
