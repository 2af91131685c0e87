package util.random;

import java.util.Random;

/**
 * Supplies BaseRandom with the Random kept in a RandomHolder, cast from its get() result.
 */
public final class ThreadLocalRandomSource extends BaseRandom {
    private final RandomHolder randomHolder = new RandomHolder();

    @Override
    public Random getRandom() {
        Object obj = randomHolder.get();
        return (Random) obj;
    }
}
