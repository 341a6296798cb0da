/* Stand-in for Compose runtime's ComposableLambda: invoked as (composer, changed) or (receiver, composer, changed). */
package unnamed;

public interface ComposableLambda extends ap1, bp1 {
}
