/*
 * Exposes YamlScalar's serializer, returning the KSerializer held in
 * YamlScalarSerializerHolder.INSTANCE through the companion object.
 */
package com.charleskorn.kaml

import kotlinx.serialization.KSerializer

import unnamed.YamlScalarSerializerHolder

public class YamlScalar {
    public companion object {
        public fun serializer(): KSerializer<YamlScalar> {
            return YamlScalarSerializerHolder.INSTANCE
        }
    }
}
