/*
 * Exposes YamlNull's serializer, returning the KSerializer held in
 * YamlNullSerializerHolder.INSTANCE through the companion object.
 */
package com.charleskorn.kaml

import kotlinx.serialization.KSerializer

import unnamed.YamlNullSerializerHolder

public class YamlNull {
    public companion object {
        public fun serializer(): KSerializer<YamlNull> {
            return YamlNullSerializerHolder.INSTANCE
        }
    }
}
