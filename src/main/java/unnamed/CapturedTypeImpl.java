/*
 * Models a captured type as an immutable simple type built from a capture status, a captured type
 * constructor, an optional delegate, attributes and nullability flags. Each copy method returns a
 * new instance rather than changing this one. withNullability, copyWithNullability and
 * refineInternal go through the flag-taking constructor, while copyWithAttributes calls the full
 * constructor directly. The type reports no parameters, and its member scope is an error scope.
 * Its constructor is the captured constructor it holds.
 */
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class CapturedTypeImpl extends SimpleTypeBase implements CapturedTypeMarker {
    public final UnwrappedType delegate;
    public final TypeAttributes attributes;
    public final boolean nullable;
    public final boolean capturedFromRaw;
    public final CaptureStatus captureStatus;
    public final NewCapturedTypeConstructor captured;

    // Bit 8 of flags selects the default attributes, bit 16 forces a non-nullable type.
    public CapturedTypeImpl(CaptureStatus captureStatus, NewCapturedTypeConstructor captured, UnwrappedType delegate, TypeAttributes attributes, boolean nullable, int flags) {
        // Whatever the flags, this constructor always passes false for capturedFromRaw, so every
        // copy made through it drops that flag.
        this(captureStatus, captured, delegate, (flags & 8) != 0 ? TypeAttributes.Empty : attributes, (flags & 16) != 0 ? false : nullable, false);
    }

    @Override
    public final List getParameters() {
        return CollectionsKt.emptyList();
    }

    @Override
    public final ResolutionScope getMemberScope() {
        // Member lookup on a captured type has nothing real to resolve, so an error scope tagged
        // CAPTURED_TYPE_SCOPE is returned.
        return ErrorUtils.createErrorScope(ErrorScopeKind.CAPTURED_TYPE_SCOPE, true, new String[0]);
    }

    @Override
    public final UnwrappedType refine(KotlinTypeRefiner refiner) {
        return refineInternal(refiner);
    }

    @Override
    public final TypeAttributes getAttributes() {
        return this.attributes;
    }

    @Override
    public final TypeConstructorMarker getConstructor() {
        return this.captured;
    }

    @Override
    public final boolean isMarkedNullable() {
        return this.nullable;
    }

    @Override
    public final UnwrappedType replaceAttributes(TypeAttributes attributes) {
        return copyWithAttributes(attributes);
    }

    @Override
    public final UnwrappedType withNullability(boolean nullable) {
        // Flags 32 sets neither bit 8 nor bit 16, so the given attributes and the requested
        // nullability are kept; only capturedFromRaw resets to false.
        return new CapturedTypeImpl(this.captureStatus, this.captured, this.delegate, this.attributes, nullable, 32);
    }

    @Override
    public final SimpleTypeBase copyWithNullability(boolean nullable) {
        return new CapturedTypeImpl(this.captureStatus, this.captured, this.delegate, this.attributes, nullable, 32);
    }

    @Override
    public final SimpleTypeBase copyWithAttributes(TypeAttributes attributes) {
        attributes.getClass();
        // Unlike the nullability copies, this path keeps the current capturedFromRaw value,
        // because it uses the full constructor.
        return new CapturedTypeImpl(this.captureStatus, this.captured, this.delegate, attributes, this.nullable, this.capturedFromRaw);
    }

    @Override
    public final CapturedTypeImpl refineInternal(KotlinTypeRefiner refiner) {
        NewCapturedTypeConstructor captured = this.captured;
        // The projection is refined; a new supertypes source is made only when captured.supertypesComputation is
        // non-null.
        CapturedTypeProjection projection = captured.projection.refine(refiner);
        d3 supertypes = captured.supertypesComputation != null ? new d3(captured, refiner, (byte) 26) : null;
        NewCapturedTypeConstructor original = captured.original;
        // The new constructor points at the first constructor in the chain, not at an intermediate
        // one, so refining a refined type still links back to the same original.
        NewCapturedTypeConstructor base = original == null ? captured : original;
        // Capture status, delegate, attributes and nullability carry over. Flags 32 again leaves
        // them unchanged and resets capturedFromRaw to false.
        return new CapturedTypeImpl(this.captureStatus, new NewCapturedTypeConstructor(projection, supertypes, base, captured.typeParameter), this.delegate, this.attributes, this.nullable, 32);
    }

    public CapturedTypeImpl(CaptureStatus captureStatus, NewCapturedTypeConstructor captured, UnwrappedType delegate, TypeAttributes attributes, boolean nullable, boolean capturedFromRaw) {
        super();
        // These getClass calls throw NullPointerException for a null status, constructor or
        // attributes; delegate is not checked and may be null.
        captureStatus.getClass();
        captured.getClass();
        attributes.getClass();
        this.captureStatus = captureStatus;
        this.captured = captured;
        this.delegate = delegate;
        this.attributes = attributes;
        this.nullable = nullable;
        this.capturedFromRaw = capturedFromRaw;
    }
}
