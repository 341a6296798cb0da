/* Stand-in for an R8-merged Function0 lambda class whose one kind (0) is Compose UI's LayoutNode constructor (ComposeUiNode.Constructor). */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class LayoutNodeConstructor implements Function0 {
    public final byte kind;

    public LayoutNodeConstructor(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind == 0) {
            return new ComposeNode();
        }
        throw new UnsupportedOperationException("LayoutNodeConstructor kind " + kind);
    }
}
