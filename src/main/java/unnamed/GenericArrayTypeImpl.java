/*
 * Wraps a reflected Java array type, which must be either a GenericArrayType or an array Class.
 * The constructor eagerly builds a ReflectJavaType for the component, recursing once per dimension
 * of multidimensional arrays. Any other type is rejected at construction. getType returns the
 * reflected type exactly as given, and annotations are always empty.
 */
package unnamed;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.Collection;

import kotlin.collections.CollectionsKt;

public final class GenericArrayTypeImpl extends ReflectJavaType {
    public final ReflectJavaType componentType;
    public final Type type;

    public GenericArrayTypeImpl(Type type) {
        ReflectJavaType component;
        // The type is stored before validation, but the constructor throws for non-array types, so
        // no instance exists for them.
        this.type = type;
        if (type instanceof GenericArrayType) {
            Type genericComponentType = ((GenericArrayType) type).getGenericComponentType();
            genericComponentType.getClass();
            // Component classification: primitive Class to ReflectJavaPrimitiveType, nested array to another
            // GenericArrayTypeImpl, wildcard to ReflectJavaWildcardType, anything else to ReflectJavaClassifierType.
            if (!(genericComponentType instanceof Class) || !((Class) genericComponentType).isPrimitive()) {
                if (!(genericComponentType instanceof GenericArrayType) && (!(genericComponentType instanceof Class) || !((Class) genericComponentType).isArray())) {
                    component = genericComponentType instanceof WildcardType ? new ReflectJavaWildcardType((WildcardType) genericComponentType) : new ReflectJavaClassifierType(genericComponentType);
                } else {
                    // Recurses once per dimension, e.g. int[][] wraps int[], whose component is
                    // ReflectJavaPrimitiveType for int.
                    component = new GenericArrayTypeImpl(genericComponentType);
                }
            } else {
                component = new ReflectJavaPrimitiveType((Class) genericComponentType);
            }
        } else if ((type instanceof Class) && ((Class) type).isArray()) {
            // This branch handles plain array classes such as String[].class, whose component is
            // read with getComponentType rather than a generic component.
            Class cls = (Class) type;
            Class<?> componentType = cls.getComponentType();
            componentType.getClass();
            if (componentType.isPrimitive()) {
                // For example, int[].class yields a ReflectJavaPrimitiveType for int.
                component = new ReflectJavaPrimitiveType(cls.getComponentType());
            } else {
                // A Class is never a GenericArrayType or WildcardType, so only isArray can pick
                // the recursive branch here and ReflectJavaClassifierType is the other result.
                if (!((Object) componentType instanceof GenericArrayType) && !componentType.isArray()) {
                    component = (Object) componentType instanceof WildcardType ? new ReflectJavaWildcardType((WildcardType) (Object) componentType) : new ReflectJavaClassifierType(componentType);
                } else {
                    component = new GenericArrayTypeImpl(componentType);
                }
            }
        } else {
            // Reached for any non-array type, such as String.class or a parameterized type; the
            // message includes the type's runtime class.
            throw new IllegalArgumentException("Not an array type (" + String.valueOf(type.getClass()) + "): " + type);
        }
        this.componentType = component;
    }

    @Override 
    public final Collection getAnnotations() {
        // No annotations are read from the reflected type, so callers always get an empty list.
        return CollectionsKt.emptyList();
    }

    @Override 
    public final Type getType() {
        return this.type;
    }
}
