/*
 * Places a type-parameter descriptor under owner and shifts its index by offset. Every query goes
 * to the delegate except two: getContainingDeclaration returns owner, and getIndex adds offset to
 * the delegate's index. Several getters call getClass() on the forwarded result, so a null from
 * the delegate fails at once with NullPointerException rather than being returned.
 */
package unnamed;

import java.util.List;

public final class InnerTypeCopy implements TypeParamDescriptor
{
    public final TypeParamDescriptor delegate;
    public final DeclarationDescriptor owner;
    public final int offset;

    @Override
    public final TypeParamDescriptor getOriginal() {
        // Returns the delegate's original, not this wrapper, so original lookups bypass owner and
        // offset.
        return delegate.getOriginal();
    }

    @Override
    public final boolean isReified() {
        return delegate.isReified();
    }

    @Override
    public final Object accept(DeclarationDescriptorVisitor visitor, Object data) {
        // The visitor receives the delegate itself, so it sees the unshifted index and the
        // delegate's own container.
        return delegate.accept(visitor, data);
    }

    @Override
    public final Annotations getAnnotations() {
        return delegate.getAnnotations();
    }

    @Override
    public final int getIndex() {
        // Example: delegate index 1 with offset 2 gives 1 + 2 = 3.
        return this.delegate.getIndex() + this.offset;
    }

    @Override
    public final SymbolName getName() {
        SymbolName name = this.delegate.getName();
        // getClass() throws NullPointerException on a null name, so callers never get null here.
        name.getClass();
        return name;
    }

    @Override
    public final TypeConstructorMarker getTypeConstructor() {
        TypeConstructorMarker result = this.delegate.getTypeConstructor();
        result.getClass();
        return result;
    }

    @Override
    public final StorageManager getStorageManager() {
        StorageManager bound = this.delegate.getStorageManager();
        bound.getClass();
        return bound;
    }

    @Override
    public final SimpleType getDefaultType()
    {
        SimpleType type = this.delegate.getDefaultType();
        type.getClass();
        return type;
    }

    @Override
    public final List getUpperBounds()
    {
        List bounds = this.delegate.getUpperBounds();
        bounds.getClass();
        return bounds;
    }

    @Override
    public final Variance getVariance() {
        Variance bound = this.delegate.getVariance();
        bound.getClass();
        return bound;
    }

    @Override
    public final boolean isNullable()
    {
        return this.delegate.isNullable();
    }

    @Override
    public final DeclarationDescriptor getContainingDeclaration() {
        // Not forwarded: the container is the owner given at construction.
        return this.owner;
    }

    @Override
    public final SourceElement getSource() {
        SourceElement container = this.delegate.getSource();
        container.getClass();
        return container;
    }

    @Override
    public final String toString() {
        return delegate + "[inner-copy]";
    }

    public InnerTypeCopy(TypeParamDescriptor delegate, DeclarationDescriptor owner, int index)
    {
        this.delegate = delegate;
        this.owner = owner;
        this.offset = index;
    }
}
