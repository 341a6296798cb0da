/*
 * Reads and writes VectorBucket objects for kotlinx.serialization as a three-element structure:
 * vectorBucketName, then creationTime and encryptionConfiguration, which are both nullable and
 * optional. The static descriptor fixes element names and indices, and childSerializers gives the
 * matching serializer for each index. deserialize and serialize use the same indices 0, 1 and 2,
 * so changing an element means keeping all of them in step. creationTime goes through
 * UnixTimestampSerializer.
 */
package unnamed;

import io.github.jan.supabase.storage.vectors.bucket.EncryptionConfiguration;
import io.github.jan.supabase.storage.vectors.bucket.VectorBucket;

import kotlin.time.Instant;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class VectorBucketSerializer implements GeneratedSerializer<Object> {

    /**
     * INSTANCE is declared before the static block, so it is already set when the descriptor is
     * built with it.
     */
    public static final VectorBucketSerializer INSTANCE = new VectorBucketSerializer();

    private static final SerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor descriptorBuilder = new PluginGeneratedSerialDescriptor("io.github.jan.supabase.storage.vectors.bucket.VectorBucket", INSTANCE, 3);
        // The flag marks an element as optional: only vectorBucketName must be present in the
        // input.
        descriptorBuilder.addElement("vectorBucketName", false);
        descriptorBuilder.addElement("creationTime", true);
        descriptorBuilder.addElement("encryptionConfiguration", true);
        descriptor = descriptorBuilder;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // getNullable lets these two fields hold null; the array order must match the element
        // indices 0 to 2.
        KSerializer creationTimeSerializer = BuiltinSerializersKt.getNullable(UnixTimestampSerializer.INSTANCE);
        KSerializer encryptionSerializer = BuiltinSerializersKt.getNullable(EncryptionConfiguration.Companion.serializer());
        return new KSerializer[]{StringSerializer.INSTANCE, creationTimeSerializer, encryptionSerializer};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder input = decoder.beginStructure(serialDescriptor);
        boolean reading = true;
        String name = null;
        Instant creationTime = null;
        EncryptionConfiguration encryption = null;
        // Bit 1 marks the name, 2 creationTime and 4 encryptionConfiguration: a name alone gives
        // 1, and all three give 7.
        int seen = 0;
        while (reading) {
            int index = input.decodeElementIndex(serialDescriptor);
            // -1 is the end-of-structure marker; until then, elements may come in any order.
            if (index == -1) {
                reading = false;
            } else if (index == 0) {
                name = input.decodeStringElement(serialDescriptor, 0);
                seen |= 1;
            } else if (index == 1) {
                // The current value is passed as the previous one, so a repeated element hands the
                // decoder what was read before.
                creationTime = (Instant) input.decodeNullableSerializableElement(serialDescriptor, 1, UnixTimestampSerializer.INSTANCE, creationTime);
                seen |= 2;
            } else {
                // An index outside 0 to 2 throws UnknownFieldException.
                if (index != 2) {
                    throw new UnknownFieldException(index);
                }
                encryption = (EncryptionConfiguration) input.decodeNullableSerializableElement(serialDescriptor, 2, EncryptionConfiguration.Companion.serializer(), encryption);
                seen |= 4;
            }
        }
        input.endStructure(serialDescriptor);
        // Elements that never arrived are passed as null, along with the seen mask.
        return new VectorBucket(seen, name, creationTime, encryption);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        VectorBucket vectorBucket = (VectorBucket) value;
        // A null bucket fails here, before the structure is opened.
        vectorBucket.getClass();
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder output = encoder.beginStructure(serialDescriptor);
        output.encodeStringElement(serialDescriptor, 0, vectorBucket.vectorBucketName);
        // creationTime is written only when the encoder asks for defaults or the value is non-null.
        if (output.shouldEncodeElementDefault(serialDescriptor, 1) || vectorBucket.creationTime != null) {
            output.encodeNullableSerializableElement(serialDescriptor, 1, UnixTimestampSerializer.INSTANCE, vectorBucket.creationTime);
        }
        // The same rule applies here: a null encryptionConfiguration is skipped unless the encoder asks
        // for defaults.
        if (output.shouldEncodeElementDefault(serialDescriptor, 2) || vectorBucket.encryptionConfiguration != null) {
            output.encodeNullableSerializableElement(serialDescriptor, 2, EncryptionConfiguration.Companion.serializer(), vectorBucket.encryptionConfiguration);
        }
        // Closes the structure that beginStructure opened; serialize and deserialize both pair
        // these calls.
        output.endStructure(serialDescriptor);
    }
}
