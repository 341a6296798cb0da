package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class CapturedTypeImpl extends uz4 implements e30 {
    public final ds5 delegate;
    public final in5 attributes;
    public final boolean nullable;
    public final boolean capturedFromRaw;
    public final t20 typeConstructor;
    public final fh3 captured;

    // Bit 8 of flags selects the default attributes, bit 16 forces a non-nullable type.
    public CapturedTypeImpl(t20 typeConstructor, fh3 captured, ds5 delegate, in5 attributes, boolean nullable, int flags) {
        // Other flag bits are ignored, and capturedFromRaw is always false on this path.
        this(typeConstructor, captured, delegate, (flags & 8) != 0 ? in5.p : attributes, (flags & 16) != 0 ? false : nullable, false);
    }

    @Override
    public final List getParameters() {
        return CollectionsKt.emptyList();
    }

    @Override
    public final n83 getMemberScope() {
        return dc1.a(yb1.CAPTURED_TYPE_SCOPE, true, new String[0]);
    }

    @Override
    public final ds5 refine(to2 refiner) {
        return refineInternal(refiner);
    }

    @Override
    public final in5 getAttributes() {
        return this.attributes;
    }

    @Override
    public final nn5 getConstructor() {
        return this.captured;
    }

    @Override
    public final boolean isMarkedNullable() {
        return this.nullable;
    }

    @Override
    public final ds5 replaceAttributes(in5 attributes) {
        return copyWithAttributes(attributes);
    }

    @Override
    public final ds5 withNullability(boolean nullable) {
        // Flag 32 sets neither bit 8 nor bit 16, so attributes and nullable pass through, but
        // capturedFromRaw resets to false.
        return new CapturedTypeImpl(this.typeConstructor, this.captured, this.delegate, this.attributes, nullable, 32);
    }

    @Override
    public final uz4 copyWithNullability(boolean nullable) {
        return new CapturedTypeImpl(this.typeConstructor, this.captured, this.delegate, this.attributes, nullable, 32);
    }

    @Override
    public final uz4 copyWithAttributes(in5 attributes) {
        attributes.getClass();
        // Only this copy keeps capturedFromRaw from the current instance.
        return new CapturedTypeImpl(this.typeConstructor, this.captured, this.delegate, attributes, this.nullable, this.capturedFromRaw);
    }

    @Override
    public final CapturedTypeImpl refineInternal(to2 refiner) {
        fh3 captured = this.captured;
        // The projection is refined; a new supertypes source is made only when captured.o is
        // non-null.
        oo5 projection = captured.n.d(refiner);
        d3 supertypes = captured.o != null ? new d3(captured, refiner, (byte) 26) : null;
        fh3 original = captured.p;
        // base always points at the first captured value, so repeated refinement never chains
        // originals.
        fh3 base = original == null ? captured : original;
        // The refined copy keeps nullable and attributes but resets capturedFromRaw.
        return new CapturedTypeImpl(this.typeConstructor, new fh3(projection, supertypes, base, captured.q), this.delegate, this.attributes, this.nullable, 32);
    }

    public CapturedTypeImpl(t20 typeConstructor, fh3 captured, ds5 delegate, in5 attributes, boolean nullable, boolean capturedFromRaw) {
        super();
        // Null-checks the three required arguments; delegate is not checked.
        typeConstructor.getClass();
        captured.getClass();
        attributes.getClass();
        this.typeConstructor = typeConstructor;
        this.captured = captured;
        this.delegate = delegate;
        this.attributes = attributes;
        this.nullable = nullable;
        this.capturedFromRaw = capturedFromRaw;
    }
}
