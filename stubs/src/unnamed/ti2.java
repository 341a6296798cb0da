/* Stand-in for kotlin's Lambda base class under its obfuscated name. */
package unnamed;

import kotlin.jvm.internal.Lambda;

public abstract class ti2 extends Lambda {
    public ti2(int arity) {
        super(arity);
    }
}
