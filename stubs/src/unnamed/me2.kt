/* kotlinx.serialization's JsonObject and kotlin's EmptyMap under their obfuscated names, as the sync rows and WeightedLayoutModifier use them. */
package unnamed

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

typealias me2 = JsonObject

object v91 {
    @JvmField
    val n: Map<String, JsonElement> = emptyMap()
}
