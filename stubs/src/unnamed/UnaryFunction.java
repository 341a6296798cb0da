/* Stand-in for kotlin's Function1 under the name the merged lambda class ActionHandler uses: the same type as UnaryCallback. */
package unnamed;

public interface UnaryFunction extends UnaryCallback {
}
