package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

/**
 * Serializer for du3. Element indices 0, 1 and 2 are challenge_id, options and expires_at, fixed
 * by the order of the k calls in the static block.
 */
public final class PasskeyAuthenticationOptionsResponseSerializer implements br1 {
   public static final PasskeyAuthenticationOptionsResponseSerializer INSTANCE = new PasskeyAuthenticationOptionsResponseSerializer();
   private static final SerialDescriptor descriptor;

   @Override
   public final KSerializer[] childSerializers() {
      return new KSerializer[]{i75.a, pe2.a, hr5.a};
   }

   /**
    * seenMask records which elements arrived: bit 1 is challenge_id, bit 2 options, bit 4
    * expires_at. du3 receives the mask alongside the values.
    */
   @Override
   public final Object deserialize(Decoder decoder) {
      SerialDescriptor serialDescriptor = descriptor;
      kf0 composite = decoder.b(serialDescriptor);
      boolean reading = true;
      int seenMask = 0;
      String challengeId = null;
      me2 options = null;
      e82 expiresAt = null;

      while(reading) {
         int index = composite.o(serialDescriptor);
         // Index -1 ends the object. Elements are accepted in whatever order the input presents
         // them.
         if (index != -1) {
            if (index != 0) {
               if (index != 1) {
                  if (index != 2) {
                     // Any index above 2 goes to bk0.b. The null return is reached only if that
                     // call returns normally.
                     bk0.b(index);
                     return null;
                  }

                  // On a repeated key the earlier value is passed back as the previous value,
                  // whereas challengeId is simply overwritten.
                  expiresAt = (e82)composite.w(serialDescriptor, 2, hr5.a, expiresAt);
                  seenMask |= 4;
               } else {
                  options = (me2)composite.w(serialDescriptor, 1, pe2.a, options);
                  seenMask |= 2;
               }
            } else {
               challengeId = composite.k(serialDescriptor, 0);
               seenMask |= 1;
            }
         } else {
            reading = false;
         }
      }

      // The structure is closed only after the loop has seen -1.
      composite.c(serialDescriptor);
      return new du3(seenMask, challengeId, options, expiresAt);
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public final void serialize(Encoder encoder, Object value) {
      du3 response = (du3)value;
      SerialDescriptor serialDescriptor = descriptor;
      lf0 composite = encoder.b(serialDescriptor);
      // Every element is written unconditionally, in index order.
      composite.E(serialDescriptor, 0, response.a);
      composite.i(serialDescriptor, 1, pe2.a, response.b);
      composite.i(serialDescriptor, 2, hr5.a, response.c);
      composite.c(serialDescriptor);
   }

   static {
      c24 generated = new c24("io.github.jan.supabase.auth.passkey.PasskeyAuthenticationOptionsResponse", INSTANCE, 3);
      // The false argument marks each element as required. Reordering these calls renumbers the
      // indices used in deserialize and serialize.
      generated.k("challenge_id", false);
      generated.k("options", false);
      generated.k("expires_at", false);
      descriptor = generated;
   }
}
