/*
 * Serializable update state that nests UpdateInfo and UpdateError, with a companion copy helper so
 * Java callers can change chosen fields.
 */
package com.quadevo.tiviremote.update

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so decoded input may omit any of them; permission starts as
 * "unknown".
 */
@Serializable data class UpdateStatus(
    val permission: String = "unknown",
    val lastCheckAt: String? = null,
    val available: UpdateInfo? = null,
    val downloadedVersionCode: Long? = null,
    val snoozedUntil: String? = null,
    val stage: String? = null,
    val lastError: UpdateError? = null,
) {
    /**
     * For example, mask 1 keeps permission from status and takes the six other arguments as given,
     * nulls included; permission is force-unwrapped, so null with bit 0 clear throws.
     */
    companion object {
        /** copy() as Java calls it: a set bit i of [mask] keeps field i as it was, a clear one takes the value given. */
        @JvmStatic
        fun copy(
            status: UpdateStatus, permission: String?, lastCheckAt: String?, available: UpdateInfo?, downloadedVersionCode: Long?,
            snoozedUntil: String?, stage: String?, lastError: UpdateError?, mask: Int,
        ): UpdateStatus = UpdateStatus(
            if (mask and 1 != 0) status.permission else permission!!,
            if (mask and 2 != 0) status.lastCheckAt else lastCheckAt,
            if (mask and 4 != 0) status.available else available,
            if (mask and 8 != 0) status.downloadedVersionCode else downloadedVersionCode,
            if (mask and 16 != 0) status.snoozedUntil else snoozedUntil,
            if (mask and 32 != 0) status.stage else stage,
            if (mask and 64 != 0) status.lastError else lastError,
        )
    }
}
