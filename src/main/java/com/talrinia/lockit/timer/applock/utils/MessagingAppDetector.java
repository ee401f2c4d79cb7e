/*
 * Tells whether a package counts as a messaging app. The first call collects the package names of
 * activities matching action MAIN with category APP_MESSAGING, adds fifteen fixed names, and
 * caches the result in a static familyDict separate from EmailAppDetector's. Later calls only test
 * membership.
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

public final class MessagingAppDetector {
    public static final MessagingAppDetector instance = new MessagingAppDetector();

    public static Set familyDict;

    public static final Set knownMessagingPackages = SetsKt.setOf(new String[]{
        "com.google.android.apps.messaging",
        "org.telegram.messenger",
        "com.whatsapp",
        "com.facebook.orca",
        "com.facebook.talk",
        "com.discord",
        "com.snapchat.android",
        "jp.naver.line.android",
        "com.viber.voip",
        "com.zing.zalo",
        "com.tencent.mm",
        "com.skype.raider",
        "com.whatsapp.w4b",
        "com.kakao.talk",
        "com.google.android.apps.dynamite"
    });

    public final boolean isMessagingApp(PackageManager pm, String pkg) {
        // Nothing here clears the cache, so apps installed after the first call are missed, and
        // the pm argument is ignored from then on.
        if (familyDict == null) {
            Intent intent = new Intent("android.intent.action.MAIN").addCategory("android.intent.category.APP_MESSAGING");
            List allComponentsLevels = pm.queryIntentActivities(intent, 0);
            List allLevels = allComponentsLevels;
            // The list is presized to the number of resolved activities.
            Collection pkgList = new ArrayList(CollectionsKt.collectionSizeOrDefault(allLevels, 10));
            Iterator<ResolveInfo> it = allLevels.iterator();
            while (it.hasNext()) {
                pkgList.add(it.next().activityInfo.packageName);
            }
            // The union removes duplicates, so a name both resolved and listed appears once.
            familyDict = SetsKt.plus(CollectionsKt.toSet(pkgList), (Iterable) knownMessagingPackages);
        }
        // Matching uses the exact, case-sensitive package string.
        return familyDict.contains(pkg);
    }
}
