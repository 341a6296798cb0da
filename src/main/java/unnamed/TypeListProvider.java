/*
 * Lazily produces type information for a reflected property, with the mode byte choosing what.
 * Mode 0 calls PropertyChecks.requireSupported and returns an empty list. Mode 1 does the same
 * when isUnsupported reports true, and otherwise returns the property's type arguments. Mode 2
 * converts the backing Java field's generic type, and any other mode wraps the property in a
 * LazyPropertyType.
 */
package unnamed;

import java.lang.reflect.Type;
import java.util.List;
import kotlin.jvm.functions.Function0;

public final class TypeListProvider implements Function0 {
    public final byte mode;
    public final ReflectedProperty property;

    public TypeListProvider(ReflectedProperty property, byte mode) {
        this.mode = mode;
        this.property = property;
    }

    @Override
    public final Object invoke() {
        byte mode = this.mode;
        List list = NoItems.INSTANCE;
        ReflectedProperty property = this.property;
        switch (mode){
            case 0:
                PropertyChecks.requireSupported(property);
                return list;

            case 1:
                if (PropertyChecks.isUnsupported(property)) {
                    PropertyChecks.requireSupported(property);
                } else {
                    list = property.typeArguments();
                }
                return list;

            case 2:
                Type genericType = property.javaField().getGenericType();
                return TypeConverter.convert(genericType, NoEntries.INSTANCE, null, false, false, null, 30);

            default:
                return new LazyPropertyType(property);
        }
    }
}
