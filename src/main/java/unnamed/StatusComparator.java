/*
 * Compares a fixed status constant with itself, so any two instances rank equal.
 */
package unnamed;

public final class StatusComparator implements Comparable {

    @Override
    public final int compareTo(Object other) {
        ((StatusComparator) other).getClass();
        hy0 status = hy0.ERROR;
        return status.compareTo(status);
    }
}
