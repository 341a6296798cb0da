/* Stand-in for the companion of supabase-kt auth's UserMfaFactor, whose compiled form is unnamed.MfaFactor: it hands
   out MfaFactor's serializer. (With auth-kt on the class path, this first-commit class's companion is the one kept.) */
package io.github.jan.supabase.auth.user;

import kotlinx.serialization.KSerializer;
import unnamed.MfaFactorSerializer;

public final class UserMfaFactor$Companion {
    public KSerializer serializer() {
        return MfaFactorSerializer.INSTANCE;
    }
}
