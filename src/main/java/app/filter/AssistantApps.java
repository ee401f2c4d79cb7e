/*
 * Holds a fixed set of two package names. The set is reachable through the static packages field
 * or INSTANCE.getPackages(), and both give the same object.
 */
package app.filter;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class AssistantApps {
   public static final AssistantApps INSTANCE = new AssistantApps();
   public static final Set<String> packages = SetsKt.setOf(new String[]{"com.google.android.apps.googleassistant", "com.google.android.googlequicksearchbox"});
   public static final int FLAGS = 8;

   public final Set<String> getPackages() {
      return packages;
   }
}
