/* Stand-in for Guava's ReverseNaturalOrdering under its obfuscated name: p is Ordering.natural().reverse(). */
package unnamed;

public final class of3 extends fq3 {
    public static final of3 p = new of3();

    @Override
    public int compare(Object first, Object second) {
        return ((Comparable) second).compareTo(first);
    }
}
