package app.filter;

import java.util.Set;

import kotlin.collections.M_2;

public final class WirelessSettingsApps {
   public static final WirelessSettingsApps INSTANCE = new WirelessSettingsApps();
   public static final Set packages = M_2.d("com.oplus.wirelesssettings");
   /**
    * This holds the same single name as packages, but getPackages returns only packages.
    */
   public static final Set legacyPackages = M_2.d("com.oplus.wirelesssettings");
   public static final int FLAGS = 8;

   public final Set getPackages() {
      return packages;
   }
}
