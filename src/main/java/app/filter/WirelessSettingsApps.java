/*
 * Holds a one-element package set exposed through the static field and INSTANCE.getPackages().
 */
package app.filter;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class WirelessSettingsApps {
   public static final WirelessSettingsApps INSTANCE = new WirelessSettingsApps();
   public static final Set<String> packages = SetsKt.setOf("com.oplus.wirelesssettings");
   /**
    * Holds the same single name as packages, but as a separate set with no getter.
    */
   public static final Set<String> legacyPackages = SetsKt.setOf("com.oplus.wirelesssettings");
   public static final int FLAGS = 8;

   public final Set<String> getPackages() {
      return packages;
   }
}
