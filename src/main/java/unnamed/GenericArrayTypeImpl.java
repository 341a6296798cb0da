package unnamed;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.Collection;

import kotlin.collections.CollectionsKt;

/**
 * Wraps a Type that must be an array, either a GenericArrayType or an array Class; anything else
 * throws.
 */
public final class GenericArrayTypeImpl extends xg4 {
    public final xg4 componentType;
    public final Type type;

    public GenericArrayTypeImpl(Type type) {
        xg4 component;
        this.type = type;
        if (type instanceof GenericArrayType) {
            Type genericComponentType = ((GenericArrayType) type).getGenericComponentType();
            genericComponentType.getClass();
            // Component classification: primitive Class to vg4, nested array to another
            // GenericArrayTypeImpl, wildcard to ah4, anything else to ng4.
            if (!(genericComponentType instanceof Class) || !((Class) genericComponentType).isPrimitive()) {
                if (!(genericComponentType instanceof GenericArrayType) && (!(genericComponentType instanceof Class) || !((Class) genericComponentType).isArray())) {
                    component = genericComponentType instanceof WildcardType ? new ah4((WildcardType) genericComponentType) : new ng4(genericComponentType);
                } else {
                    // Recurses once per dimension, e.g. int[][] wraps int[], whose component is
                    // vg4 for int.
                    component = new GenericArrayTypeImpl(genericComponentType);
                }
            } else {
                component = new vg4((Class) genericComponentType);
            }
        } else if ((type instanceof Class) && ((Class) type).isArray()) {
            Class cls = (Class) type;
            Class<?> componentType = cls.getComponentType();
            componentType.getClass();
            if (componentType.isPrimitive()) {
                component = new vg4(cls.getComponentType());
            } else {
                // A Class is never a GenericArrayType or WildcardType, so only isArray can pick
                // the recursive branch here and ng4 is the other result.
                if (!((Object) componentType instanceof GenericArrayType) && !componentType.isArray()) {
                    component = (Object) componentType instanceof WildcardType ? new ah4((WildcardType) (Object) componentType) : new ng4(componentType);
                } else {
                    component = new GenericArrayTypeImpl(componentType);
                }
            }
        } else {
            // Plain classes and other Type kinds are rejected here.
            throw new IllegalArgumentException("Not an array type (" + String.valueOf(type.getClass()) + "): " + type);
        }
        this.componentType = component;
    }

    @Override 
    public final Collection getAnnotations() {
        return CollectionsKt.emptyList();
    }

    @Override 
    public final Type getType() {
        return this.type;
    }
}
