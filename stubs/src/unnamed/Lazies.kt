/* kotlin's Lazy and lazy { } under the names the decompiled code uses. */
package unnamed

interface LazyValue : Lazy<Any?>

object Lazies {
    @JvmStatic
    fun of(initializer: () -> Any?): LazyValue = object : LazyValue, Lazy<Any?> by lazy(initializer) {}

    @JvmStatic
    fun create(mode: LazyThreadSafetyMode, initializer: () -> Any?): Lazy<Any?> = lazy(mode, initializer)
}
