/* Stand-in for Compose UI's ModifierNodeElement under its own name: the obfuscated ma3, whose d and f are create and update. */
package androidx.compose.ui.node

import unnamed.ha3
import unnamed.ma3

abstract class ModifierNodeElement<N : ha3> : ma3() {
    abstract fun create(): N

    abstract fun update(node: N)

    final override fun d(): ha3 = create()

    @Suppress("UNCHECKED_CAST")
    final override fun f(node: ha3) = update(node as N)
}
