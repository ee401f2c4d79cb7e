/*
 * Holds a one-element package set. It is exposed as the static packages field and through
 * INSTANCE.getPackages(), which return the same object.
 */
package app.filter;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class PackageInstallerApps {
   public static final PackageInstallerApps INSTANCE = new PackageInstallerApps();
   public static final Set<String> packages = SetsKt.setOf("com.google.android.packageinstaller");
   public static final int FLAGS = 8;

   public final Set<String> getPackages() {
      return packages;
   }
}
