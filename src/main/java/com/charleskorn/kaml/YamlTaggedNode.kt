/*
 * Exposes YamlTaggedNode's serializer, returning the KSerializer held in
 * YamlTaggedNodeSerializerHolder.INSTANCE through the companion object.
 */
package com.charleskorn.kaml

import kotlinx.serialization.KSerializer

import unnamed.YamlTaggedNodeSerializerHolder

public class YamlTaggedNode {
    public companion object {
        public fun serializer(): KSerializer<YamlTaggedNode> {
            return YamlTaggedNodeSerializerHolder.INSTANCE
        }
    }
}
