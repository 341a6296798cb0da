/* Stand-ins for what the composition-local, activity-compose, lifecycle and recyclerview fragments reach:
 * OnBackPressedDispatcherOwner (the Compose stand-in's host is one), the locals' default factories and their
 * failures, androidx.lifecycle's observer types with a small registry that dispatches events (and the reflective
 * @OnLifecycleEvent callbacks), RecyclerView's FastScroller, and the kotlinx.serialization serializers the merged
 * default providers build (ListSerializer, MapSerializer, EnumSerializer, String, CustomGroup). */
package unnamed

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewParent
import java.lang.reflect.Method
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

/** OnBackPressedDispatcherOwner: its dispatcher is the list of callbacks Back goes to, the latest enabled first. */
interface BackDispatcherOwner {
    fun getOnBackPressedDispatcher(): MutableList<Any>
}

/** The composition locals' default factories: kind 28 (LocalOnBackPressedDispatcherOwner) has no owner. */
class DefaultFactory(@Suppress("unused") private val kind: Byte) : Function0<Any?> {
    override fun invoke(): Any? = null
}

object ViewParents {
    @JvmStatic
    fun parentOf(view: View): ViewParent? = view.parent
}

/** noLocalProvidedFor(name). */
object CompositionLocalsKt {
    @JvmStatic
    fun noLocalProvidedFor(name: String): Nothing = throw IllegalStateException("CompositionLocal $name not present")
}

/** composeImmediateRuntimeError(message). */
object ComposerKt {
    @JvmStatic
    fun composeImmediateRuntimeError(message: String): Nothing = throw IllegalStateException("Compose Runtime internal error. $message")
}

/** KotlinNothingValueException. */
class sc0(@Suppress("unused") kind: Int) : RuntimeException()

/** Lifecycle.Event. */
enum class LifecycleEvent { ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY, ON_ANY }

interface LifecycleObserver

interface LifecycleOwner {
    fun getLifecycle(): Lifecycle
}

interface LifecycleEventObserver : LifecycleObserver {
    fun onStateChanged(source: LifecycleOwner, event: LifecycleEvent)
}

interface FullLifecycleObserver : LifecycleObserver {
    fun onCreate(owner: LifecycleOwner)
    fun onStart(owner: LifecycleOwner)
    fun onResume(owner: LifecycleOwner)
    fun onPause(owner: LifecycleOwner)
    fun onStop(owner: LifecycleOwner)
    fun onDestroy(owner: LifecycleOwner)
}

/** @OnLifecycleEvent(event). */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class OnLifecycleEvent(val value: LifecycleEvent)

abstract class Lifecycle {
    abstract fun addObserver(observer: LifecycleObserver)
    abstract fun removeObserver(observer: LifecycleObserver)
}

/** LifecycleRegistry: hands each event to its observers, each through its adapter. */
class LifecycleRegistry(private val owner: LifecycleOwner) : Lifecycle() {
    private val observers = LinkedHashMap<LifecycleObserver, LifecycleEventObserver>()

    override fun addObserver(observer: LifecycleObserver) {
        observers[observer] = when (observer) {
            is FullLifecycleObserver -> LifecycleAdapter(observer, observer as? LifecycleEventObserver, 0)
            is LifecycleEventObserver -> observer
            else -> LifecycleAdapter(observer)
        }
    }

    override fun removeObserver(observer: LifecycleObserver) {
        observers.remove(observer)
        observers.entries.removeAll { it.value === observer }
    }

    fun handleLifecycleEvent(event: LifecycleEvent) {
        for (adapter in ArrayList(observers.values)) {
            adapter.onStateChanged(owner, event)
        }
    }
}

/** An observed binding that is active between start and stop. */
interface Binding {
    fun setActive(active: Boolean)
    fun dispose()
}

interface BindingFactory

fun interface StartAction {
    fun perform()
}

object Assertions {
    @JvmStatic
    fun fail(message: String): Nothing = throw IllegalArgumentException(message)
}

/** A lifecycle callback method: takes nothing, the owner, or the owner and the event. */
class MethodReference(private val method: Method) {
    fun invoke(source: LifecycleOwner, event: LifecycleEvent, target: Any) {
        when (method.parameterCount) {
            0 -> method.invoke(target)
            1 -> method.invoke(target, source)
            else -> method.invoke(target, source, event)
        }
    }
}

/** The @OnLifecycleEvent methods of an observer class, by event. */
class CallbackInfo(@JvmField val handlerMap: HashMap<LifecycleEvent, MutableList<MethodReference>>) {
    companion object {
        @JvmStatic
        fun invokeCallbacks(handlers: List<*>?, source: LifecycleOwner, event: LifecycleEvent, target: Any) {
            handlers?.forEach { (it as MethodReference).invoke(source, event, target) }
        }
    }
}

object ClassesInfoCache {
    @JvmField
    val classInfoMap = HashMap<Class<*>, CallbackInfo>()

    fun createInfo(type: Class<*>, declaredMethods: Array<Method>?): CallbackInfo {
        val handlers = HashMap<LifecycleEvent, MutableList<MethodReference>>()
        for (method in declaredMethods ?: type.declaredMethods) {
            val event = method.getAnnotation(OnLifecycleEvent::class.java)?.value ?: continue
            method.isAccessible = true
            handlers.getOrPut(event) { ArrayList() }.add(MethodReference(method))
        }
        return CallbackInfo(handlers).also { classInfoMap[type] = it }
    }
}

/** RecyclerView's FastScroller, what its fade animates: its thumb and track drawables and the RecyclerView. */
class FastScroller(@JvmField val mVerticalThumbDrawable: Drawable, @JvmField val mVerticalTrackDrawable: Drawable, @JvmField val mRecyclerView: View)

/** kotlinx.atomicfu's SynchronizedObject (a lock). */
class w25(@Suppress("unused") kind: Byte)

/** A serializer handing on to another (the merged serializer classes below). */
abstract class SerializerOf(private val serializer: KSerializer<Any?>) : KSerializer<Any?> by serializer

/** ArrayListSerializer(element). */
@Suppress("UNCHECKED_CAST")
class ei(element: KSerializer<*>, @Suppress("unused") kind: Byte) : SerializerOf(ListSerializer(element as KSerializer<Any?>) as KSerializer<Any?>)

/** LinkedHashMapSerializer(key, value). */
@Suppress("UNCHECKED_CAST")
class iv1(key: KSerializer<*>, value: KSerializer<*>, @Suppress("unused") kind: Byte) :
    SerializerOf(MapSerializer(key as KSerializer<Any?>, value as KSerializer<Any?>) as KSerializer<Any?>)

/** CustomGroup's serializer. */
object i23 {
    @JvmField
    val a: KSerializer<com.quadevo.tiviremote.data.config.CustomGroup> = com.quadevo.tiviremote.data.config.CustomGroup.serializer()
}

/** ktor's CookieEncoding. */
enum class cl0 { RAW, DQUOTES, URI_ENCODING, BASE64_ENCODING }

/** Serializable classes whose serializers the default providers make; no file says more of them. */
@Serializable
class dk3

@Serializable
class hk3

@Serializable
class ik3

@Serializable
class un0
