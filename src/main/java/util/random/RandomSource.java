/*
 * Source of random ints with two primitives, a raw int and a number of random upper bits, plus
 * nextIntInRange built on them. DEFAULT is a serializable singleton that forwards every call to
 * getDefault(). getDefault() returns the instance RandomSourceFactory creates when the class
 * loads. Serializing DEFAULT writes a marker that reads back as DEFAULT itself.
 */
package util.random;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.random.RandomKt;

import java.io.Serializable;

import app.suppression.RandomSourceFactory;

public abstract class RandomSource {

    public final static DefaultRandom DEFAULT = new DefaultRandom((DefaultConstructorMarker)null);

    private static final RandomSource defaultRandom = RandomSourceFactory.INSTANCE.create();

    /**
     * Takes a bit count, not a bound. nextIntInRange passes log2 of a power-of-two span.
     */
    public abstract int nextIntBelow(int until);

    public abstract int nextInt2();

    public int nextIntInRange(int from, int until) {
        // Rejects an empty range (until not above from), so difference can only be non-positive
        // through int overflow.
        RandomKt.checkRangeBounds(from, until);

        int difference = until - from;

        // For example, from = -2,000,000,000 and until = 2,000,000,000 overflows to a negative
        // difference, so raw ints are drawn until one falls in range. A span of exactly 2^31 gives
        // MIN_VALUE and goes to the power-of-two path.
        boolean verify = (difference <= 0) && (difference != Integer.MIN_VALUE);
        if (verify) {
            int x;
            do {
                x = nextInt2();
                if (from <= x && x < until) {
                    return x;
                }
            } while (true);
        }
        int y;
        // For a power-of-two span such as 8, fastLog2 gives 3, and three random upper bits give 0
        // to 7.
        if (((-difference) & difference) == difference) {
            return from + nextIntBelow(RandomKt.fastLog2(difference));
        }

        // Rejection sampling so every value in the range is equally likely
        int bits;
        do {
            // The unsigned shift makes bits non-negative. The loop condition overflows below zero
            // only when bits lies in the last, partial block of difference values, which is
            // redrawn.
            bits = nextInt2() >>> 1;
            y = bits % difference;
        } while (((bits - y) + (difference - 1)) < 0);

        return from + y;
    }

    public final static class DefaultRandom extends RandomSource implements Serializable {
        public DefaultRandom(DefaultConstructorMarker marker) {
            this();
        }
        private DefaultRandom() {
        }

        private final static class SerializedDefaultRandom implements Serializable {
            private SerializedDefaultRandom() {
            }
            private final Object readResolve() {
                return DEFAULT;
            }
            public final static SerializedDefaultRandom INSTANCE = new SerializedDefaultRandom();
            private static final long serialVersionUID = 0;
        }

        // Serialized as a marker object that resolves back to DEFAULT
        private final Object writeReplace() {
            return SerializedDefaultRandom.INSTANCE;
        }

        @Override
        public int nextIntBelow(int until) {
            return getDefault().nextIntBelow(until);
        }

        @Override
        public int nextInt2() {
            return getDefault().nextInt2();
        }

        @Override
        public int nextIntInRange(int from, int until) {
            return getDefault().nextIntInRange(from, until);
        }
    }

    public static final RandomSource getDefault() {
        return defaultRandom;
    }

}
