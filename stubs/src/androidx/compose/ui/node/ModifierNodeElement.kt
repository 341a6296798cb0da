/* Stand-in for Compose UI's ModifierNodeElement under its real name: the same class as ma3 (create is d, update is f). */
package androidx.compose.ui.node

import unnamed.ha3
import unnamed.ma3

abstract class ModifierNodeElement<N : ha3> : ma3() {
    abstract fun create(): N

    abstract fun update(node: N)

    override fun d(): ha3 = create()

    @Suppress("UNCHECKED_CAST")
    override fun f(node: ha3) = update(node as N)
}
