/* Stand-in for Compose runtime's CompositionContext under the name DialogUtils uses: what a subcomposition inherits, the parent's composition locals. */
package unnamed;

public final class CompositionContext {
    final CompositionLocalMap locals;

    CompositionContext(CompositionLocalMap locals) {
        this.locals = locals;
    }
}
