/*
 * Erases Kotlin types into raw forms. A type parameter is replaced by its erased upper bound and
 * processed again; a class type has its lower and upper bounds mapped separately with matching
 * attributes. computeBoundedType returns the mapped bound with a flag that is true only when it
 * rebuilt arguments from projections. flexibleBound then joins the bounds into a RawTypeImpl when
 * either flag is true, else into a plain flexible type.
 */
package unnamed;

import java.util.ArrayList;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public final class FlexibleTypeMapper extends TypeSubstitution {
    /**
     * Attributes for the lower and upper bounds, built once from COMMON usage with only the
     * flexibility changed; each is passed to computeBoundedType for its side.
     */
    public static final JavaTypeAttributes lowerBoundAttributes;
    public static final JavaTypeAttributes upperBoundAttributes;
    /**
     * Erases type parameters to their upper bounds; shared by the type-parameter branch and by
     * every projection computed for a class type.
     */
    public final TypeParameterUpperBoundEraser typeParameterUpperBoundEraser = new TypeParameterUpperBoundEraser(new RawProjectionComputer((byte) 26));

    static {
        TypeUsage typeUsage = TypeUsage.COMMON;
        lowerBoundAttributes = JavaTypeAttributes.copy(JavaTypeAttributes.toAttributes(typeUsage, false, null, 5), JavaTypeFlexibility.FLEXIBLE_LOWER_BOUND, false, null, null, 61);
        upperBoundAttributes = JavaTypeAttributes.copy(JavaTypeAttributes.toAttributes(typeUsage, false, null, 5), JavaTypeFlexibility.FLEXIBLE_UPPER_BOUND, false, null, null, 61);
    }

    @Override
    public final TypeProjection get(KotlinType kotlinType) {
        // Wraps the erased form of the type in a projection, using fresh COMMON attributes on
        // every call.
        return new TypeProjectionImpl(flexibleBound(kotlinType, new JavaTypeAttributes(TypeUsage.COMMON, false, false, null, 62)));
    }

    public final KotlinType flexibleBound(KotlinType kotlinType, JavaTypeAttributes typeAttributes) {
        ClassifierDescriptor declarationDescriptor = kotlinType.getConstructor().getDeclarationDescriptor();

        // A type parameter becomes its erased upper bound, which is mapped again with the caller's
        // attributes; a bound that is itself a parameter keeps unwinding this way.
        if (declarationDescriptor instanceof TypeParameterDescriptor) {
            KotlinType mappedUpperBound = this.typeParameterUpperBoundEraser.getErasedUpperBound((TypeParameterDescriptor) declarationDescriptor,
                    JavaTypeAttributes.copy(typeAttributes, null, true, null, null, 59));
            return flexibleBound(mappedUpperBound, typeAttributes);
        }

        if (declarationDescriptor instanceof ClassDescriptor) {
            ClassDescriptor classDescriptor = (ClassDescriptor) declarationDescriptor;

            // Both bounds must be classes: an upper bound with any other classifier ends in
            // IllegalStateException naming both descriptors.
            ClassifierDescriptor upperBoundDeclarationRaw = CommonUtils.upperBound(kotlinType).getConstructor().getDeclarationDescriptor();

            if (!(upperBoundDeclarationRaw instanceof ClassDescriptor)) {
                String message = "For some reason declaration for upper bound is not a class but \"" + upperBoundDeclarationRaw + "\" while for lower it\'s \"" + classDescriptor + '\"';
                throw new IllegalStateException(message.toString());
            }

            ClassDescriptor upperBoundClassDescriptor = (ClassDescriptor) upperBoundDeclarationRaw;

            // The lower bound is built against this declaration and the upper against its own,
            // each with its static attributes; only the lower flag is kept in a local.
            Pair lowerBoundSimpleTypeComputation = this.computeBoundedType(CommonUtils.lowerBound(kotlinType), classDescriptor, FlexibleTypeMapper.lowerBoundAttributes);
            SimpleType lowerBound = (SimpleType) lowerBoundSimpleTypeComputation.getFirst();
            boolean keepIdentity = ((Boolean) lowerBoundSimpleTypeComputation.getSecond()).booleanValue();

            Pair upperBoundSimpleTypeComputation = this.computeBoundedType(CommonUtils.upperBound(kotlinType), upperBoundClassDescriptor, FlexibleTypeMapper.upperBoundAttributes);
            SimpleType upperBound = (SimpleType) upperBoundSimpleTypeComputation.getFirst();

            // If either side was rebuilt from projections the pair becomes a RawTypeImpl; if
            // neither was, e.g. both bounds have no type parameters, it stays a plain flexible
            // type.
            if (keepIdentity || ((Boolean) upperBoundSimpleTypeComputation.getSecond()).booleanValue()) {
                return new RawTypeImpl(lowerBound, upperBound);
            }

            return KotlinTypeFactory.flexibleType(lowerBound, upperBound);
        }

        // Any other classifier, null included since instanceof fails on null, goes to Checks.fail;
        // the null return only follows that call.
        Checks.fail(declarationDescriptor, "Unexpected declaration kind: ");
        return null;
    }

    public final Pair computeBoundedType(SimpleType originalType, ClassDescriptor declaration, JavaTypeAttributes typeAttributes) {
        // A type without parameters has nothing to erase and comes back unchanged with false.
        if (originalType.getConstructor().getParameters().isEmpty()) {
            return new Pair(originalType, Boolean.FALSE);
        }

        // A dynamic type keeps its constructor, annotations and nullability; only its first
        // argument is mapped through flexibleBound, keeping its variance, and the flag stays
        // false.
        if (DynamicTypesKt.isDynamic(originalType)) {
            TypeProjection argumentToDynamicLower = (TypeProjection) originalType.getArguments().get(0);
            Variance dynamicArgumentVariance = argumentToDynamicLower.getVariance();
            KotlinType argumentToDynamicType = argumentToDynamicLower.getType();

            SimpleType rawBound = KotlinTypeFactory.simpleType(
                    originalType.getAnnotations(),
                    originalType.getConstructor(),
                    CollectionsKt.listOf(new TypeProjectionImpl(flexibleBound(argumentToDynamicType, typeAttributes), dynamicArgumentVariance)),
                    originalType.isMarkedNullable());

            return new Pair(rawBound, Boolean.FALSE);
        }

        // Error types become an ERROR_RAW_TYPE error named by the constructor's text, again with
        // false.
        if (ErrorChecks.isErrorType(originalType)) {
            ErrorType errorType = ErrorTypes.create(ErrorTypeKind.ERROR_RAW_TYPE, new String[]{originalType.getConstructor().toString()});
            return new Pair(errorType, Boolean.FALSE);
        }

        MemberScope memberScope = declaration.getScope(this);
        Annotations annotations = originalType.getAnnotations();

        TypeConstructor typeConstructor = declaration.getTypeConstructor();

        Iterable parameters = declaration.getTypeConstructor().getParameters();
        // One projection per declared parameter, each from that parameter's erased upper bound
        // under the given attributes; e.g. a class with two parameters always gets two
        // projections, whatever arguments the original type had.
        ArrayList result = new ArrayList(IterableUtils.collectionSizeOrDefault(parameters, 10));

        for (TypeParameterDescriptor typeParameter : (Iterable<TypeParameterDescriptor>) parameters) {
            result.add(RawProjectionComputer.computeProjection(typeParameter, typeAttributes,
                    this.typeParameterUpperBoundEraser,
                    this.typeParameterUpperBoundEraser.getErasedUpperBound(typeParameter, typeAttributes)));
        }

        // The result takes the declaration's constructor and member scope with the original
        // annotations and nullability; the ScopeFactory receives this mapper and the same inputs.
        SimpleType typeWithScope = KotlinTypeFactory.simpleTypeWithScope(
                annotations,
                typeConstructor,
                result, originalType.isMarkedNullable(), memberScope, new ScopeFactory(declaration, this, originalType, typeAttributes));

        return new Pair(typeWithScope, Boolean.TRUE);
    }
}
