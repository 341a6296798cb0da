package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

/**
 * Serializer for VectorBucket with three elements. Element indices 0 to 2 must match
 * childSerializers, deserialize and serialize.
 */
public final class VectorBucketSerializer implements br1 {

    public static final VectorBucketSerializer INSTANCE = new VectorBucketSerializer();

    private static final SerialDescriptor descriptor;

    static {
        c24 descriptorBuilder = new c24("io.github.jan.supabase.storage.vectors.bucket.VectorBucket", INSTANCE, 3);
        // The first k argument is false only for vectorBucketName; the other two pass true.
        descriptorBuilder.k("vectorBucketName", false);
        descriptorBuilder.k("creationTime", true);
        descriptorBuilder.k("encryptionConfiguration", true);
        descriptor = descriptorBuilder;
    }

    @Override
    public final KSerializer[] childSerializers() {
        KSerializer creationTimeSerializer = pq0.G(hr5.a);
        KSerializer encryptionSerializer = pq0.G(ga1.a);
        // Array order must follow the element indices: name, creationTime,
        // encryptionConfiguration.
        return new KSerializer[]{i75.a, creationTimeSerializer, encryptionSerializer};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        kf0 input = decoder.b(serialDescriptor);
        boolean reading = true;
        String name = null;
        e82 creationTime = null;
        ha1 encryption = null;
        // Each field read sets its own bit (1, 2, 4), and VectorBucket receives the mask. For
        // example, name plus encryption gives 5.
        int seen = 0;
        while (reading) {
            int index = input.o(serialDescriptor);
            // An index of -1 ends the loop.
            if (index == -1) {
                reading = false;
            } else if (index == 0) {
                name = input.k(serialDescriptor, 0);
                seen |= 1;
            } else if (index == 1) {
                creationTime = (e82) input.r(serialDescriptor, 1, hr5.a, creationTime);
                seen |= 2;
            } else {
                // For an index outside 0 to 2, bk0.b is called and null is returned.
                if (index != 2) {
                    bk0.b(index);
                    return null;
                }
                encryption = (ha1) input.r(serialDescriptor, 2, ga1.a, encryption);
                seen |= 4;
            }
        }
        input.c(serialDescriptor);
        return new VectorBucket(seen, name, creationTime, encryption);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        VectorBucket vectorBucket = (VectorBucket) value;
        vectorBucket.getClass();
        SerialDescriptor serialDescriptor = descriptor;
        lf0 output = encoder.b(serialDescriptor);
        // The name is written unconditionally.
        output.E(serialDescriptor, 0, vectorBucket.vectorBucketName);
        // creationTime is written only when A returns true or the value is non-null.
        if (output.A(serialDescriptor) || vectorBucket.creationTime != null) {
            output.F(serialDescriptor, 1, hr5.a, vectorBucket.creationTime);
        }
        // The same rule applies here: a null encryptionConfiguration is skipped unless A returns
        // true.
        if (output.A(serialDescriptor) || vectorBucket.encryptionConfiguration != null) {
            output.F(serialDescriptor, 2, ga1.a, vectorBucket.encryptionConfiguration);
        }
        output.c(serialDescriptor);
    }
}
