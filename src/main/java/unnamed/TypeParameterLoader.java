/*
 * Lazy descriptor for a Java type parameter read through reflection, named after the type variable
 * and always invariant, with annotations taken lazily from the same parameter. computeBounds turns
 * the variable's declared bounds into Kotlin types and falls back to a flexible Any to Any? bound
 * when none remain. substituteBounds then enhances each bound with qualifiers computed by a
 * BoundsEnhancement, unless the bound contains a type matching TypeFlags.PREDICATE.
 */
package unnamed;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class TypeParameterLoader extends AbstractLazyTypeParameterDescriptor {

    public final LazyJavaResolverContext owner;

    public final ReflectJavaTypeParameter javaTypeParameter;

    public TypeParameterLoader(LazyJavaResolverContext owner, ReflectJavaTypeParameter javaTypeParameter, int i, ContainingDeclaration containing) {
        super(i, new LazyJavaAnnotations(owner, javaTypeParameter, false), containing, ((JavaResolverComponents) owner.components).storageManager, Names.identifier(javaTypeParameter.typeVariable.getName()), Variance.INVARIANT, false);
        this.owner = owner;
        this.javaTypeParameter = javaTypeParameter;
    }

    @Override
    public final List substituteBounds(List bounds) {
        LazyJavaResolverContext x = this.owner;
        Object containingDeclaration = x.components;
        ArrayList list = new ArrayList(Iterables.collectionSizeOrDefault(bounds, 10));
        for (KotlinType it : (List<KotlinType>) bounds) {
            TypeFlags predicate = TypeFlags.PREDICATE;
            it.getClass();
            // Bounds containing a type that matches the predicate skip enhancement and are kept as
            // they are.
            if (!TypeUtils.contains(it, predicate, null)) {
                QualifierLookup qualifiers = new BoundsEnhancement(this, false, x, TypeUsage.TYPE_PARAMETER_BOUNDS, false).computeQualifiers(it, EmptyList.INSTANCE, null, false);
                KotlinType p = (Resolved) SignatureEnhancement.enhanceType(it.unwrap(), qualifiers, 0, false).type;
                // If enhancement gives no type, the original bound stays, so the result has one
                // entry per input bound, in the same order.
                if (p != null) {
                    it = p;
                }
            }
            list.add(it);
        }
        return list;
    }

    @Override
    public final List computeBounds() {
        Type[] bounds = this.javaTypeParameter.typeVariable.getBounds();
        bounds.getClass();
        ArrayList list = new ArrayList(bounds.length);
        List list1 = list;
        for (Type type : bounds) {
            list.add(new JavaClassType(type));
        }
        JavaClassType single = (JavaClassType) CollectionsKt.singleOrNull(list1);
        // A single bound of exactly Object, which reflection reports for a plain <T>, is dropped
        // and treated like no bound.
        if (Intrinsics.areEqual(single != null ? single.reflectType : null, Object.class)) {
            list1 = EmptyList.INSTANCE;
        }
        boolean empty = list1.isEmpty();
        LazyJavaResolverContext x = this.owner;
        // With no bounds left, the parameter gets one flexible bound from Any to Any?.
        if (empty) {
            return CollectionsKt.listOf(KotlinTypeFactory.flexibleType(((JavaResolverComponents) x.components).module.builtIns.getAnyType(), ((JavaResolverComponents) x.components).module.builtIns.getNullableAnyType()));
        }
        ArrayList list2 = new ArrayList(Iterables.collectionSizeOrDefault(list1, 10));
        for (JavaClassType it : (List<JavaClassType>) list1) {
            // Each remaining bound, such as both Number and Comparable in <T extends Number &
            // Comparable<T>>, is transformed with common-usage attributes tied to this parameter.
            list2.add(((JavaTypeResolver) x.typeResolver).transformJavaType(it, JavaTypeAttributes.toAttributes(TypeUsage.COMMON, false, this, 3)));
        }
        return list2;
    }
}
