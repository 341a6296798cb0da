/* Stand-ins for the library classes that SerializerProvider, DescriptorFactory and ValueHolderBase (R8-merged lazy
   initialisers) name: kotlinx.serialization's ArrayListSerializer, LinkedHashMapSerializer, StringSerializer and
   LongSerializer, the sealed serializer of supabase-kt's DefaultAuthProvider.Config, kotlinx.coroutines' service
   lists (the Android main dispatcher's factory), Material 3's type scale, and small defaults of unidentified
   libraries (a platform probe, an options builder); each hands on to the served library where one does the work. */
@file:OptIn(InternalSerializationApi::class, InternalCoroutinesApi::class)

package unnamed

import android.os.Handler
import android.os.Looper
import io.ktor.openapi.SecurityScheme
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.internal.MainDispatcherFactory
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KClass

/** ArrayListSerializer(element); [kind] is the merged class's id. */
@Suppress("UNCHECKED_CAST")
open class CollectionCodec(element: KSerializer<*>, val kind: Byte) :
    KSerializer<List<Any?>> by ListSerializer(element as KSerializer<Any?>)

/** ArrayListSerializer under the name DescriptorFactory uses. */
class SequenceSerializer(element: KSerializer<*>, kind: Byte) : CollectionCodec(element, kind)

/** LinkedHashMapSerializer(key, value). */
@Suppress("UNCHECKED_CAST")
open class MapCodec(key: KSerializer<*>, value: KSerializer<*>, val kind: Byte) :
    KSerializer<Map<Any?, Any?>> by MapSerializer(key as KSerializer<Any?>, value as KSerializer<Any?>)

/** LinkedHashMapSerializer under the name DescriptorFactory uses. */
class KeyedSerializer(key: KSerializer<*>, value: KSerializer<*>, kind: Byte) : MapCodec(key, value, kind)

/** StringSerializer under SerializerProvider's name. */
object StringCodec : KSerializer<String> by TextSerializer

/** LongSerializer's descriptor. */
object LongCodec {
    @JvmField
    val descriptor: SerialDescriptor = Long.serializer().descriptor
}

/** The element serializers of an OpenAPI document's extension maps: ktor's GenericElement serializer. */
class ValueSerializer(val kind: Byte) : KSerializer<io.ktor.openapi.GenericElement> by GenericElementSerializer()

/** The value serializer of a map of security schemes. */
class SchemeValueCodec(val kind: Byte) : KSerializer<SecurityScheme> by SecuritySchemeSerializer

object SchemeCodecs {
    /** A list of security requirements' element. */
    @JvmField
    val ELEMENT: KSerializer<*> = SecurityRequirementSerializer.instance
}

/** The sealed serializer of supabase-kt's DefaultAuthProvider.Config, which has no subclass here. */
class SerializerRegistry : KSerializer<ProviderConfig> by SealedClassSerializer(
    "io.github.jan.supabase.auth.providers.builtin.DefaultAuthProvider.Config", ProviderConfig::class, emptyArray(), emptyArray(),
)

/** The class a contextual serializer is made for (nothing registers one here). */
class SerializedModel

/** Reflection.getOrCreateKotlinClass, as the class reference CompositeSerializer takes. */
object Reflect {
    @Suppress("UNCHECKED_CAST")
    fun classOf(type: Class<*>): ClassRef = KClassRef(Reflection.getOrCreateKotlinClass(type) as KClass<Any>)
}

/** A class reference equal to the KClass it stands for, so a serializers module finds its contextual entry. */
private class KClassRef(val kClass: KClass<Any>) : ClassRef, KClass<Any> by kClass {
    override fun equals(other: Any?): Boolean = kClass == (if (other is KClassRef) other.kClass else other)

    override fun hashCode(): Int = kClass.hashCode()

    override fun toString(): String = kClass.toString()
}

object FallbackCodecs {
    /** No fallback serializer. */
    @JvmField
    val NONE: BaseSerializer<*>? = null
}

/** The one MainDispatcherFactory service: the Android main looper's dispatcher. */
class LoadedService : MainDispatcherFactory {
    override val loadPriority: Int get() = Int.MAX_VALUE / 2

    override fun createDispatcher(allFactories: List<MainDispatcherFactory>): MainCoroutineDispatcher =
        Handler(Looper.getMainLooper()).asCoroutineDispatcher()
}

/** A service interface with no implementation: the coroutine exception handlers. */
interface OptionalService : CoroutineExceptionHandler

object Sequences {
    @JvmStatic
    fun fromIterator(iterator: Iterator<*>): Sequence<*> = iterator.asSequence()

    @JvmStatic
    fun toList(sequence: Sequence<*>): List<*> = sequence.toList()
}

object ListUtils {
    /** optimizeReadOnlyList: an empty or one-element list becomes the immutable kind. */
    @JvmStatic
    fun toReadOnly(list: List<*>): List<*> = when (list.size) {
        0 -> emptyList<Any?>()
        1 -> listOf(list[0])
        else -> list
    }
}

object ArrayUtils {
    @JvmStatic
    fun <T> toList(array: Array<T>): List<T> = array.toList()
}

/** Compose text's TextStyle.Default (LocalTextStyle's default). */
object TextStyleDefaults {
    @JvmField
    val DEFAULT: TextStyle = TextStyleSpec(14f, false)
}

/** LocalContentColor's default: black. */
object ContentDefaults {
    @JvmField
    val DEFAULT: Any = 0xFF000000L shl 32
}

/** Material 3's type scale tokens, displayLarge..labelSmall. */
object TypeScaleTokens {
    @JvmField val DISPLAY_LARGE = TextStyleSpec(57f, false)
    @JvmField val DISPLAY_MEDIUM = TextStyleSpec(45f, false)
    @JvmField val DISPLAY_SMALL = TextStyleSpec(36f, false)
    @JvmField val HEADLINE_LARGE = TextStyleSpec(32f, false)
    @JvmField val HEADLINE_MEDIUM = TextStyleSpec(28f, false)
    @JvmField val HEADLINE_SMALL = TextStyleSpec(24f, false)
    @JvmField val TITLE_LARGE = TextStyleSpec(22f, false)
    @JvmField val TITLE_MEDIUM = TextStyleSpec(16f, true)
    @JvmField val TITLE_SMALL = TextStyleSpec(14f, true)
    @JvmField val BODY_LARGE = TextStyleSpec(16f, false)
    @JvmField val BODY_MEDIUM = TextStyleSpec(14f, false)
    @JvmField val BODY_SMALL = TextStyleSpec(12f, false)
    @JvmField val LABEL_LARGE = TextStyleSpec(14f, true)
    @JvmField val LABEL_MEDIUM = TextStyleSpec(12f, true)
    @JvmField val LABEL_SMALL = TextStyleSpec(11f, true)
}

/** Material 3's Typography() built from the tokens, displayLarge..labelSmall. */
class TypeScale(vararg styles: TextStyleSpec) : GuideTypography(*styles)

/** An Android platform helper's probe; nothing here holds a platform default. */
class PlatformFeature {
    companion object {
        @JvmField
        val DEFAULT: Any? = null
    }
}

/** An unidentified library's options builder and the options it gives. */
class OptionsBuilder

class Options(val builder: OptionsBuilder) {
    companion object {
        @JvmField
        val DEFAULT = Options(OptionsBuilder())
    }
}

class OptionsContainer(val options: Options)

/** The lazy initialiser of ValueHolderBase's shared default: an empty holder. */
class LazyInitializer(val kind: Int) : () -> Any? {
    override fun invoke(): Any? = ValueHolder(null)
}
