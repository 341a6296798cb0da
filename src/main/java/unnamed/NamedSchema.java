/*
 * Extends three interfaces and adds one required string label accessor.
 */
package unnamed;

public interface NamedSchema extends fn2, cj2, bh4 {
    String getLabel();
}
