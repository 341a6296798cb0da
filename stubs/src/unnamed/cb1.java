/* Stand-in for kotlinx.serialization's EnumSerializer under its obfuscated name: hands on to the library's. */
package unnamed;

import kotlinx.serialization.internal.EnumSerializer;

public final class cb1 extends SerializerOf {
    @SuppressWarnings({"unchecked", "rawtypes"})
    public cb1(String serialName, Enum[] values) {
        super(new EnumSerializer(serialName, values));
    }
}
