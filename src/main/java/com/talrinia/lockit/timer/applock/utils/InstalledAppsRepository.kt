/*
 * Keeps one shared cache of launchable apps and one of per-package open counts, each guarded by
 * its own lock and filled lazily. A scan asks the package manager for launcher activities and
 * turns each package into an AppItem, reusing any cached item. It stores the list in memory and
 * mirrors it into the database, and getInstalledApps falls back to that stored copy when memory is
 * empty. getFilteredApps is the common source for listing: it scans when the cache is null or when
 * empty is true, then removes the own package, assistant packages and caller exclusions.
 * filterApps and the two group methods build category maps from that list, add the caller's
 * allowLockedPackages, sort, and finally narrow by a search query.
 */
package com.talrinia.lockit.timer.applock.utils

import app.filter.AssistantApps
import app.AppContextHolder

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap

import com.talrinia.lockit.timer.applock.db.AppDatabase
import com.talrinia.lockit.timer.applock.models.AppItem
import com.talrinia.lockit.timer.applock.models.entities.AppOpenTimeCount
import com.talrinia.lockit.timer.applock.values.AppCategory
import com.talrinia.lockit.timer.applock.values.AppFilterCondition
import com.talrinia.lockit.timer.applock.values.AppType

import java.util.ArrayList
import java.util.HashSet
import java.util.LinkedHashMap

/**
 * One instance exists, created by SingletonHolder when getInstance first touches it; the private
 * constructor keeps other code from making more.
 */
class InstalledAppsRepository private constructor() {
    companion object Factory {
        @Synchronized
        fun getInstance(): InstalledAppsRepository {
            return SingletonHolder.repository
        }
        /**
         * Icons are not held by this repository; each lookup goes straight to AppIconLoader and
         * may suspend.
         */
        suspend fun loadIcon(packageName: String): Bitmap? {
            return AppIconLoader.get(packageName)
        }
    }

    private object SingletonHolder {
        val repository: InstalledAppsRepository = InstalledAppsRepository()
    }
    /**
     * Guards installedApps; findAppItem and the scan take it again while getFilteredApps or
     * getKnownPackageNames already hold it, which works because a JVM monitor is reentrant.
     */
    private val appsLock = Any()
    /**
     * Null means neither a scan nor a database load has filled it yet, and readers treat null as
     * the cue to load.
     */
    private var installedApps: List<AppItem>? = null
    /**
     * Guards openCounts, an in-memory copy of the open-count table that is loaded once and then
     * changed in place by recordAppOpen.
     */
    private val countsLock = Any()
    private var openCounts: MutableList<AppOpenTimeCount>? = null

    /**
     * Rebuilds the cache from the package manager and writes it to storage. excluded is applied
     * here, but getFilteredApps passes an empty set so the cache keeps every launchable app except
     * the own package and assistants. Because findAppItem checks the old cache first, packages
     * already known keep their existing AppItem and only new ones are resolved from the
     * PackageManager.
     */
    private fun loadLaunchableApps(
        context: Context,
        self: InstalledAppsRepository,
        curPkg: String,
        assistPkgs: HashSet<String>,
        excluded: HashSet<String>
    ) {
        val launcherIntent = Intent(Intent.ACTION_MAIN).apply {
            addCategory(Intent.CATEGORY_LAUNCHER)
        }
        val pm = context.packageManager
        // A package with several launcher activities yields several entries; distinctBy keeps the
        // first AppItem per package, so two launcher activities of one package give one item.
        val apps = pm.queryIntentActivities(launcherIntent, 0)
            .asSequence()
            .mapNotNull { it.activityInfo.packageName }
            .filterNot { it == curPkg }
            .filterNot { it in assistPkgs }
            .filterNot { it in excluded }
            .map { self.findAppItem(pm, it) }
            .distinctBy { it?.pkg }
            .filterNotNull()
            .toCollection(ArrayList())
        // The new list replaces the cache in a single assignment under the lock, so readers
        // holding the lock see either the old list or the whole new one.
        synchronized(self.appsLock) {
            self.installedApps = apps
        }
        // The scan is kept in table apps_installed, which getInstalledApps reads on the next start.
        val dao = AppDatabase.getInstance().database.appsInstalledDao()
        // Rows not equal to any scanned item are deleted first, then the whole scan is inserted,
        // so the table ends up matching this scan.
        dao.deleteList(dao.getAllApps().filterNot { it in apps })
        dao.insertList(apps)
    }

