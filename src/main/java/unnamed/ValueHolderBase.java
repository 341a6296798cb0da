/*
 * Abstract ValueHolder base with one static LazyValue, built from LazyInitializer(0), shared by
 * all subclasses.
 */
package unnamed;

public abstract class ValueHolderBase extends ValueHolder {
    public static final LazyValue lazyDefault = Lazies.of(new LazyInitializer(0));
}
