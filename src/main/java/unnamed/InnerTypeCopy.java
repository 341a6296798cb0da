package unnamed;

import java.util.List;

/**
 * Wraps a type parameter under a new owner with its index shifted by offset. Everything else comes
 * from the delegate.
 */
public final class InnerTypeCopy implements TypeParamDescriptor
{
    public final TypeParamDescriptor delegate;
    public final OwnerDeclaration owner;
    public final int offset;

    @Override
    public final TypeParamDescriptor getOriginal() {
        return delegate.getOriginal();
    }

    @Override
    public final boolean isReified() {
        return delegate.isReified();
    }

    @Override
    public final Object evaluate(DeclarationVisitor context, Object arguments) {
        return delegate.evaluate(context, arguments);
    }

    @Override
    public final AnnotationList getAnnotations() {
        return delegate.getAnnotations();
    }

    @Override
    public final int getIndex() {
        return this.delegate.getIndex() + this.offset;
    }

    @Override
    public final SymbolName getName() {
        SymbolName name = this.delegate.getName();
        // The getClass calls act as null checks. A null from the delegate throws
        // NullPointerException here instead of being passed on.
        name.getClass();
        return name;
    }

    @Override
    public final TypeParamRef getTypeParameter() {
        TypeParamRef result = this.delegate.getTypeParameter();
        result.getClass();
        return result;
    }

    @Override
    public final BoundType getLowerBound() {
        BoundType bound = this.delegate.getLowerBound();
        bound.getClass();
        return bound;
    }

    @Override
    public final TypeValue getType()
    {
        TypeValue type = this.delegate.getType();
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
    public final VarianceInfo getVariance() {
        VarianceInfo bound = this.delegate.getVariance();
        bound.getClass();
        return bound;
    }

    @Override
    public final boolean isNullable()
    {
        return this.delegate.isNullable();
    }

    @Override
    public final OwnerDeclaration getOwner() {
        return this.owner;
    }

    @Override
    public final ContainerRef getContainer() {
        ContainerRef container = this.delegate.getContainer();
        container.getClass();
        return container;
    }

    @Override
    public final String toString() {
        return delegate + "[inner-copy]";
    }

    public InnerTypeCopy(TypeParamDescriptor delegate, OwnerDeclaration owner, int index)
    {
        this.delegate = delegate;
        this.owner = owner;
        this.offset = index;
    }
}
