/* Stand-in for the companion of supabase-kt auth's DefaultAuthProvider.Config, whose compiled form is
   unnamed.ProviderConfig: it hands out the config's cached serializer. */
package io.github.jan.supabase.auth.providers.builtin;

import kotlinx.serialization.KSerializer;
import unnamed.ProviderConfig;

public final class DefaultAuthProvider$Config$Companion {
    public KSerializer serializer() {
        return (KSerializer) ProviderConfig.descriptor.getValue();
    }
}
