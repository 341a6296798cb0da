/*
 * Serializable base for auth provider configs, holding an optional provider name. Its descriptor
 * is built lazily by SerializerProvider id 11, and write$Self$auth_kt writes the name as element
 * 0.
 */
package unnamed;

import io.github.jan.supabase.auth.providers.builtin.DefaultAuthProvider$Config$Companion;

import kotlin.Lazy;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeEncoder;

@Serializable
public abstract class ProviderConfig {

    public static final DefaultAuthProvider$Config$Companion Companion = new DefaultAuthProvider$Config$Companion();
    public static final Lazy descriptor;
    public String providerName;

    static {
        SerializerProvider thunk = new SerializerProvider((byte) 11);
        descriptor = Lazies.create(LazyMode.PUBLICATION, thunk);
    }

    public ProviderConfig() {
    }

    public ProviderConfig(String providerName, int seenFields) {
        // Bit 0 of seenFields marks whether the name was present in decoded input; for example,
        // seenFields 0 leaves providerName null even when a value is passed.
        if ((seenFields & 1) == 0) {
            this.providerName = null;
        } else {
            this.providerName = providerName;
        }
    }

    public static final void write$Self$auth_kt(ProviderConfig providerConfig, CompositeEncoder output, SerialDescriptor serialDescriptor) {
        String name = providerConfig.providerName;
        // A null name is written only when the encoder asks for default values to be encoded.
        if (output.shouldEncodeElementDefault(serialDescriptor, 0) || name != null) {
            output.encodeNullableSerializableElement(serialDescriptor, 0, TextCodec.INSTANCE, name);
        }
    }
}
