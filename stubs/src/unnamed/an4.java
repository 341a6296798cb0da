/* Stand-in for an R8-merged facade under its obfuscated name: d is Compose foundation's LazyColumn, k kotlin's compareBy, t kotlinx.serialization's Json.decodeToSequence. */
package unnamed;

import kotlin.jvm.functions.Function3;

public final class an4 {
    private an4() {
    }

    /** Json.decodeToSequence(input, serializer). */
    public static kotlin.sequences.Sequence t(id2 json, java.io.InputStream input, kotlinx.serialization.KSerializer serializer) {
        return kotlinx.serialization.json.JvmStreamsKt.decodeToSequence(json.json, input, serializer, kotlinx.serialization.json.DecodeSequenceMode.ARRAY_WRAPPED);
    }

    /**
     * LazyColumn(modifier, state, contentPadding, reverseLayout, verticalArrangement, horizontalAlignment,
     * flingBehavior, userScrollEnabled, content): a scrolling column of every item, each item in a group keyed
     * by its key (else its index), so its remembered values stay with it.
     */
    public static void d(int changed, int defaults, Object contentPadding, yh arrangement, Object horizontalAlignment,
            Object flingBehavior, po1 content, mq1 composer, yt2 state, ia3 modifier, Object overscroll, boolean reverseLayout) {
        composer.V(-740010864);
        Object slot = composer.K();
        if (slot == df0.a) {
            slot = ComposeNode.list(composer.context());
            composer.e0(slot);
        }
        ComposeNode list = (ComposeNode) slot;
        ComposeModifier.apply(list.view, modifier == null ? fa3.b : modifier);
        mt2 scope = new mt2();
        content.e(scope);
        jr2 itemScope = new jr2();
        composer.pushNode(list);
        for (int i = 0; i < scope.items.size(); i++) {
            Object[] item = scope.items.get(i);
            composer.R(-1090463146, 0, item[0] != null ? item[0] : i, null);
            ((Function3) item[1]).invoke(itemScope, composer, 0);
            composer.p(false);
        }
        composer.popNode(arrangement == null ? 0f : arrangement.space);
        if (state != null) {
            state.attach(list);
        }
        composer.emit(list.view);
        composer.p(false);
    }

    /** compareBy(selectors): by the first selector's value, then the next's. */
    public static java.util.Comparator k(kotlin.jvm.functions.Function1... selectors) {
        return kotlin.comparisons.ComparisonsKt.compareBy(selectors);
    }
}
