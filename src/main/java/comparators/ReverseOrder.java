package comparators;

import java.util.Comparator;

/**
 * Reverse ordering implementation
 */
final class ReverseOrder implements Comparator<Comparable<Object>> {

    public static final ReverseOrder INSTANCE = new ReverseOrder();

    private ReverseOrder() {
    }

    /**
     * Compares two comparable objects in reverse order
     *
     * @param a First object
     * @param b Second object
     * @return Negative, zero, or positive integer in reverse
     */
    public int reverseCompare(Comparable<Object> a, Comparable<Object> b) {
        // Swapping the operands gives descending order. A null b throws NullPointerException.
        return b.compareTo(a);
    }

    @Override
    public int compare(Comparable<Object> a, Comparable<Object> b) {
        return reverseCompare(a, b);
    }

    @Override
    public final Comparator<Comparable<Object>> reversed() {
        // Reversing twice comes back to the shared NaturalOrder instance.
        return NaturalOrder.INSTANCE;
    }
}
