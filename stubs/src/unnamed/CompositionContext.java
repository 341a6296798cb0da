/* Stand-in for Compose runtime's CompositionContext under the name DialogUtils uses: what a subcomposition inherits, the parent's composition locals. */
package unnamed;

public final class CompositionContext {
    final ew3 locals;

    CompositionContext(ew3 locals) {
        this.locals = locals;
    }
}
