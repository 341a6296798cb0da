/* Stand-in for the desugared java.time's ValueRange: the smallest and largest value. */
package j$.time.temporal;

public final class r {
    public final long a;
    public final long b;

    public r(long min, long max) {
        this.a = min;
        this.b = max;
    }

    @Override
    public String toString() {
        return a + " - " + b;
    }
}
