/* Stand-in for kotlinx.serialization.json JsonKt under its obfuscated name. */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

public final class up {
    private up() {
    }

    /** Json { builderAction }. */
    public static Json e(Function1 builderAction) {
        return JsonKt.Json(Json.Default, builderAction);
    }
}
