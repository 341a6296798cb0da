/*
 * Exposes YamlList's serializer, returning the KSerializer held in
 * YamlListSerializerHolder.INSTANCE through the companion object.
 */
package com.charleskorn.kaml

import kotlinx.serialization.KSerializer

import unnamed.YamlListSerializerHolder

public class YamlList {
    public companion object {
        public fun serializer(): KSerializer<YamlList> {
            return YamlListSerializerHolder.INSTANCE
        }
    }
}
