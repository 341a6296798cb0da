/* Stand-in for kotlin's lazy { } holder under its obfuscated name. */
package unnamed

class uc5<T>(initializer: () -> T) : Lazy<T> by lazy(initializer)
