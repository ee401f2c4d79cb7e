/*
 * Fulfils the RandomProvider contract by sending each call to the calling thread's own
 * ThreadLocalRandom, so threads never share one generator.
 */
package app.random;

import java.util.concurrent.ThreadLocalRandom;

import random.RandomProvider;

import java.util.Random;

/** A {@link RandomProvider} that draws every value from the current thread's {@link ThreadLocalRandom}. */
public final class ThreadLocalRandomProvider extends RandomProvider {

  /**
   * The returned generator belongs to the calling thread and should be used only on that thread.
   */
  @Override
  public Random getRandom() {
    return ThreadLocalRandom.current();
  }

  @Override
  public double nextDouble(double until) {
    return ThreadLocalRandom.current().nextDouble(until);
  }

  /**
   * The until bound is exclusive, and ThreadLocalRandom throws IllegalArgumentException unless
   * from is less than until.
   */
  @Override
  public int nextInt(int from, int until) {
    return ThreadLocalRandom.current().nextInt(from, until);
  }

  @Override
  public long nextLong(long until) {
    return ThreadLocalRandom.current().nextLong(until);
  }

  @Override
  public long nextLong(long from, long until) {
    return ThreadLocalRandom.current().nextLong(from, until);
  }
}
