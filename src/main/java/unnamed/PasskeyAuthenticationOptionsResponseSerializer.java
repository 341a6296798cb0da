/*
 * Reads and writes PasskeyAuthenticationOptionsResponse as a three-field structure using
 * kotlinx.serialization. The static block builds the descriptor once, and each method works
 * against that single descriptor through a composite encoder or decoder opened with beginStructure
 * and closed with endStructure. Decoding gathers whichever fields arrive and hands them, with a
 * presence mask, to the response constructor; encoding writes all three.
 */
package unnamed;

import io.github.jan.supabase.auth.passkey.PasskeyAuthenticationOptionsResponse;

import kotlin.time.Instant;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.json.JsonObject;

/**
 * Serializer for PasskeyAuthenticationOptionsResponse. Element indices 0, 1 and 2 are challenge_id, options and expires_at, fixed
 * by the order of the addElement calls in the static block.
 */
public final class PasskeyAuthenticationOptionsResponseSerializer implements GeneratedSerializer<Object> {
   /**
    * INSTANCE is declared before descriptor, so the static block below passes an already-created
    * INSTANCE into the descriptor.
    */
   public static final PasskeyAuthenticationOptionsResponseSerializer INSTANCE = new PasskeyAuthenticationOptionsResponseSerializer();
   private static final SerialDescriptor descriptor;

   @Override
   public final KSerializer[] childSerializers() {
      // Array order matches element indices 0 to 2: string, JSON object, then the Unix timestamp
      // serializer.
      return new KSerializer[]{StringSerializer.INSTANCE, JsonObject.Companion.serializer(), UnixTimestampSerializer.INSTANCE};
   }

   /**
    * seenMask records which elements arrived: bit 1 is challenge_id, bit 2 options, bit 4
    * expires_at. PasskeyAuthenticationOptionsResponse receives the mask alongside the values.
    */
   @Override
   public final Object deserialize(Decoder decoder) {
      SerialDescriptor serialDescriptor = descriptor;
      CompositeDecoder composite = decoder.beginStructure(serialDescriptor);
      boolean reading = true;
      int seenMask = 0;
      String challengeId = null;
      JsonObject options = null;
      Instant expiresAt = null;

      while(reading) {
         // Elements can arrive in any order; -1 ends the loop, and a repeated index overwrites the
         // earlier value.
         int index = composite.decodeElementIndex(serialDescriptor);
         if (index != -1) {
            if (index != 0) {
               if (index != 1) {
                  if (index != 2) {
                     // Any index above 2 throws UnknownFieldException.
                     throw new UnknownFieldException(index);
                  }

                  // The value decoded so far is passed back to decodeSerializableElement as the
                  // previous value for that element.
                  expiresAt = (Instant)composite.decodeSerializableElement(serialDescriptor, 2, UnixTimestampSerializer.INSTANCE, expiresAt);
                  seenMask |= 4;
               } else {
                  options = (JsonObject)composite.decodeSerializableElement(serialDescriptor, 1, JsonObject.Companion.serializer(), options);
                  seenMask |= 2;
               }
            } else {
               challengeId = composite.decodeStringElement(serialDescriptor, 0);
               seenMask |= 1;
            }
         } else {
            reading = false;
         }
      }

      composite.endStructure(serialDescriptor);
      // Fields missing from the input stay null; for example, input with only challenge_id and
      // expires_at yields mask 1 | 4 = 5, passed along with null options.
      return new PasskeyAuthenticationOptionsResponse(seenMask, challengeId, options, expiresAt);
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public final void serialize(Encoder encoder, Object value) {
      PasskeyAuthenticationOptionsResponse response = (PasskeyAuthenticationOptionsResponse)value;
      SerialDescriptor serialDescriptor = descriptor;
      CompositeEncoder composite = encoder.beginStructure(serialDescriptor);
      // The three elements are written in index order no matter which of them were present when
      // the value was decoded.
      composite.encodeStringElement(serialDescriptor, 0, response.challengeId);
      composite.encodeSerializableElement(serialDescriptor, 1, JsonObject.Companion.serializer(), response.options);
      composite.encodeSerializableElement(serialDescriptor, 2, UnixTimestampSerializer.INSTANCE, response.expiresAt);
      composite.endStructure(serialDescriptor);
   }

   static {
      PluginGeneratedSerialDescriptor generated = new PluginGeneratedSerialDescriptor("io.github.jan.supabase.auth.passkey.PasskeyAuthenticationOptionsResponse", INSTANCE, 3);
      // The false argument marks each element as not optional.
      generated.addElement("challenge_id", false);
      generated.addElement("options", false);
      generated.addElement("expires_at", false);
      descriptor = generated;
   }
}
