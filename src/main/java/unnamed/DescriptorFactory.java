/*
 * Produces serializers and related objects on demand, choosing by the mode byte fixed at
 * construction; for most modes each create() call builds a new object. Most modes return list or
 * map serializers for OpenAPI model pieces, with string items or keys, many of them wrapping
 * ReferenceOr-aware CompositeSerializer instances. The rest return a PlatformFeature, a
 * kotlin.Unit descriptor, Options objects or companion serializers.
 */
package unnamed;

import android.os.Build;

import io.ktor.openapi.Header;
import io.ktor.openapi.JsonSchema;
import io.ktor.openapi.Parameter;
import io.ktor.openapi.ParameterType;
import io.ktor.openapi.PathItem;
import io.ktor.openapi.RequestBody;
import io.ktor.openapi.Response;
import io.ktor.openapi.SecuritySchemeIn;
import io.ktor.openapi.Tag;

import kotlin.collections.CollectionsKt;
import kotlinx.serialization.descriptors.SerialDescriptor;

public final class DescriptorFactory implements ValueFactory {
   public final byte mode;

   public DescriptorFactory(byte type) {
      this.mode = type;
   }

   /**
    * The serializer argument is not kept; this constructor only selects mode 6, the kotlin.Unit
    * descriptor.
    */
   public DescriptorFactory(ValueSerializer serializer) {
      this.mode = (byte)6;
   }

   @Override
   public final Object create() {
      // Stays null, and is returned as null, when mode 5 catches an exception.
      Object result = null;
      switch (this.mode) {
         case 0:
            // Modes 0 to 4 and mode 18 all produce the same SequenceSerializer over
            // TextSerializer.INSTANCE.
            return new SequenceSerializer(TextSerializer.INSTANCE, (byte)0);
         case 1:
            return new SequenceSerializer(TextSerializer.INSTANCE, (byte)0);
         case 2:
            return new SequenceSerializer(TextSerializer.INSTANCE, (byte)0);
         case 3:
            return new SequenceSerializer(TextSerializer.INSTANCE, (byte)0);
         case 4:
            return new SequenceSerializer(TextSerializer.INSTANCE, (byte)0);
         case 5:
            // Any exception while reading PlatformFeature.DEFAULT or Build.VERSION.RELEASE, or
            // while constructing PlatformFeature, is swallowed, so mode 5 yields null instead of
            // failing.
            try {
               Object platformDefault = PlatformFeature.DEFAULT;
               String release = Build.VERSION.RELEASE;
               result = new PlatformFeature();
            } catch (Exception e) {
            }

            return result;
         case 6: {
            StructureKinds objectKind = StructureKinds.OBJECT;
            SerialDescriptor[] typeParameters = new SerialDescriptor[0];
            // Builds an OBJECT-kind descriptor named kotlin.Unit with no elements and no
            // annotations, after checks that reject a blank name and the CLASS kind.
            if (!StringFunctions.isBlank("kotlin.Unit")) {
               if (objectKind != StructureKinds.CLASS) {
                  DescriptorBuilder builder = new DescriptorBuilder("kotlin.Unit");
                  builder.annotations = CollectionsKt.emptyList();
                  result = new BuiltDescriptor("kotlin.Unit", objectKind, builder.elementNames.size(), ArrayFunctions.toList(typeParameters), builder);
               } else {
                  Checks.fail("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead");
               }
            } else {
               Checks.fail("Blank serial names are prohibited");
            }

            return result;
         }
         case 7:
            return new Options(new OptionsBuilder());
         case 8: {
            Object defaults = Options.DEFAULT;
            // Mode 8 wraps a default-built Options in an OptionsContainer, while mode 7 returns
            // the bare Options.
            return new OptionsContainer(new Options(new OptionsBuilder()));
         }
         case 9:
            return new SequenceSerializer(Tag.Companion.serializer(), (byte)0);
         case 10:
            // Modes 10 and 11 give a map from strings to ReferenceOr of Response through a kind-1
            // CompositeSerializer; mode 21 does the same for Header.
            return new KeyedSerializer(TextSerializer.INSTANCE, new CompositeSerializer(Response.Companion.serializer()), (byte)1);
         case 11:
            return new KeyedSerializer(TextSerializer.INSTANCE, new CompositeSerializer(Response.Companion.serializer()), (byte)1);
         case 12:
            // Modes 12 and 22 give a list of maps from strings to lists of strings.
            return new SequenceSerializer(new KeyedSerializer(TextSerializer.INSTANCE, new SequenceSerializer(TextSerializer.INSTANCE, (byte)0), (byte)1), (byte)0);
         case 13:
            return new SequenceSerializer(JsonSchema.Companion.serializer(), (byte)0);
         case 14:
            // Modes 14 to 16 and mode 24 map strings to a ValueSerializer((byte)0), the same kind
            // of serializer the default branch returns.
            return new KeyedSerializer(TextSerializer.INSTANCE, new ValueSerializer((byte)0), (byte)1);
         case 15:
            return new KeyedSerializer(TextSerializer.INSTANCE, new ValueSerializer((byte)0), (byte)1);
         case 16:
            return new KeyedSerializer(TextSerializer.INSTANCE, new ValueSerializer((byte)0), (byte)1);
         case 17:
            // Modes 17 and 26 return companion serializers directly instead of building a new
            // wrapper.
            return ParameterType.Companion.serializer();
         case 18:
            return new SequenceSerializer(TextSerializer.INSTANCE, (byte)0);
         case 19:
            return new SequenceSerializer(new CompositeSerializer(Parameter.Companion.serializer()), (byte)0);
         case 20:
            return new CompositeSerializer(RequestBody.Companion.serializer());
         case 21:
            return new KeyedSerializer(TextSerializer.INSTANCE, new CompositeSerializer(Header.Companion.serializer()), (byte)1);
         case 22:
            return new SequenceSerializer(new KeyedSerializer(TextSerializer.INSTANCE, new SequenceSerializer(TextSerializer.INSTANCE, (byte)0), (byte)1), (byte)0);
         case 23:
            return new SequenceSerializer(Tag.Companion.serializer(), (byte)0);
         case 24:
            return new KeyedSerializer(TextSerializer.INSTANCE, new ValueSerializer((byte)0), (byte)1);
         case 25:
            return new GenericElementSerializer();
         case 26:
            return SecuritySchemeIn.Companion.serializer();
         case 27:
            return new CompositeSerializer(JsonSchema.Companion.serializer());
         case 28:
            // Keys of this path map use KeySerializer.INSTANCE instead of TextSerializer.
            return new KeyedSerializer(KeySerializer.INSTANCE, PathItem.Companion.serializer(), (byte)1);
         // Any other mode, including negative values, falls back to ValueSerializer((byte)0).
         default:
            return new ValueSerializer((byte)0);
      }
   }
}
