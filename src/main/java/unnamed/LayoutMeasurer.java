/*
 * One Function1 with two behaviours. The kind byte set by each constructor picks the behaviour,
 * and invoke casts the shared Object fields back to that constructor's types. Kind 0 is a
 * placement step: given a placement scope, it places each placeable in a box. For that it uses the
 * matching measurable from items, the layout direction, the width and height values and the
 * policy's alignment. Kind 1 fills lazy list content: it registers items.size() entries with key,
 * content-type and content lambdas built over the same list and holders.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import java.util.List;

public final class LayoutMeasurer implements Function1 {

    public final Object source;
    public final List items;
    public final Object context;
    public final Object startValue;
    public final Object endValue;
    public final Object policy;
    /**
     * 0 from the placeable constructor, 1 from the list-content constructor. Any value other than
     * 0 takes the list branch.
     */
    public final byte kind;

    public LayoutMeasurer(LayoutPlaceable[] placeables, List items, LayoutMeasureScope measureScope, IntHolder width, IntHolder height, BoxPolicy policy) {
        this.kind = 0;
        this.source = placeables;
        this.items = items;
        this.context = measureScope;
        this.startValue = width;
        this.endValue = height;
        this.policy = policy;
    }

    public LayoutMeasurer(List items, ValueHolder source, List context, MutableValue startValue, MutableValue endValue, ValueHolder policy) {
        this.kind = 1;
        this.items = items;
        this.source = source;
        this.context = context;
        this.startValue = startValue;
        this.endValue = endValue;
        this.policy = policy;
    }

    @Override
    public final Object invoke(Object obj) {
        byte b = this.kind;
        Object obj2 = this.policy;
        Object obj3 = this.endValue;
        Object obj4 = this.startValue;
        Object obj5 = this.context;
        Object obj6 = this.source;
        Unit unit = Unit.INSTANCE;
        switch (b) {
            case 0:
                LayoutPlaceable[] placeables = (LayoutPlaceable[]) obj6;
                LayoutMeasureScope measureScope = (LayoutMeasureScope) obj5;
                IntHolder width = (IntHolder) obj4;
                IntHolder height = (IntHolder) obj3;
                BoxPolicy boxPolicy = (BoxPolicy) obj2;
                LayoutPlacementScope placementScope = (LayoutPlacementScope) obj;
                // Placeables and items are matched by position: placeable i uses items.get(i), so
                // items needs at least as many entries as the array.
                int i = 0;
                for (LayoutPlaceable placeable : placeables) {
                    placeable.getClass();
                    // Width and height are read from their holders at call time, so changes made
                    // after construction are seen.
                    BoxPlacement.placeInBox(placementScope, placeable, (LayoutMeasurable) this.items.get(i), measureScope.getLayoutDirection(), width.value, height.value, boxPolicy.alignment);
                    i++;
                }
                return unit;
            default:
                ValueHolder sourceHolder = (ValueHolder) obj6;
                List list = (List) obj5;
                MutableValue start = (MutableValue) obj4;
                MutableValue end = (MutableValue) obj3;
                ValueHolder policyHolder = (ValueHolder) obj2;
                LazyListContent content = (LazyListContent) obj;
                content.getClass();
                ContentKeyProvider keyProvider = new ContentKeyProvider((byte) 9);
                List listT = this.items;
                // The item count is taken when invoke runs, not when the measurer is built.
                int size = listT.size();
                ItemLambda key = new ItemLambda(keyProvider, listT);
                ItemLambda contentType = new ItemLambda(listT, (byte) 1);
                ItemContent itemContent = new ItemContent(listT, sourceHolder, list, start, end, policyHolder);
                content.items(size, key, contentType, new ComposableLambdaImpl(2039820996, true, itemContent));
                return unit;
        }
    }
}
