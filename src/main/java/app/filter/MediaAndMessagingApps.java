/*
 * Holds one fixed set of package names, exposed as the static packages field and through
 * INSTANCE.getPackages().
 */
package app.filter;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class MediaAndMessagingApps {
   public static final MediaAndMessagingApps INSTANCE = new MediaAndMessagingApps();
   /**
    * The photos package is listed twice, and a set keeps one copy, so the 16 listed names yield 15
    * members.
    */
   public static final Set<String> packages = SetsKt.setOf(new String[]{"com.google.android.apps.photos", "com.twitter.android", "com.discord", "com.google.android.apps.photos", "com.sec.android.gallery3d", "com.sec.android.app.myfiles", "com.sec.android.app.samsungapps", "app.nicegram", "com.google.android.gm", "com.brave.browser", "org.telegram.messenger", "com.facebook.orca", "com.whatsapp", "com.google.android.apps.messaging", "com.google.android.apps.nbu.files", "com.google.android.apps.photosgo"});
   public static final int FLAGS = 8;

   public final Set<String> getPackages() {
      return packages;
   }
}
