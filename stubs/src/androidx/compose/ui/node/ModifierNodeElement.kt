/* Stand-in for Compose UI's ModifierNodeElement under its real name: the same class as ModifierNodeElementBase (create is d, update is f). */
package androidx.compose.ui.node

import unnamed.Modifier
import unnamed.ModifierNodeElementBase

abstract class ModifierNodeElement<N : Modifier.Node> : ModifierNodeElementBase() {
    abstract fun create(): N

    abstract fun update(node: N)

    override fun d(): Modifier.Node = create()

    @Suppress("UNCHECKED_CAST")
    override fun f(node: Modifier.Node) = update(node as N)
}
