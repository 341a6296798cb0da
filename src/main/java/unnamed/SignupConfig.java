package unnamed;

import io.github.jan.supabase.auth.admin.LinkType$Signup$Config$Companion;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.json.JsonObject;

@Serializable
public final class SignupConfig extends LinkTypeConfig {

    public static final LinkType$Signup$Config$Companion Companion = new LinkType$Signup$Config$Companion();

    public String password;

    public JsonObject data;

    /**
     * Fields held by LinkTypeConfig are passed up and are not part of equals or hashCode.
     */
    public SignupConfig(String email, int phone) {
        super(email, phone);
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SignupConfig)) {
            return false;
        }
        SignupConfig signupConfig = (SignupConfig) other;
        // Equality uses only password and data. Two configs that differ only in what LinkTypeConfig holds are
        // equal.
        return Intrinsics.areEqual(this.password, signupConfig.password) && Intrinsics.areEqual(this.data, signupConfig.data);
    }

    public final int hashCode() {
        int hash = (this.password == null ? 0 : this.password.hashCode()) * 31;
        JsonObject data = this.data;
        // A null data contributes 0; otherwise its content is hashed.
        return hash + (data == null ? 0 : data.hashCode());
    }

    public final String toString() {
        return "Config(password=" + this.password + ", data=" + this.data + ")";
    }
}
