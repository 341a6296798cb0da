/*
 * Lists the places a parameter can go.
 */
package io.ktor.openapi

import kotlinx.serialization.Serializable

/**
 * type holds each value's string form; for example, FormData gives formData.
 */
@Serializable
public enum class ParameterType(public val type: String) {
    Query("query"),
    Header("header"),
    Path("path"),
    Cookie("cookie"),
    Body("body"),
    FormData("formData")
}
