/*
 * Checks that Supabase client model classes decode from JSON shaped like their service responses,
 * encode back to the same JSON, and report required fields that are absent. roundTrip decodes a
 * string with the default Json and compares the re-encoded tree to the parsed input, so field
 * names, omitted defaults and value formats must all match exactly. missing expects a
 * MissingFieldException that names exactly the given fields.
 */
package io.github.jan.supabase

import io.github.jan.supabase.auth.passkey.PasskeyAuthenticationOptionsResponse
import io.github.jan.supabase.auth.passkey.PasskeyListItem
import io.github.jan.supabase.auth.passkey.PasskeyRegistrationVerifyResponse
import io.github.jan.supabase.auth.user.`UserMfaFactor$Companion`
import io.github.jan.supabase.realtime.RealtimeSystemPayload
import io.github.jan.supabase.storage.FileObjectV2
import io.github.jan.supabase.storage.analytics.AnalyticBucket
import io.github.jan.supabase.storage.vectors.DistanceMetric
import io.github.jan.supabase.storage.vectors.bucket.ListVectorBucketsResponse
import io.github.jan.supabase.storage.vectors.bucket.VectorBucket
import io.github.jan.supabase.storage.vectors.data.GetVectorOptions
import io.github.jan.supabase.storage.vectors.data.ListVectorsResponse
import io.github.jan.supabase.storage.vectors.data.QueryVectorsResponse
import io.github.jan.supabase.storage.vectors.index.ListIndexesResponse
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import unnamed.MfaFactor
import kotlin.time.Instant

class SupabaseModelsTest {
    private fun <T> roundTrip(serializer: KSerializer<T>, json: String): T {
        val value = Json.decodeFromString(serializer, json)
        // Comparing JsonElement trees instead of strings ignores key order and whitespace, but any
        // extra or dropped key fails.
        assertEquals(Json.parseToJsonElement(json), Json.encodeToJsonElement(serializer, value))
        return value
    }

    private fun <T> missing(serializer: KSerializer<T>, json: String, field: String) {
        // missingFields must be exactly the one named field, so no other required field may be
        // absent from json.
        val error = assertThrows(MissingFieldException::class.java) { Json.decodeFromString(serializer, json) }
        assertEquals(listOf(field), error.missingFields)
    }

    @Test
    fun modelsDecodeFromAndEncodeToTheirJson() {
        // creationTime is given in epoch seconds, so it must decode to the matching Instant and
        // encode back as the same number.
        val bucket = roundTrip(VectorBucket.serializer(), """{"vectorBucketName": "films", "creationTime": 1700000000, "encryptionConfiguration": {"kmsKeyArn": "k1"}}""")
        assertEquals(Instant.fromEpochSeconds(1700000000), bucket.creationTime)
        // A bucket with only its name equals VectorBucket("plain"), so the other fields have
        // defaults, which the default Json leaves out when encoding.
        assertEquals(VectorBucket("plain"), roundTrip(ListVectorBucketsResponse.serializer(), """{"vectorBuckets": [{"vectorBucketName": "plain"}]}""").vectorBuckets.single())
        // vectorBucketName is the only required field here; dropping it makes decoding throw.
        missing(VectorBucket.serializer(), """{"creationTime": 1}""", "vectorBucketName")

        roundTrip(ListVectorsResponse.serializer(), """{"vectors": [{"key": "a", "metadata": {"genre": "news"}, "data": {"float32": [0.5, 1.0]}}], "nextToken": "t2"}""")
        val query = roundTrip(QueryVectorsResponse.serializer(), """{"vectors": [{"key": "a", "data": {"float32": [0.25]}, "distance": 0.1}], "distanceMetric": "cosine"}""")
        // "cosine" maps to DistanceMetric.Cosine, and data.float32 decodes as Float values.
        assertEquals(DistanceMetric.Cosine, query.distanceMetric)
        assertEquals(listOf(0.25f), query.vectors.single().data!!.float32)
        roundTrip(ListIndexesResponse.serializer(), """{"indexes": [{"indexName": "i", "bucketName": "films", "dataType": "float32", "dimension": 2, "distanceMetric": "euclidean", "creationTime": 5}]}""")
        // tags is absent from the input and comes back as an empty list, which encoding leaves out
        // again as a default.
        assertEquals(listOf<String>(), roundTrip(GetVectorOptions.serializer(), """{"name": "a", "prefix": "p", "returnData": true}""").tags)
        // Without prefix decoding fails, so prefix has no default even though returnData and tags
        // do.
        missing(GetVectorOptions.serializer(), """{"name": "a"}""", "prefix")

        val options = roundTrip(PasskeyAuthenticationOptionsResponse.serializer(), """{"challenge_id": "c1", "options": {"challenge": "x", "rpId": "tv"}, "expires_at": 1700000300}""")
        // expires_at is read as epoch seconds, like creationTime above.
        assertEquals(Instant.fromEpochSeconds(1700000300), options.expiresAt)
        val error = assertThrows(MissingFieldException::class.java) {
            Json.decodeFromString(PasskeyAuthenticationOptionsResponse.serializer(), """{"challenge_id": "c1"}""")
        }
        // With two required fields absent, the exception lists both, options before expires_at.
        assertEquals(listOf("options", "expires_at"), error.missingFields)
        roundTrip(PasskeyListItem.serializer(), """{"id": "p", "credential_id": "c", "public_key": "k", "backup_eligible": true, "backup_state": false, "credential_type": "public-key", "device_type": "single_device", "created_at": "2024-01-01", "updated_at": "2024-01-02"}""")
        roundTrip(PasskeyRegistrationVerifyResponse.serializer(), """{"token_type": "bearer", "user": {"id": "u"}, "credential_id": "c"}""")
        roundTrip(RealtimeSystemPayload.serializer(), """{"extension": "postgres_changes", "message": "ok", "status": "ok", "channel": "tv"}""")
        // id is an explicit null and still round-trips, so a null id is written back instead of
        // dropped.
        roundTrip(FileObjectV2.serializer(), """{"id": null, "version": "1", "name": "logo.png", "bucket_id": "b", "updated_at": "2024-01-01T00:00:00Z", "created_at": "2024-01-01T00:00:00Z", "last_accessed_at": "2024-01-02T00:00:00Z", "metadata": {"size": 10}}""")
        roundTrip(AnalyticBucket.serializer(), """{"id": "a", "type": "ANALYTICS", "format": "iceberg", "created_at": "2024-01-01T00:00:00Z", "updated_at": "2024-01-01T00:00:00Z"}""")

        @Suppress("UNCHECKED_CAST")
        val factorSerializer = `UserMfaFactor$Companion`().serializer() as KSerializer<MfaFactor>
        val factor = roundTrip(factorSerializer, """{"id": "f", "created_at": "2024-01-01T00:00:00Z", "updated_at": "2024-01-01T00:00:00Z", "status": "verified", "factor_type": "totp"}""")
        // friendly_name is absent and decodes to null; because roundTrip passed, a null
        // friendlyName is not written back.
        assertEquals(null, factor.friendlyName)
        // factor_type is required, so leaving only it out throws.
        missing(factorSerializer, """{"id": "f", "created_at": "2024-01-01T00:00:00Z", "updated_at": "2024-01-01T00:00:00Z", "status": "verified"}""", "factor_type")
    }
}
