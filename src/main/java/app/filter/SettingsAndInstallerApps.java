/*
 * Holds a two-element package set: the settings app plus the installer that PackageInstallerApps
 * also holds alone. It is exposed via the static field and INSTANCE.getPackages().
 */
package app.filter;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class SettingsAndInstallerApps {
   public static final SettingsAndInstallerApps INSTANCE = new SettingsAndInstallerApps();
   public static final Set<String> packages = SetsKt.setOf(new String[]{"com.android.settings", "com.google.android.packageinstaller"});
   public static final int FLAGS = 8;

   public final Set<String> getPackages() {
      return packages;
   }
}
