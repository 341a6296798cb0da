/*
 * Checks that the YAML node classes go through their kotlinx serializers in JSON. Empty objects
 * decode into each node type, a map survives a round trip, and the tagged node's serial name is
 * its fully qualified class name. Decoding through the sealed base serializer with a type field
 * fails.
 */
package com.charleskorn.kaml

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class YamlNodeTest {
    @Test
    fun nodesGoThroughTheirSerializers() {
        // An empty YamlList encodes as an object with no fields, "{}", not as a JSON array. The
        // next line decodes that same text back into a list.
        assertEquals("{}", Json.encodeToString(YamlList.serializer(), YamlList()))
        assertTrue(Json.decodeFromString(YamlList.serializer(), "{}") is YamlList)
        assertTrue(Json.decodeFromString(YamlMap.serializer(), Json.encodeToString(YamlMap.serializer(), YamlMap())) is YamlMap)
        assertTrue(Json.decodeFromString(YamlNull.serializer(), "{}") is YamlNull)
        assertTrue(Json.decodeFromString(YamlScalar.serializer(), "{}") is YamlScalar)
        assertTrue(Json.decodeFromString(YamlTaggedNode.serializer(), "{}") is YamlTaggedNode)
        // The serial name checked here is the full class name. The type field on the last line of
        // the test uses this same form.
        assertEquals("com.charleskorn.kaml.YamlTaggedNode", YamlTaggedNode.serializer().descriptor.serialName)
        // The sealed YamlNode has no subclass here, so no type decodes as one.
        assertThrows(SerializationException::class.java) {
            Json.decodeFromString(YamlNode.serializer(), """{"type": "com.charleskorn.kaml.YamlList"}""")
        }
    }
}
