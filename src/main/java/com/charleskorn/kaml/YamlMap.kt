/*
 * Exposes YamlMap's serializer, returning the KSerializer held in YamlMapSerializerHolder.INSTANCE
 * through the companion object.
 */
package com.charleskorn.kaml

import kotlinx.serialization.KSerializer

import unnamed.YamlMapSerializerHolder

public class YamlMap {
    public companion object {
        public fun serializer(): KSerializer<YamlMap> {
            return YamlMapSerializerHolder.INSTANCE
        }
    }
}
