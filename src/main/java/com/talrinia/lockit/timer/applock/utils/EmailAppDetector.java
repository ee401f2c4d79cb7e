/*
 * Tells whether a package counts as an email app. The first call asks the PackageManager for
 * activities matching action MAIN with category APP_EMAIL and caches their package names, plus
 * three fixed names, in the static familyDict. Later calls only test membership in that set.
 */
package com.talrinia.lockit.timer.applock.utils;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

public final class EmailAppDetector {
    public static final EmailAppDetector instance = new EmailAppDetector();

    public static Set familyDict;

    public static final Set knownEmailPackages = SetsKt.setOf(new String[]{
        "com.samsung.android.email.provider",
        "com.microsoft.office.outlook",
        "com.yahoo.mobile.client.android.mail"
    });

    public final boolean isEmailApp(PackageManager pm, String pkg) {
        // Nothing here resets the cache, so apps installed after the first call are not seen, and
        // the pm passed to later calls goes unused.
        if (familyDict == null) {
            Intent intent = new Intent("android.intent.action.MAIN").addCategory("android.intent.category.APP_EMAIL");
            List allComponentsLevels = pm.queryIntentActivities(intent, 0);
            List allLevels = allComponentsLevels;
            Collection pkgList = new ArrayList(CollectionsKt.collectionSizeOrDefault(allLevels, 10));
            Iterator<ResolveInfo> it = allLevels.iterator();
            while (it.hasNext()) {
                pkgList.add(it.next().activityInfo.packageName);
            }
            familyDict = SetsKt.plus(CollectionsKt.toSet(pkgList), (Iterable) knownEmailPackages);
        }
        // Matching is on the exact package string, so a fixed-list name returns true even if no
        // activity resolved for it.
        return familyDict.contains(pkg);
    }
}
