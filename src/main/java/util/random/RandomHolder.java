package util.random;

import java.util.Random;

/**
 * Gives each thread its own Random, made on the thread's first read.
 */
final class RandomHolder extends ThreadLocal<Random> {
    @Override
    protected Random initialValue() {
        return new Random();
    }
}
