/* Plain stand-ins for the library types of unidentified origin that the small unidentified fragments name (interfaces, bases and constants with no behaviour of their own to give); ph4 hands on to kotlin's Reflection. */
package unnamed

import kotlin.jvm.internal.Reflection
import kotlin.reflect.KClass

/** AvailabilityCheck's shared default: always available. */
class dh0 : AvailabilityCheck {
    override fun isAvailable() = true
}

interface HandlerRuntime

interface HandlerPipeline

abstract class HandlerBase(@JvmField val runtime: HandlerRuntime, @JvmField val pipeline: HandlerPipeline)

interface Event

fun interface Listener {
    fun collect(event: Event)
}

object Sentinel

/** The default timeout: kotlin's Duration.INFINITE, raw. */
object Timeouts {
    const val MODE = 0
    const val DEFAULT = Long.MAX_VALUE
}

interface EventData

open class BaseConfig(@Suppress("UNUSED_PARAMETER") kind: Byte) {
    @JvmField
    var value: Any? = null
}

open class MutableConfig

class MutableMapConfig(@JvmField val map: Map<*, *>, @JvmField val mutable: Boolean) : MutableConfig()

interface Marker

interface RenderBase

object DefaultRender : RenderBase

interface ProviderResult

enum class hy0 { ERROR }

interface StreamRequest

interface StreamEvents

interface oz2

interface TriggerSource

interface TriggerTarget

interface TriggerListener

/** A keyed element: its key. */
interface fm2 {
    fun getKey(): gm2
}

/** The key of an element type, by its KClass. */
class gm2(@JvmField val type: KClass<*>)

/** ReflectionFactory: b is getOrCreateKotlinClass. */
class ph4 {
    fun b(type: Class<*>): KClass<*> = Reflection.getOrCreateKotlinClass(type)

    companion object {
        @JvmField
        val a = ph4()
    }
}

interface kg2

interface yg2

fun interface LongValueSource {
    fun getValue(): Long
}

interface y41

fun interface je4 {
    fun E()
}

/** The source PrimitiveTypeSet's object-type factory reads from. */
interface TypeSource

/** The object-type entry of PrimitiveTypeSet, over its source. */
class ObjectTypeFactory(@JvmField val source: TypeSource)
