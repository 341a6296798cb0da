/* Stand-in for Compose runtime's ComposerImpl under the name DialogUtils uses: the composer that runs (UiComposer) is one. */
package unnamed;

public class ComposerImpl extends mq1 {
    ComposerImpl(ComposeHost host) {
        super(host);
    }

    /** The context a subcomposition (a popup's) is made under: this composition's locals. */
    public CompositionContext getCompositionContext() {
        return new CompositionContext(host.locals);
    }
}
