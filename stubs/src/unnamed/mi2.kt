/* kotlin.reflect.KClass under its obfuscated name. */
package unnamed

typealias mi2<T> = kotlin.reflect.KClass<T>
