package unnamed;

public abstract class ValueHolderBase implements ValueHolder {
    /**
     * One lazily created default value, shared by every subclass.
     */
    public static final LazyValue lazyDefault = LazyUtils.lazy(new LazyInitializer(0));
}
