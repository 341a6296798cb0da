/*
 * A single kotlinx.serialization serializer with three behaviors, chosen by the constructor and
 * stored in kind: 1 handles ReferenceOr values, 2 handles kotlin.Triple, and 0 delegates to a
 * contextual serializer looked up in the serializers module. The four Object fields hold different
 * things per kind, so each method switches on kind before casting them. For ReferenceOr, reading
 * goes through a JSON tree: objects carrying "$ref" or "$dynamicRef" become references, and
 * anything else is decoded with the wrapped value serializer. Writing emits the value directly or
 * as a one-field reference object.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import io.ktor.openapi.ReferenceOr;
import kotlin.Triple;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.json.JsonDecoder;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.modules.SerializersModule;

public final class CompositeSerializer implements KSerializer<Object> {
   /**
    * 1 = ReferenceOr, 2 = Triple, 0 = contextual; getDescriptor, serialize and deserialize all
    * branch on this value.
    */
   public final byte kind;
   public final Object firstSerializer;
   public final Object secondSerializer;
   public final Object thirdSerializer;
   public final SerialDescriptor descriptor;

   /**
    * Kind 1: firstSerializer is the value serializer, secondSerializer the contextual ReferenceOr
    * descriptor returned by getDescriptor, thirdSerializer the descriptor of a {"$ref": string}
    * object and descriptor that of a {"$dynamicRef": string} object.
    */
   public CompositeSerializer(KSerializer serializer) {
      this.kind = (byte)1;
      StructureKinds classKind = StructureKinds.CLASS;
      this.firstSerializer = serializer;
      this.secondSerializer = Descriptors.ofKind("io.ktor.openapi.ReferenceOr", SerialKinds.CONTEXTUAL, new SerialDescriptor[0]);
      SerialDescriptor[] refParameters = new SerialDescriptor[0];
      if (StringFunctions.isBlank("io.ktor.openapi.ReferenceOr.ref")) {
         Checks.fail("Blank serial names are prohibited");
         throw null;
      }
      DescriptorBuilder refBuilder = new DescriptorBuilder("io.ktor.openapi.ReferenceOr.ref");
      // This is element index 0 and the only element, which serialize writes with
      // encodeStringElement.
      refBuilder.element("$ref", TextSerializer.DESCRIPTOR, false);
      this.thirdSerializer = new BuiltDescriptor("io.ktor.openapi.ReferenceOr.ref", classKind, refBuilder.elementNames.size(), ArrayFunctions.toList(refParameters), refBuilder);
      SerialDescriptor[] dynamicRefParameters = new SerialDescriptor[0];
      if (StringFunctions.isBlank("io.ktor.openapi.ReferenceOr.dynamicRef")) {
         Checks.fail("Blank serial names are prohibited");
         throw null;
      }
      DescriptorBuilder dynamicRefBuilder = new DescriptorBuilder("io.ktor.openapi.ReferenceOr.dynamicRef");
      dynamicRefBuilder.element("$dynamicRef", TextSerializer.DESCRIPTOR, false);
      this.descriptor = new BuiltDescriptor("io.ktor.openapi.ReferenceOr.dynamicRef", classKind, dynamicRefBuilder.elementNames.size(), ArrayFunctions.toList(dynamicRefParameters), dynamicRefBuilder);
   }

   /**
    * Kind 2: the three fields are the serializers for the Triple's first, second and third
    * components, in that order.
    */
   public CompositeSerializer(KSerializer primitiveSerializer, KSerializer dynamicSerializer, KSerializer plainSerializer) {
      this.kind = (byte)2;
      this.firstSerializer = primitiveSerializer;
      this.secondSerializer = dynamicSerializer;
      this.thirdSerializer = plainSerializer;
      this.descriptor = Descriptors.ofClass("kotlin.Triple", new SerialDescriptor[0], new ElementsInitializer(this, (byte)6));
   }

   /**
    * Kind 0: firstSerializer is the class to look up, secondSerializer the fallback serializer
    * (possibly null), and thirdSerializer the type-argument serializers passed to getContextual.
    */
   public CompositeSerializer(ClassRef classType, BaseSerializer typeSerializer, KSerializer[] argSerializers) {
      this.kind = (byte)0;
      this.firstSerializer = classType;
      this.secondSerializer = typeSerializer;
      // Arrays.asList gives a fixed-size list backed by argSerializers, not a copy of it.
      List typeArguments = Arrays.asList(argSerializers);
      this.thirdSerializer = typeArguments;
      SerialDescriptor[] typeParameters = new SerialDescriptor[0];
      DescriptorInitializer initializer = new DescriptorInitializer(this, (byte)4);
      BuiltDescriptor contextual = Descriptors.ofKindWith("kotlinx.serialization.ContextualSerializer", SerialKinds.CONTEXTUAL, typeParameters, initializer);
      this.descriptor = new ContextualDescriptor(contextual, classType);
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      // Kind 1 reports the contextual ReferenceOr descriptor rather than either reference
      // descriptor, kind 2 the Triple class descriptor, and any other kind the contextual wrapper.
      switch (this.kind) {
         case 1:
            return (BuiltDescriptor)this.secondSerializer;
         case 2:
            return (BuiltDescriptor)this.descriptor;
      }

      return (ContextualDescriptor)this.descriptor;
   }

   @Override
   public final void serialize(Encoder encoder, Object value) {
      // The default label sits before case 0, but Java matches labels by value, so kind 0 still
      // reaches its own case and default handles kind 2.
      switch (this.kind) {
         case 1: {
            ReferenceOr referenceOrValue = (ReferenceOr)value;
            // A Value is written with the value serializer alone and no wrapper, so deserialize
            // can read it back as any non-reference JSON.
            if (referenceOrValue instanceof ReferenceOr.Value) {
               encoder.encodeSerializableValue((KSerializer)this.firstSerializer, ((ReferenceOr.Value)referenceOrValue).getValue());
            } else if (referenceOrValue instanceof ReferenceOr.Reference) {
               ReferenceOr.Reference reference = (ReferenceOr.Reference)referenceOrValue;
               BuiltDescriptor refDescriptor = (BuiltDescriptor)this.thirdSerializer;
               BuiltDescriptor dynamicRefDescriptor = (BuiltDescriptor)this.descriptor;
               String ref = reference.getRef();
               // The dynamic flag picks the object shape: a reference to "#/a" with dynamic true
               // is written as {"$dynamicRef": "#/a"}, otherwise as {"$ref": "#/a"}.
               if (reference.getDynamic()) {
                  CompositeEncoder composite = encoder.beginStructure(dynamicRefDescriptor);
                  composite.encodeStringElement(dynamicRefDescriptor, 0, ref);
                  composite.endStructure(dynamicRefDescriptor);
               } else {
                  CompositeEncoder composite = encoder.beginStructure(refDescriptor);
                  composite.encodeStringElement(refDescriptor, 0, ref);
                  composite.endStructure(refDescriptor);
               }
            } else {
               Branches.unreachable();
            }

            return;
         }
         default: {
            Triple triple = (Triple)value;
            BuiltDescriptor tripleDescriptor = (BuiltDescriptor)this.descriptor;
            CompositeEncoder composite = encoder.beginStructure(tripleDescriptor);
            // Components are written as elements 0, 1 and 2 of the Triple descriptor, matching the
            // indices that deserialize expects.
            composite.encodeSerializableElement(tripleDescriptor, 0, (KSerializer)this.firstSerializer, triple.getFirst());
            composite.encodeSerializableElement(tripleDescriptor, 1, (KSerializer)this.secondSerializer, triple.getSecond());
            composite.encodeSerializableElement(tripleDescriptor, 2, (KSerializer)this.thirdSerializer, triple.getThird());
            composite.endStructure(tripleDescriptor);
            return;
         }
         case 0: {
            // The module is taken from the encoder at call time, so the same serializer can
            // resolve differently under different modules.
            SerializersModule module = encoder.getSerializersModule();
            ClassRef classType = (ClassRef)this.firstSerializer;
            KSerializer registered = module.getContextual(classType, (List)this.thirdSerializer);
            // Encoding goes through the serializer the module registers for the class, else the
            // fallback given at construction. With neither, it fails with a not-registered error.
            KSerializer fallback = registered != null ? registered : (BaseSerializer)this.secondSerializer;
            if (fallback == null) {
               SerializerErrors.notRegistered(classType);
               throw null;
            }

            encoder.encodeSerializableValue(fallback, value);
            return;
         }
      }
   }

   @Override
   public final Object deserialize(Decoder decoder) {
      switch (this.kind) {
         case 1: {
            KSerializer valueSerializer = (KSerializer)this.firstSerializer;
            decoder.getSerializersModule();
            // The whole value is read as a JSON tree first, so this needs a decoder that can
            // produce a JSON tree (a JsonDecoder).
            JsonElement tree = decoder.decodeSerializableValue(JsonElement.Companion.serializer());
            Object result;
            if (tree instanceof JsonObject) {
               Map entries = (JsonObject)tree;
               // "$ref" is checked first, so an object holding both keys becomes a non-dynamic
               // reference; for example {"$ref": "#/x"} gives Reference("#/x", false).
               if (entries.containsKey("$ref")) {
                  String ref = (String)((JsonDecoder)decoder).getJson().decodeFromJsonElement(TextSerializer.INSTANCE, (JsonElement)entries.get("$ref"));
                  result = new ReferenceOr.Reference(ref, false);
               } else if (entries.containsKey("$dynamicRef")) {
                  String ref = (String)((JsonDecoder)decoder).getJson().decodeFromJsonElement(TextSerializer.INSTANCE, (JsonElement)entries.get("$dynamicRef"));
                  result = new ReferenceOr.Reference(ref, true);
               } else {
                  // Objects with neither key, and (in the else below) any array or primitive, are
                  // decoded as the wrapped value from the tree already read.
                  result = new ReferenceOr.Value(((JsonDecoder)decoder).getJson().decodeFromJsonElement(valueSerializer, tree));
               }
            } else {
               result = new ReferenceOr.Value(((JsonDecoder)decoder).getJson().decodeFromJsonElement(valueSerializer, tree));
            }

            return result;
         }
         default: {
            BuiltDescriptor tripleDescriptor = (BuiltDescriptor)this.descriptor;
            CompositeDecoder composite = decoder.beginStructure(tripleDescriptor);
            // UNSET marks components not yet read, so a component that decodes to null still
            // counts as present.
            Object unset = Markers.UNSET;
            Object first = unset;
            Object second = unset;
            Object third = unset;

            decoding:
            while(true) {
               // Indices may arrive in any order; -1 ends the loop, and a repeated index
               // overwrites the earlier value.
               int index = composite.decodeElementIndex(tripleDescriptor);
               switch (index) {
                  case -1:
                     break decoding;
                  case 0:
                     first = composite.decodeSerializableElement(tripleDescriptor, 0, (KSerializer)this.firstSerializer, null);
                     break;
                  case 1:
                     second = composite.decodeSerializableElement(tripleDescriptor, 1, (KSerializer)this.secondSerializer, null);
                     break;
                  case 2:
                     third = composite.decodeSerializableElement(tripleDescriptor, 2, (KSerializer)this.thirdSerializer, null);
                     break;
                  default:
                     // Any index outside 0..2 aborts decoding with an InvalidFormatException.
                     throw new InvalidFormatException(TextFunctions.concat("Unexpected index ", index));
               }
            }

            composite.endStructure(tripleDescriptor);
            // Missing components are checked in order, so with both first and third absent only
            // 'first' is named in the error.
            if (first == unset) {
               throw new InvalidFormatException("Element 'first' is missing");
            } else if (second == unset) {
               throw new InvalidFormatException("Element 'second' is missing");
            } else if (third == unset) {
               throw new InvalidFormatException("Element 'third' is missing");
            } else {
               return new Triple(first, second, third);
            }
         }
         case 0: {
            SerializersModule module = decoder.getSerializersModule();
            ClassRef classType = (ClassRef)this.firstSerializer;
            KSerializer registered = module.getContextual(classType, (List)this.thirdSerializer);
            // Decoding uses the same registered serializer or fallback as serialize.
            KSerializer fallback = registered != null ? registered : (BaseSerializer)this.secondSerializer;
            if (fallback == null) {
               SerializerErrors.notRegistered(classType);
               throw null;
            }

            return decoder.decodeSerializableValue(fallback);
         }
      }
   }
}
