/*
 * Supplies a ProviderResult on demand through its single provide method.
 */
package unnamed;

public interface ResultProvider {
     ProviderResult provide();
}
