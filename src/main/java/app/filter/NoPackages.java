package app.filter;

import java.util.Set;

import kotlin.collections.N_2;

public final class NoPackages {
   public static final NoPackages INSTANCE = new NoPackages();
   public static final Set packages = N_2.e();
   public static final int FLAGS = 8;

   /**
    * Every call returns the same shared static set.
    */
   public final Set getPackages() {
      return packages;
   }
}
