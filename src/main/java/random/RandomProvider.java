package random;

import java.util.Random;

/** A source of random values backed by a {@link Random}; subclasses choose the generator. */
public abstract class RandomProvider {

    public abstract Random getRandom();

    public abstract double nextDouble(double until);

    public abstract int nextInt(int from, int until);

    public abstract long nextLong(long until);

    public abstract long nextLong(long from, long until);
}
