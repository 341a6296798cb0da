/* Stand-in for Guava's Ordering under its obfuscated name: a Comparator. */
package unnamed;

import java.util.Comparator;

public abstract class fq3 implements Comparator {
}
