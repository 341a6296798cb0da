/* Stand-in for an R8-merged facade under its obfuscated name: a is supabase-kt's EncryptionConfiguration serializer. */
package unnamed;

import io.github.jan.supabase.storage.vectors.bucket.EncryptionConfiguration;

import kotlinx.serialization.KSerializer;

public final class ga1 {
    public static final KSerializer a = EncryptionConfiguration.Companion.serializer();

    private ga1() {
    }
}
