/*
 * Holds the editable per-day time limits of one app for the update screen. loadData reads the
 * package name and day from the launching intent and fills the LiveData. updateEnabled and
 * updateRange change the entry for one day and set changed. save checks every range, then
 * saveTimes writes the list back through the interstitial callback and ends the activity with
 * RESULT_OK. The update methods and save read the value of timesLiveData directly, so loadData
 * must have set it first.
 */
package com.talrinia.lockit.timer.applock.presentation.tab_app_limit.applimittimeupdate;

import android.app.Activity;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import alvirix.module.common.utils.ToastUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.talrinia.lockit.timer.applock.models.AppItem;
import com.talrinia.lockit.timer.applock.models.LimitTime;
import com.talrinia.lockit.timer.applock.models.entities.AppLimitTimeItem;
import com.talrinia.lockit.timer.applock.utils.AppLimitUtils;
import com.talrinia.lockit.timer.applock.utils.InstalledAppsRepository;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import app.resource.StringResource;

import app.settings.InterstitialAdManager;

public final class AppLimitTimeUpdateViewModel extends ViewModel {
    /**
     * Becomes true only when an update method actually alters a value; nothing shown resets it,
     * and isChanged exposes it.
     */
    public boolean changed;
    /**
     * Each LiveData is created on first access through its Lazy holder, and the typed getters
     * below cast the lazy value.
     */
    public final Lazy timesLiveData = LazyKt.lazy(() -> AppLimitTimeUpdateViewModel.createTimesLiveData());
    public final Lazy appItemLiveData = LazyKt.lazy(() -> AppLimitTimeUpdateViewModel.createAppItemLiveData());
    public final Lazy dayOfWeekLiveData = LazyKt.lazy(() -> AppLimitTimeUpdateViewModel.createDayOfWeekLiveData());

    public static final MutableLiveData createTimesLiveData() {
        return new MutableLiveData();
    }

    public static final MutableLiveData createAppItemLiveData() {
        return new MutableLiveData();
    }

    /**
     * The day of week starts at 0, so observers see a value before loadData runs; the times and
     * the app item start as null.
     */
    public static final MutableLiveData createDayOfWeekLiveData() {
        return new MutableLiveData(Integer.valueOf(0));
    }

    public final MutableLiveData<List<LimitTime>> getTimesLiveData() {
        return (MutableLiveData) this.timesLiveData.getValue();
    }

    public final MutableLiveData<AppItem> getAppItemLiveData() {
        return (MutableLiveData) this.appItemLiveData.getValue();
    }

    public final MutableLiveData<Integer> getDayOfWeekLiveData() {
        return (MutableLiveData) this.dayOfWeekLiveData.getValue();
    }