    /**
     * Trigger to increase open count for packageName
     */
    fun recordAppOpen(packageName: String) {
        // Loading, searching and writing all happen under countsLock, so two opens of one package
        // recorded at the same time cannot lose an increment in memory.
        synchronized(countsLock) {
            if (openCounts == null) {
                getOpenCounts()
            }
            // getOpenCounts fills openCounts when it is null, so the value is set here; its own
            // lock on countsLock does not block because the lock is reentrant.
            val counts = openCounts!!
            // Find package from current list
            var found = -1
            for (i in counts.indices) {
                if (counts[i].pkg == packageName) {
                    found = i
                    break
                }
            }

            // Update database
            if (found < 0) {
                // First open of a package: the list and the table each get a new entry with count
                // 1.
                counts += AppOpenTimeCount(packageName, 1)
                AppDatabase.getInstance().database.appOpenTimeCountDao().insert(AppOpenTimeCount(packageName, 1))
            }
            else {
                // The list entry is changed in place and that same object is written back, so
                // memory and table agree; a count of 4 becomes 5 in both.
                counts[found].openCount += 1
                AppDatabase.getInstance().database.appOpenTimeCountDao().update(counts[found])
            }
        }
    }

    /**
     * Preferably run this in a background thread
     */
    fun filterApps(
        context: Context,
        filterCond: AppFilterCondition = AppFilterCondition.DEFAULT,
        query: String = "",
        empty: Boolean = false,
        excludedPackages: Array<String> = emptyArray(),
        allowLockedPackages: Array<String> = emptyArray(),
    ): Map<AppCategory, List<AppItem>> {
        // Builds the category map chosen by filterCond, then applies the query to every category.
        // empty is passed on to force a rescan. excludedPackages are removed, but
        // allowLockedPackages are added afterwards, so those apps appear even when the other
        // filters would drop them.
        val pm = context.packageManager
        val filtered = when (filterCond) {
            AppFilterCondition.DEFAULT -> groupByCriticality(context, empty, excludedPackages, allowLockedPackages)
            AppFilterCondition.BY_APP_NAME,
            AppFilterCondition.BY_PACKAGE_NAME -> {
                // BY_APP_NAME and BY_PACKAGE_NAME share one ALL list; only the sort key differs,
                // and compareValues orders the strings by their natural, case-sensitive order.
                val allowedApps = allowLockedPackages
                    .mapNotNull { findAppItem(pm, it) }
                LinkedHashMap<AppCategory, List<AppItem>>().apply {
                    this[AppCategory.ALL] = getFilteredApps(context, empty, excludedPackages).also {
                        it.addAll(allowedApps)
                    }.sortedWith(Comparator { a, b ->
                        compareValues(
                            a = if (filterCond == AppFilterCondition.BY_PACKAGE_NAME) a.pkg else a.name,
                            b = if (filterCond == AppFilterCondition.BY_PACKAGE_NAME) b.pkg else b.name
                        )
                    })
                }
            }
            AppFilterCondition.APP_LOCKED,
            AppFilterCondition.APP_NOT_LOCKED -> {
                groupByLockState(context, empty, excludedPackages, allowLockedPackages, filterCond == AppFilterCondition.APP_LOCKED)
            }
        }

        // A blank query such as "  " leaves the result unfiltered. Otherwise an item stays when
        // its package name contains the query ignoring case, or when SlugUtils reports a match on
        // its name; the query "MAIL" keeps a package ending in ".mail".
        return if (query.isNotEmpty() && !query.isBlank()) {
            filtered.mapValues { item ->
                item.value.filter {
                    it.pkg.contains(query, ignoreCase = true) || SlugUtils.instance.slugsMatch(it.name, query)
                }
            }
        }
        else filtered
    }

    /**
     * Returns the cached item for pkg, or one built from the PackageManager when the cache does
     * not hold it.
     */
    fun getAppItem(context: Context, pkg: String): AppItem? {
        return findAppItem(context.packageManager, pkg)
    }

