/* Stand-in for Compose runtime's ComposableLambda under its obfuscated name: invoked as (composer, changed) or (receiver, composer, changed). */
package unnamed;

public interface xo1 extends ap1, bp1 {
}
