/*
 * Supplies an empty package set shaped like the other filter holders, so every membership check
 * against it fails.
 */
package app.filter;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class NoPackages {
   public static final NoPackages INSTANCE = new NoPackages();
   public static final Set<String> packages = SetsKt.emptySet();
   public static final int FLAGS = 8;

   public final Set<String> getPackages() {
      return packages;
   }
}
