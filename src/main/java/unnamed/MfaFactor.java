/*
 * Serializable record of one factor: id, creation and update instants, status, factor type, and an
 * optional friendly name and last-challenge instant. The deserializing constructor checks a
 * field-presence bitmask and reports missing required fields through SerializationChecks. It sets
 * absent optional fields to null. equals, hashCode and toString all cover the same seven fields in
 * the same order.
 */
package unnamed;

import io.github.jan.supabase.auth.user.UserMfaFactor$Companion;

import kotlin.jvm.internal.Intrinsics;
import kotlin.time.Instant;
import kotlinx.serialization.Serializable;

@Serializable
public final class MfaFactor {
    public static final UserMfaFactor$Companion Companion = new UserMfaFactor$Companion();
    public final String friendlyName;
    public final String id;
    public final Instant lastChallengedAt;
    public final String factorType;
    public final Instant updatedAt;
    public final Instant createdAt;
    public final String status;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MfaFactor)) {
            return false;
        }
        MfaFactor mfaFactor = (MfaFactor) obj;
        if (!Intrinsics.areEqual(this.id, mfaFactor.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.createdAt, mfaFactor.createdAt)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.updatedAt, mfaFactor.updatedAt)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.status, mfaFactor.status)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.friendlyName, mfaFactor.friendlyName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.factorType, mfaFactor.factorType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lastChallengedAt, mfaFactor.lastChallengedAt)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Multiplies by 31 at each step over the fields in equals order. Only friendlyName and
        // lastChallengedAt are null-checked and add 0 when absent; the other fields are
        // dereferenced directly.
        int iHashCode = this.id.hashCode() * 31;
        int iHashCode1 = (this.createdAt.hashCode() + iHashCode) * 31;
        int iHashCode2 = HashCodes.combine((this.updatedAt.hashCode() + iHashCode1) * 31, 31, this.status);
        String str = this.friendlyName;
        int iHashCode3 = HashCodes.combine((iHashCode2 + (str == null ? 0 : str.hashCode())) * 31, 31, this.factorType);
        Instant timestamp = this.lastChallengedAt;
        return iHashCode3 + (timestamp != null ? timestamp.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "UserMfaFactor(id=" + this.id + ", createdAt=" + ((Object) this.createdAt) + ", updatedAt=" + ((Object) this.updatedAt) + ", status=" + this.status + ", friendlyName=" + this.friendlyName + ", factorType=" + this.factorType + ", lastChallengedAt=" + ((Object) this.lastChallengedAt) + ")";
    }

    /**
     * i is the presence mask: bit n is set when element n was read, in the order id, createdAt,
     * updatedAt, status, friendlyName, factorType, lastChallengedAt. i = 47 passes and leaves both
     * optional fields null. i = 63 also keeps str3. i = 39 lacks bit 3 (status) and fails.
     */
    public MfaFactor(int i, String str, Instant createdAt, Instant updatedAt, String str2, String str3, String str4, Instant lastChallengedAt) {
        // Bits 0-3 and 5 mark the required fields
        if (47 != (i & 47)) {
            SerializationChecks.throwMissingFields(i, 47, MfaFactorSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.id = str;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.status = str2;
        if ((i & 16) == 0) {
            this.friendlyName = null;
        } else {
            this.friendlyName = str3;
        }
        this.factorType = str4;
        if ((i & 64) == 0) {
            this.lastChallengedAt = null;
        } else {
            this.lastChallengedAt = lastChallengedAt;
        }
    }
}
