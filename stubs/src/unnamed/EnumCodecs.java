/* Stand-in for kotlinx.serialization's enum serializer factory under the name SerializerProvider uses: hands on to kotlinx. */
package unnamed;

import java.lang.annotation.Annotation;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.EnumsKt;

public final class EnumCodecs {
    private EnumCodecs() {
    }

    /** createAnnotatedEnumSerializer: each value under the serial name at its position. */
    public static <T extends Enum<T>> KSerializer<T> annotatedEnum(String serialName, T[] values, String[] names, Annotation[][] entryAnnotations) {
        return EnumsKt.createAnnotatedEnumSerializer(serialName, values, names, entryAnnotations, null);
    }
}
