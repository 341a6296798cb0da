/* Stand-in for an R8-merged Json { } builder lambda under its obfuscated name; kind 13 is the sync store's: unknown keys are skipped. */
package unnamed

import kotlinx.serialization.json.JsonBuilder

class tq4(private val kind: Byte) : (JsonBuilder) -> Unit {
    override fun invoke(builder: JsonBuilder) {
        builder.ignoreUnknownKeys = true
    }
}
