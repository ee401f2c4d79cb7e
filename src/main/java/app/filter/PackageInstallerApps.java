package app.filter;

import java.util.Set;

import kotlin.collections.M_2;

public final class PackageInstallerApps {
   public static final PackageInstallerApps INSTANCE = new PackageInstallerApps();
   /**
    * This is a single name, and SettingsAndInstallerApps lists it as well.
    */
   public static final Set packages = M_2.d("com.google.android.packageinstaller");
   public static final int FLAGS = 8;

   public final Set getPackages() {
      return packages;
   }
}
