/* Stand-ins for kotlin-reflect's Java structure model as the reflect fragments use it: ReflectJavaType (its Java type and annotations), ReflectJavaPrimitiveType, ReflectJavaClassifierType, ReflectJavaWildcardType; protobuf-lite's MessageLiteOrBuilder; AnnotationDescriptor and QualifiedName (FqName), the types AnnotationSource names. */
package unnamed

import java.lang.reflect.Type
import java.lang.reflect.WildcardType

abstract class ReflectJavaType {
    abstract fun getType(): Type

    abstract fun getAnnotations(): Collection<*>
}

class ReflectJavaPrimitiveType(private val type: Class<*>) : ReflectJavaType() {
    override fun getType(): Type = type

    override fun getAnnotations(): Collection<*> = emptyList<Any>()
}

class ReflectJavaClassifierType(private val type: Type) : ReflectJavaType() {
    override fun getType(): Type = type

    override fun getAnnotations(): Collection<*> = emptyList<Any>()
}

class ReflectJavaWildcardType(private val type: WildcardType) : ReflectJavaType() {
    override fun getType(): Type = type

    override fun getAnnotations(): Collection<*> = emptyList<Any>()
}

interface MessageLiteOrBuilder

interface AnnotationDescriptor

data class QualifiedName(@JvmField val name: String)
