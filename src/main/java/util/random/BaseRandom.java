/*
 * Adapts a subclass-supplied java.util.Random to RandomSource. nextInt2 returns a raw int, and
 * nextIntBelow keeps that many upper bits of one.
 */
package util.random;

import kotlin.random.RandomKt;

import java.util.Random;

public abstract class BaseRandom extends RandomSource {
    public abstract Random getRandom();

    @Override
    public int nextIntBelow(int until) {
        return RandomKt.takeUpperBits(getRandom().nextInt(), until);
    }

    @Override
    public int nextInt2() {
        return getRandom().nextInt();
    }
}
