/* Stand-ins for kotlin-reflect's Java structure model under its obfuscated names, as the reflect fragments use it: xg4 ReflectJavaType (its Java type and annotations), vg4 ReflectJavaPrimitiveType, ng4 ReflectJavaClassifierType, ah4 ReflectJavaWildcardType; nm4 protobuf-lite's MessageLiteOrBuilder; AnnotationDescriptor and QualifiedName (FqName), the types AnnotationSource names. */
package unnamed

import java.lang.reflect.Type
import java.lang.reflect.WildcardType

abstract class xg4 {
    abstract fun getType(): Type

    abstract fun getAnnotations(): Collection<*>
}

class vg4(private val type: Class<*>) : xg4() {
    override fun getType(): Type = type

    override fun getAnnotations(): Collection<*> = emptyList<Any>()
}

class ng4(private val type: Type) : xg4() {
    override fun getType(): Type = type

    override fun getAnnotations(): Collection<*> = emptyList<Any>()
}

class ah4(private val type: WildcardType) : xg4() {
    override fun getType(): Type = type

    override fun getAnnotations(): Collection<*> = emptyList<Any>()
}

interface nm4

interface AnnotationDescriptor

data class QualifiedName(@JvmField val name: String)
