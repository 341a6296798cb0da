/* Stand-in for kotlin's FunctionReferenceImpl (a compiled function reference) under its descriptive name: it keeps what the reference names (kotlin's own class can't be a base here: its raw Function clashes with the Function1 that the reference also is). */
package unnamed;

public abstract class MethodRefBase {
    public final int arity;
    public final Class owner;
    public final String name;
    public final String signature;

    protected MethodRefBase(int arity, Class owner, String name, String signature, int flags) {
        this.arity = arity;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
    }
}
