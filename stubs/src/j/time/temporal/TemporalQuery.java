/* Stand-in for the desugared java.time's TemporalQuery: queryFrom (a). */
package j$.time.temporal;

public interface TemporalQuery {
    Object a(TemporalAccessor temporal);
}
