package unnamed;

import io.github.jan.supabase.storage.vectors.bucket.VectorBucket$Companion;

@nv4
public final class VectorBucket {
   public final String vectorBucketName;
   public final e82 creationTime;
   public final ha1 encryptionConfiguration;
   public static final VectorBucket$Companion Companion = new VectorBucket$Companion();

   /**
    * Deserialization constructor. Bit 1 of seenMask (vectorBucketName) is required. Bits 2 and 4
    * are optional; when absent, creationTime and encryptionConfiguration stay null.
    */
   public VectorBucket(int seenMask, String vectorBucketName, e82 creationTime, ha1 encryptionConfiguration) {
      if (1 != (seenMask & 1)) {
         s43.F(seenMask, 1, bv5.a.getDescriptor());
         // Should s43.F return, throw null raises NullPointerException, so an object without bit 1
         // is never built.
         throw null;
      } else {
         this.vectorBucketName = vectorBucketName;
         if ((seenMask & 2) == 0) {
            this.creationTime = null;
         } else {
            this.creationTime = creationTime;
         }

         if ((seenMask & 4) == 0) {
            this.encryptionConfiguration = null;
         } else {
            this.encryptionConfiguration = encryptionConfiguration;
         }
      }
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof VectorBucket)) {
         return false;
      } else {
         VectorBucket that = (VectorBucket)other;
         if (!u92.h(this.vectorBucketName, that.vectorBucketName)) {
            return false;
         } else if (!u92.h(this.creationTime, that.creationTime)) {
            return false;
         } else {
            return u92.h(this.encryptionConfiguration, that.encryptionConfiguration);
         }
      }
   }

   @Override
   public final int hashCode() {
      // vectorBucketName is dereferenced directly, while the optional fields hash as 0 when null.
      int nameHash = this.vectorBucketName.hashCode();
      e82 creationTime = this.creationTime;
      int encryptionHash = 0;
      int creationHash;
      if (creationTime == null) {
         creationHash = 0;
      } else {
         creationHash = creationTime.hashCode();
      }

      ha1 encryptionConfiguration = this.encryptionConfiguration;
      if (encryptionConfiguration != null) {
         encryptionHash = encryptionConfiguration.hashCode();
      }

      return (nameHash * 31 + creationHash) * 31 + encryptionHash;
   }

   @Override
   public final String toString() {
      return "VectorBucket(vectorBucketName=" + this.vectorBucketName + ", creationTime=" + this.creationTime + ", encryptionConfiguration=" + this.encryptionConfiguration + ")";
   }
}
