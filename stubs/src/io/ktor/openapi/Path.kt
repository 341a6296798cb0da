/* Stand-in for ktor-openapi's Path, the key type of OpenApiDoc.paths: a path template such as "/users/{id}". */
package io.ktor.openapi

public typealias Path = String
