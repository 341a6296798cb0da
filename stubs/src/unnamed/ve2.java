/* Stand-in for an R8-merged Function0 lambda class under its obfuscated name; kind 0 is Compose UI's LayoutNode constructor (ComposeUiNode.Constructor). */
package unnamed;

public final class ve2 implements mo1 {
    public final byte kind;

    public ve2(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind == 0) {
            return new ComposeNode();
        }
        throw new UnsupportedOperationException("ve2 kind " + kind);
    }
}
