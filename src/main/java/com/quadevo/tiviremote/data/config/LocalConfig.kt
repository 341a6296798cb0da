/*
 * Models the local config as an immutable serializable value: per-account sections keyed by id,
 * plus shared sections. decode parses JSON through ConfigMerger's Json and keeps the parsed tree
 * in raw, and withAccount returns a changed copy.
 */
package com.quadevo.tiviremote.data.config

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

@Serializable
data class LocalConfig(
    val schema: Int = 1,
    val activeAccountId: String? = null,
    val accounts: Map<String, AccountConfig> = emptyMap(),
    val ui: UiConfig = UiConfig(),
    val player: PlayerConfig = PlayerConfig(),
    val epg: EpgConfig = EpgConfig(),
    val locks: LockConfig = LockConfig(),
    val reminders: List<Reminder> = emptyList(),
    /**
     * The whole JSON object this config was decoded from; not serialized.
     */
    @Transient
    val raw: JsonObject = JsonObject(emptyMap()),
) {
    /**
     * Null or unknown ids give a default AccountConfig that is not stored in accounts.
     */
    fun getAccount(accountId: String?): AccountConfig =
        accounts[accountId] ?: AccountConfig()

    /** Apply [transform] to [accountId]'s section, creating it if absent. */
    fun withAccount(accountId: String, transform: (AccountConfig) -> AccountConfig): LocalConfig {
        val updated = transform(getAccount(accountId))
        // Builds a new map either way, leaving the current one untouched; an existing id is
        // overwritten.
        val newAccounts = if (accounts.isEmpty()) {
            mapOf(accountId to updated)
        } else {
            accounts.toMutableMap().apply { put(accountId, updated) }
        }
        return copy(accounts = newAccounts)
    }

    companion object {
        fun decode(s: String): LocalConfig {
            val doc = ConfigMerger.json.parseToJsonElement(s).jsonObject
            // raw is Transient, so decoding leaves it empty until copy sets it to the parsed
            // object.
            return ConfigMerger.json.decodeFromJsonElement(serializer(), doc)
                .copy(raw = doc)
        }
    }
}
