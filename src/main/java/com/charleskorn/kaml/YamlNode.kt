/*
 * Exposes the sealed YamlNode's serializer, returning the KSerializer held in
 * YamlNodeSerializerHolder.INSTANCE through the companion object.
 */
package com.charleskorn.kaml

import kotlinx.serialization.KSerializer

import unnamed.YamlNodeSerializerHolder

public sealed class YamlNode {
    public companion object {
        public fun serializer(): KSerializer<YamlNode> {
            return YamlNodeSerializerHolder.INSTANCE
        }
    }
}