    /**
     * Looks in the cache under appsLock first. On a miss, or when the cache is null, it builds a
     * fresh AppItem from the name and type resolvers without adding it to the cache.
     */
    private fun findAppItem(pm: PackageManager, pkg: String): AppItem? {
        return synchronized(appsLock) {
            installedApps?.find { it.pkg == pkg }
        } ?: run {
            val appName = Package2AppNameUtils.getAppName(pm, pkg)
            val appType = AppTypeResolver.getAppType(pm, pkg)
            AppItem(appName, pkg, appType)
        }
    }

    /**
     * A package that was never recorded gives 0.
     */
    fun getOpenCount(packageName: String): Long {
        synchronized(countsLock) {
            if (openCounts == null) {
                getOpenCounts()
            }
            return openCounts!!
                .find { item -> item.pkg == packageName }
                ?.openCount ?: 0
        }
    }

    /**
     * Loads the table once and keeps it. The returned list is the cached object itself, so a
     * caller's changes also change what recordAppOpen and getOpenCount see.
     */
    fun getOpenCounts(): MutableList<AppOpenTimeCount> {
        synchronized(countsLock) {
            if (openCounts == null) {
                openCounts = AppDatabase.getInstance().database.appOpenTimeCountDao().getAll().toMutableList()
            }
            return openCounts!!
        }
    }

    /**
     * Falls back to the rows written by loadLaunchableApps when no scan has run in this process.
     * An empty table is not cached, so each call reads the database again until rows exist. The
     * caller gets a new ArrayList, so changing it leaves the cache untouched.
     */
    @Synchronized
    fun getInstalledApps(): ArrayList<AppItem>? {
        synchronized(appsLock) {
            if (installedApps == null) {
                val stored = AppDatabase.getInstance().database.appsInstalledDao().getAllApps()
                if (stored.isEmpty()) return ArrayList()
                installedApps = stored
            }
            return installedApps?.toCollection(ArrayList())
        }
    }

    /**
     * Splits the filtered apps into CRITICAL (system, social, messaging and email types) and
     * OTHER. Each allowLockedPackages entry is then put at the front of its category, so with two
     * entries of the same category the later one ends up first.
     */
    fun groupByCriticality(
        context: Context,
        empty: Boolean = false,
        excludedPackages: Array<String> = emptyArray(),
        allowLockedPackages: Array<String> = emptyArray()
    ): Map<AppCategory, List<AppItem>> {
        val filtered = getFilteredApps(context, empty, excludedPackages)
        return mapOf(
            AppCategory.CRITICAL to ArrayList<AppItem>().apply {
                addAll(
                    filtered.filter {
                        it.appType == AppType.SYSTEM
                                || it.appType == AppType.SOCIAL
                                || it.appType == AppType.MESSAGING
                                || it.appType == AppType.EMAIL
                    }
                )
            },
            AppCategory.OTHER to ArrayList<AppItem>().apply {
                addAll(
                    filtered.filter {
                        it.appType == AppType.OTHER
                    }
                )
            }
        ).apply {
            val pm = context.packageManager
            allowLockedPackages
                .mapNotNull { findAppItem(pm, it) }
                .forEach { item ->
                    when (item.appType) {
                        AppType.SYSTEM,
                        AppType.SOCIAL,
                        AppType.MESSAGING,
                        AppType.EMAIL -> {
                            this[AppCategory.CRITICAL]
                                ?.add(0, item)
                        }
                        AppType.OTHER -> {
                            this[AppCategory.OTHER]
                                ?.add(0, item)
                        }
                    }
                }
        }
    }

