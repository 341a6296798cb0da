/* Stand-in for supabase-kt storage's FileObjectMetadata (the storage module is not served here): the file's metadata
   as the JSON object the server sends. */
package io.github.jan.supabase.storage

public typealias FileObjectMetadata = kotlinx.serialization.json.JsonObject
