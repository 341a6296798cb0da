/*
 * Holds the metadata of an OpenAPI document.
 */
package io.ktor.openapi

import kotlinx.serialization.Serializable

// ── Info ──────────────────────────────────────────────────────────────
@Serializable
public data class OpenApiInfo(
    val title: String,
    val summary: String? = null,
    val description: String? = null,
    val termsOfService: String? = null,
    val contact: Contact? = null,
    val license: License? = null,
    val version: String,
    ) {
    /**
     * All three contact fields are optional.
     */
    @Serializable
    public data class Contact(
        val name: String? = null,
        val url: String? = null,
        val email: String? = null,
    )

    /**
     * A license needs a name; identifier and url are optional.
     */
    @Serializable
    public data class License(
        val name: String,
        val identifier: String? = null,
        val url: String? = null,
    )
}
