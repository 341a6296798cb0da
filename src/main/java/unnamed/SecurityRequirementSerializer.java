/*
 * Serializer for the ktor OpenAPI Security class, which has one element, requirements, whose
 * serializer is read lazily from Security.serializers[0]. The static block builds the single
 * shared instance and its descriptor and registers requirements as non-optional. serialize opens a
 * structure, writes the list as element 0 and closes it. deserialize reads element indices until
 * the decoder signals the end, recording in a mask whether requirements was seen. It then passes
 * that mask and the list to the Security constructor.
 */
package unnamed;

import io.ktor.openapi.Security;

import java.util.List;

import kotlin.Lazy;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class SecurityRequirementSerializer implements GeneratedSerializer<Object> {

    public static final SecurityRequirementSerializer instance;
    private static final SerialDescriptor descriptor;

    static {
        SecurityRequirementSerializer securityRequirementSerializer = new SecurityRequirementSerializer();
        instance = securityRequirementSerializer;
        PluginGeneratedSerialDescriptor secDesc = new PluginGeneratedSerialDescriptor("io.ktor.openapi.Security", securityRequirementSerializer, 1);
        secDesc.addElement("requirements", false);
        descriptor = secDesc;
    }

    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[]{(KSerializer) Security.serializers[0].getValue()};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDesc = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(serialDesc);
        Lazy[] lazyArr = Security.serializers;
        boolean z = true;
        int i = 0;
        List list = null;
        while (z) {
            int decodeElementIndex = beginStructure.decodeElementIndex(serialDesc);
            // -1 is the decoder's end-of-structure signal.
            if (decodeElementIndex == -1) {
                z = false;
            } else if (decodeElementIndex == 0) {
                // The previous list is passed back in so the decoder can build on it; if index 0
                // repeats, the last result is kept.
                list = (List) beginStructure.decodeSerializableElement(serialDesc, 0, (KSerializer) lazyArr[0].getValue(), list);
                i = 1;
            } else {
                // Any other index goes to Errors.unknownIndex, after which null is returned.
                Errors.unknownIndex(decodeElementIndex);
                return null;
            }
        }
        beginStructure.endStructure(serialDesc);
        // i is 1 only if requirements was read; an empty structure gives 0 and a null list.
        return new Security(i, list);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        Security value = (Security) obj;
        value.getClass();
        SerialDescriptor serialDesc = descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(serialDesc);
        beginStructure.encodeSerializableElement(serialDesc, 0, (KSerializer) Security.serializers[0].getValue(), value.requirements);
        beginStructure.endStructure(serialDesc);
    }
}
