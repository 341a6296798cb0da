/* Stand-in for the desugared java.time's TemporalAdjuster: adjustInto (f). */
package j$.time.temporal;

public interface l {
    Temporal f(Temporal temporal);
}
