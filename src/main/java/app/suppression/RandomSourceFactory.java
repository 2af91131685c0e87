package app.suppression;

import util.random.RandomSource;

/**
 * The platform implementation in use; create() hands out its default random source.
 */
public final class RandomSourceFactory extends Suppression {
    public static final RandomSourceFactory INSTANCE = new RandomSourceFactory();

    private RandomSourceFactory() {
    }

    public RandomSource create() {
        return createStrategy();
    }
}
