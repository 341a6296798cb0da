/* Stand-ins for the Compose runtime and UI facades the Popup composable (DialogUtils) calls, under the names it uses: rememberCompositionContext, rememberUpdatedState, Composer.Empty, LocalContext and LocalView, rememberSaveable's UUID saver, Modifier.onGloballyPositioned, the LayoutNode constructor, the ComposeUiNode setters and Updater. */
package unnamed

import androidx.compose.runtime.MutableState
import java.util.UUID

/** rememberCompositionContext(). */
object ComposeUtils {
    @JvmStatic
    fun currentCoroutineContext(composer: ComposerImpl): CompositionContext {
        var context = composer.rememberedValue()
        if (context === ComposerMarkers.empty) {
            context = composer.getCompositionContext()
            composer.updateRememberedValue(context)
        }
        return context as CompositionContext
    }
}

/** rememberUpdatedState(value): a remembered state that holds the latest value. */
object RememberUtils {
    @JvmStatic
    fun rememberUpdatedState(value: Any?, composer: mq1): MutableState<Any?> {
        var state = composer.rememberedValue()
        if (state === ComposerMarkers.empty) {
            state = States.mutableStateOf(value)
            composer.updateRememberedValue(state)
        }
        return (state as MutableState<Any?>).also { it.value = value }
    }
}

/** Composer.Empty. */
object ComposerConstants {
    @JvmField
    val EMPTY: EmptyMarker = ComposerMarkers.empty
}

/** LocalContext and LocalView. */
object AndroidCompositionLocals {
    @JvmField
    val LocalContext: ProvidableCompositionLocal = CompositionLocals.LOCAL_CONTEXT

    @JvmField
    val LocalView: ProvidableCompositionLocal = CompositionLocals.LOCAL_VIEW
}

/** Saver: how a value is saved and restored. */
class StateSaver(val save: (Any?) -> Any?, val restore: (Any?) -> Any?)

/** The UUID saver: a UUID is saved as its text. */
object CommonUtils {
    @JvmField
    val UUID_SAVER = StateSaver({ it.toString() }, { UUID.fromString(it as String) })

    /** kotlin-reflect's lowerIfFlexible. */
    @JvmStatic
    fun lowerBound(type: KotlinType): SimpleType = (type.unwrap() as? FlexibleTypeImpl)?.lowerBound ?: type as SimpleType

    /** kotlin-reflect's upperIfFlexible. */
    @JvmStatic
    fun upperBound(type: KotlinType): SimpleType = (type.unwrap() as? FlexibleTypeImpl)?.upperBound ?: type as SimpleType
}

/** The empty Modifier. */
object ModifierSource {
    @JvmField
    val defaultInstance: Modifier = ModifierCompanion.instance
}

/** Modifier.onGloballyPositioned(onPositioned): told the node's view once it is laid out. */
object ModifierFactory {
    @JvmStatic
    fun create(modifier: Modifier, onPositioned: Function1<*, *>): UiModifier = ComposeModifier.then(modifier, ComposeModifier.POSITIONED, 0f, 0f, onPositioned)
}

/** The LayoutNode constructor. */
object NodeFactories {
    @JvmField
    val DIALOG_NODE: LayoutNodeConstructor = LayoutNodeFactory.nodeConstructor
}

/** ComposeUiNode's setters: measure policy, locals, key hash and modifier. */
object ComposeNodeProps {
    @JvmField val SET_CALLBACK: NodeUpdater = ComposeConstants.setMeasurePolicy
    @JvmField val SET_CONTEXT: NodeUpdater = ComposeConstants.setLocalMap
    @JvmField val SET_KEY: NodeUpdater = ComposeConstants.setCompositeKeyHash
    @JvmField val SET_INSTANCE: NodeUpdater = ComposeConstants.setModifier
}

/** Updater. */
object Updater {
    /** Updater.set(composer, value, setter): sets the value on the node being emitted. */
    @JvmStatic
    fun set(setter: NodeUpdater, composer: mq1, value: Any?) {
        setter.apply(composer.currentNode(), value)
    }

    /** Ends the compound-key-hash update; nothing is left to do here. */
    @JvmStatic
    fun endUpdate(composer: mq1) {
    }
}
