/* Stand-in for Compose foundation's LazyColumn under the descriptive name TvGuideScreens uses. */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class LazyLists {
    private LazyLists() {
    }

    /**
     * LazyColumn(modifier, state, contentPadding, reverseLayout, verticalArrangement, horizontalAlignment,
     * flingBehavior, userScrollEnabled, content): a scrolling column of every item, each item in a group keyed
     * by its key (else its index), so its remembered values stay with it.
     */
    public static void lazyColumn(int changed, int defaults, Object contentPadding, SpacedAligned arrangement, Object horizontalAlignment,
            Object flingBehavior, Function1 content, mq1 composer, LazyListState state, Modifier modifier, Object overscroll, boolean reverseLayout) {
        composer.startReplaceGroup(-740010864);
        Object slot = composer.rememberedValue();
        if (slot == ComposerMarkers.empty) {
            slot = ComposeNode.list(composer.context());
            composer.updateRememberedValue(slot);
        }
        ComposeNode list = (ComposeNode) slot;
        ComposeModifier.apply(list.view, modifier == null ? ModifierCompanion.instance : modifier);
        LazyListScope scope = new LazyListScope();
        content.invoke(scope);
        LazyItemScope itemScope = new LazyItemScope();
        composer.pushNode(list);
        for (int i = 0; i < scope.items.size(); i++) {
            Object[] item = scope.items.get(i);
            composer.start(-1090463146, 0, item[0] != null ? item[0] : i, null);
            ((Function3) item[1]).invoke(itemScope, composer, 0);
            composer.end(false);
        }
        composer.popNode(arrangement == null ? 0f : arrangement.space);
        if (state != null) {
            state.attach(list);
        }
        composer.emit(list.view);
        composer.end(false);
    }
}
