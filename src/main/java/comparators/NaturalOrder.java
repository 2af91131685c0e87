package comparators;

import java.util.Comparator;

/**
 * Natural ordering implementation
 */
final class NaturalOrder implements Comparator<Comparable<Object>> {

    public static final NaturalOrder INSTANCE = new NaturalOrder();

    private NaturalOrder() {
    }

    /**
     * Compares two comparable objects in natural order
     *
     * @param a First object
     * @param b Second object
     * @return Negative, zero, or positive integer
     */
    public int naturalCompare(Comparable<Object> a, Comparable<Object> b) {
        // A null a throws NullPointerException. Comparing a to b gives ascending order.
        return a.compareTo(b);
    }

    @Override
    public int compare(Comparable<Object> a, Comparable<Object> b) {
        return naturalCompare(a, b);
    }

    @Override
    public final Comparator<Comparable<Object>> reversed() {
        // Returns the shared ReverseOrder singleton rather than a wrapper. The two classes return
        // each other from reversed.
        return ReverseOrder.INSTANCE;
    }
}
