/*
 * Holds one fixed set of package names. The set is exposed both as the static packages field and
 * through INSTANCE.getPackages(), which returns that same set object.
 */
package app.filter;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class CameraAndSocialApps {
   public static final CameraAndSocialApps INSTANCE = new CameraAndSocialApps();
   /**
    * Besides camera and social apps, the entries also cover browsers, dialers, contacts,
    * calendars, calculators, clocks, recorders, weather and several vendor system apps. Membership
    * is an exact, case-sensitive string match, so "com.sec.android.easyMover" matches only with
    * that capitalization. Some names also appear in other sets here, for example the quick search
    * box in AssistantApps and the Google messaging app in MediaAndMessagingApps.
    */
   public static final Set<String> packages = SetsKt.setOf(new String[]{"com.facebook.katana", "com.snapchat.android", "com.facebook.lite", "com.instagram.android", "com.android.chrome", "com.ss.android.ugc.trill", "com.ss.android.ugc.aweme.mobile", "com.zhiliaoapp.musically", "com.zhiliaoapp.musically.go", "com.google.android.youtube", "com.sec.android.app.popupcalculator", "com.samsung.android.calendar", "com.google.android.apps.maps", "com.google.android.apps.tachyon", "com.samsung.android.app.contacts", "com.samsung.android.arzone", "com.samsung.android.dialer", "com.netflix.mediaclient", "com.samsung.android.messaging", "com.google.android.apps.messaging", "com.android.stk", "com.samsung.android.app.notes", "com.samsung.android.app.spage", "com.samsung.android.game.gamehome", "com.sec.android.app.clockpackage", "com.sec.android.easyMover", "com.amapps.media.music", "com.google.android.calendar", "com.android.contacts", "com.google.android.googlequicksearchbox", "com.google.android.apps.docs", "com.google.android.apps.youtube.music", "com.android.camera", "com.android.camera2", "com.google.android.dialer", "com.android.mms", "com.google.android.contacts", "com.transsion.camera", "com.transsion.phonemaster", "com.transsion.deskclock", "com.transsion.calculator", "com.google.android.apps.assistant", "com.rlk.weathers", "com.transsion.notebook", "com.transsion.soundrecorder", "com.android.soundrecorder", "com.funbase.xradio", "com.miui.calculator", "com.xiaomi.glgm", "com.miui.videoplayer", "com.miui.player", "com.miui.miservice", "com.miui.weather2", "com.xiaomi.scanner", "com.xiaomi.midrop", "com.android.thememanager", "com.miui.screenrecorder", "com.miui.compass", "com.miui.fm"});
   public static final int FLAGS = 8;

   public final Set<String> getPackages() {
      return packages;
   }
}
