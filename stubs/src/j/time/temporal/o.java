/* Stand-in for the desugared java.time's TemporalQueries: c is the precision query. */
package j$.time.temporal;

public final class o {
    public static final TemporalQuery c = temporal -> null;

    private o() {
    }
}