    /**
     * Splits apps by whether their package is among AppLockUtils' locked items and appends
     * allowLockedPackages to the matching side. Each side is sorted by the slug of the app name,
     * and the returned map iterates LOCKED first when lockState is true and UNLOCKED first
     * otherwise.
     */
    fun groupByLockState(
        context: Context,
        empty: Boolean,
        excludedPackages: Array<String>,
        allowLockedPackages: Array<String>,

        // Set to true to list locked apps first, and vice versa
        lockState: Boolean
    ): Map<AppCategory, List<AppItem>> {
        val filtered = getFilteredApps(context, empty, excludedPackages)
        // Made into a set so each membership test in the partition and the allowed-package loop is
        // a hash lookup.
        val locked = AppLockUtils.instance
            .lockedItems
            .map { it.pkg }
            .toSet()
        return mutableMapOf(
            AppCategory.LOCKED to ArrayList<AppItem>(),
            AppCategory.UNLOCKED to ArrayList<AppItem>()
        )
        .apply {
            // These lists replace the empty ones first put in the map, once allowLockedPackages
            // have been added.
            val lockedApps = ArrayList<AppItem>()
            val unlockedApps = ArrayList<AppItem>()

            filtered.partition { it.pkg in locked }.also { (a, b) ->
                lockedApps.addAll(a)
                unlockedApps.addAll(b)
            }

            val pm = context.packageManager
            allowLockedPackages
                .mapNotNull { findAppItem(pm, it) }
                .forEach { item ->
                    if (item.pkg in locked) {
                        lockedApps.add(item)
                    }
                    else unlockedApps.add(item)
                }
                .also {
                    this[AppCategory.LOCKED] = lockedApps
                    this[AppCategory.UNLOCKED] = unlockedApps
                }
        }
        .mapValues {
            // Slugs are built inside the comparator, so each comparison converts both names again.
            it.value.sortedWith(Comparator { a, b ->
                val first = SlugUtils.instance.toSlug(a.name)
                val second = SlugUtils.instance.toSlug(b.name)
                return@Comparator compareValues(first, second)
            })
        }
        .run {
            val orders = if (lockState) {
                listOf(AppCategory.LOCKED, AppCategory.UNLOCKED)
            }
            else {
                listOf(AppCategory.UNLOCKED, AppCategory.LOCKED)
            }

            LinkedHashMap<AppCategory, List<AppItem>>().apply {
                orders.forEach {
                    // Both keys were assigned above, so this lookup does not return null.
                    this[it] = this@run[it]!!
                }
            }
        }
    }

    /**
     * With no cache, or when empty is true, runs the same launcher query as loadLaunchableApps but
     * returns only package names, without building AppItems or filling the cache. Otherwise the
     * names come from the cache as they are, without applying excludedPackages, the own package or
     * the assistant list again.
     */
    @Synchronized
    fun getKnownPackageNames(context: Context, empty: Boolean = false, excludedPackages: Array<String> = emptyArray()): Set<String> {
        synchronized(appsLock) {
            val apps = installedApps
            if (apps == null || empty) {
                val curPkg = AppContextHolder.context.packageName
                val assistPkgs = AssistantApps.INSTANCE.getPackages().toHashSet()
                val excluded = excludedPackages.toHashSet()
                val intent = Intent(Intent.ACTION_MAIN).apply {
                    addCategory(Intent.CATEGORY_LAUNCHER)
                }
                return context.packageManager
                    .queryIntentActivities(intent, 0)
                    .asSequence()
                    .mapNotNull { it.activityInfo.packageName }
                    .filterNot { it == curPkg }
                    .filterNot { it in assistPkgs }
                    .filterNot { it in excluded }
                    .distinct()
                    .toSet()
            }
            return apps.map { it.pkg }.toSet()
        }
    }

    @Synchronized
    fun getFilteredApps(context: Context, empty: Boolean = false, excludedPackages: Array<String> = emptyArray()): ArrayList<AppItem> {
        // Read before taking appsLock; the same sets filter both a fresh scan and the cached list.
        val curPkg = AppContextHolder.context.packageName
        val assistPkgs = AssistantApps.INSTANCE.getPackages().toHashSet()
        val excluded = excludedPackages.toHashSet()
        val scan = {
            loadLaunchableApps(context, this@InstalledAppsRepository, curPkg, assistPkgs, HashSet())
        }
        synchronized(appsLock) {
            // empty forces a rescan, which caches apps without exclusions, so excludedPackages is
            // applied here. The cached path filters again because the cache may have been built
            // with different exclusions.
            if (installedApps == null || empty) {
                scan()
                // The scan already dropped the own package and assistant apps, so only
                // excludedPackages remain to apply; with excludedPackages ["a"] and a scan of a
                // and b, only b is returned.
                return installedApps!!.filterNot { it.pkg in excluded }.toCollection(ArrayList())
            }
            // Each call returns a new list, so callers may add to it, as filterApps does with
            // allowed apps.
            return installedApps!!
                .filterNot { it.pkg == curPkg }
                .filterNot { it.pkg in assistPkgs }
                .filterNot { it.pkg in excluded }
                .toCollection(ArrayList())
        }
    }
}