    public final void loadData(AppLimitTimeUpdateActivity activity) {
        // A missing day_of_week extra yields 0. A missing pkg_name leaves the times and the app
        // item unset, while the day is still published.
        String pkgName = activity.getIntent().getStringExtra("pkg_name");
        int day = activity.getIntent().getIntExtra("day_of_week", 0);
        getDayOfWeekLiveData().setValue(Integer.valueOf(day));
        if (pkgName != null) {
            AppLimitTimeItem item = AppLimitUtils.Companion.getInstance().findItem(pkgName);
            ArrayList<LimitTime> times = item.getTimes();
            // Work on copies of the stored limits
            ArrayList<LimitTime> copies = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(times, 10));
            int size = times.size();
            for (int i = 0; i < size; i++) {
                copies.add(times.get(i).clone());
            }
            getTimesLiveData().setValue(CollectionsKt.toMutableList(copies));
            getAppItemLiveData().setValue(InstalledAppsRepository.Factory.getInstance().getAppItem(activity, pkgName));
        }
    }

    public final boolean isChanged() {
        return this.changed;
    }

    /**
     * Finds the first entry whose dayInWeek equals the argument by a linear scan; for example,
     * days [1, 2, 3] with dayInWeek 2 give position 1. If that entry's enabled value already
     * matches, nothing happens. Otherwise the same scan is repeated, the entry is changed in place
     * and the list is posted again.
     */
    public final void updateEnabled(int dayInWeek, boolean enabled) {
        List timeList = (List) getTimesLiveData().getValue();
        int position = 0;
        Iterator iterator = timeList.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                position = -1;
                break;
            }
            LimitTime it = (LimitTime) iterator.next();
            if (it.getDayInWeek() == dayInWeek) {
                break;
            } else {
                position++;
            }
        }
        LimitTime limitTime = (LimitTime) timeList.get(position);
        if (limitTime.getEnabled() != enabled) {
            int match = 0;
            Iterator iterator2 = timeList.iterator();
            while (true) {
                if (!iterator2.hasNext()) {
                    match = -1;
                    break;
                }
                LimitTime it2 = (LimitTime) iterator2.next();
                if (it2.getDayInWeek() == dayInWeek) {
                    break;
                } else {
                    match++;
                }
            }
            ((LimitTime) timeList.get(match)).setEnabled(enabled);
            // The same list instance is set again, and LiveData still notifies observers because
            // setValue does not compare values.
            getTimesLiveData().setValue(timeList);
            this.changed = true;
        }
    }

    /**
     * Uses the same lookup as updateEnabled, but for the range. A null current range always counts
     * as different, so the first value set for a day is applied. For example, a current 600000 and
     * a new 600000 leave changed alone, while a new 900000 updates the entry.
     */
    public final void updateRange(int dayInWeek, long range) {
        List timeList = (List) getTimesLiveData().getValue();
        int position = 0;
        Iterator iterator = timeList.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                position = -1;
                break;
            }
            LimitTime it = (LimitTime) iterator.next();
            if (it.getDayInWeek() == dayInWeek) {
                break;
            } else {
                position++;
            }
        }
        LimitTime limitTime = (LimitTime) timeList.get(position);
        Long currentRange = limitTime.getRange();
        if (currentRange == null || currentRange.longValue() != range) {
            int match = 0;
            Iterator iterator2 = timeList.iterator();
            while (true) {
                if (!iterator2.hasNext()) {
                    match = -1;
                    break;
                }
                LimitTime it2 = (LimitTime) iterator2.next();
                if (it2.getDayInWeek() == dayInWeek) {
                    break;
                } else {
                    match++;
                }
            }
            ((LimitTime) timeList.get(match)).setRange(range);
            getTimesLiveData().setValue(timeList);
            this.changed = true;
        }
    }

    public final void save(AppLimitTimeUpdateActivity activity) {
        List timeList = (List) getTimesLiveData().getValue();
        Iterator iterator = timeList.iterator();
        while (iterator.hasNext()) {
            LimitTime it = (LimitTime) iterator.next();
            // Every limit must be at least five minutes
            if (it.getRange() < 300000) {
                // Ranges are checked in list order. The first one below 300000 shows the
                // minimum-time toast and returns, so nothing is saved: 299999 fails and 300000
                // passes.
                ToastUtils.showResToastDefaults(ToastUtils.instance, StringResource.app_limit_time_5min_minimum, 0, 2, null);
                return;
            }
        }
        // If the app item or its package name is null, save stops here with no toast and no save,
        // and the activity stays open.
        final AppItem appItem = getAppItemLiveData().getValue();
        if (appItem != null) {
            final String pkgName = appItem.getPkg();
            if (pkgName != null) {
                // Writing is deferred to the callback passed to showInterstitialE, which captures
                // the package name, the activity and this view model.
                InterstitialAdManager.showInterstitialE(activity, () -> AppLimitTimeUpdateViewModel.saveTimes(pkgName, activity, this));
            }
        }
    }

    /**
     * Looks the item up again in AppLimitUtils, replaces its times with a new list holding the
     * current LiveData entries, and saves it with true as the second argument. RESULT_OK is set
     * and the activity is finished even when no stored item is found. Returns Unit so it can serve
     * as the callback's result.
     */
    public static final Unit saveTimes(String pkg, AppLimitTimeUpdateActivity activity, AppLimitTimeUpdateViewModel viewModel) {
        AppLimitTimeItem dbItem = AppLimitUtils.Companion.getInstance().findItem(pkg);
        if (dbItem != null) {
            ArrayList<LimitTime> newTimeList = new ArrayList<>();
            newTimeList.addAll(viewModel.getTimesLiveData().getValue());
            dbItem.setTimes(newTimeList);
            AppLimitUtils.Companion.getInstance().saveItem(dbItem, true);
        }
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
        return Unit.INSTANCE;
    }
}
