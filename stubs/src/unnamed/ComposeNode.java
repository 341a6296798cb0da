/* A layout node of the Compose stand-in: an Android view (row, column, box or lazy list) that holds the views its children emit, laid out by the node's measure policy and modifier. */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public final class ComposeNode {
    View view;
    ViewGroup children;
    MeasurePolicy policy;
    Modifier modifier = ModifierCompanion.instance;
    final ArrayList<View> emitted = new ArrayList<>();

    ComposeNode() {
    }

    ComposeNode(View view, ViewGroup children) {
        this.view = view;
        this.children = children;
    }

    /** Container views pass keys and focus changes through their modifier's handlers, as Compose nodes do. */
    interface Hooked {
    }

    static final class Linear extends LinearLayout implements Hooked {
        Linear(Context context, int orientation) {
            super(context);
            setOrientation(orientation);
        }

        @Override
        public boolean dispatchKeyEvent(KeyEvent event) {
            ComposeModifier.Spec spec = ComposeModifier.spec(this);
            return spec.key(event, true) || super.dispatchKeyEvent(event) || spec.key(event, false);
        }

        @Override
        public void requestChildFocus(View child, View focused) {
            super.requestChildFocus(child, focused);
            ComposeModifier.spec(this).focus(this);
        }

        @Override
        public void clearChildFocus(View child) {
            super.clearChildFocus(child);
            ComposeModifier.spec(this).focus(this);
        }

        @Override
        protected void onFocusChanged(boolean gained, int direction, Rect previous) {
            super.onFocusChanged(gained, direction, previous);
            ComposeModifier.spec(this).focus(this);
        }
    }

    static final class Box extends FrameLayout implements Hooked {
        Box(Context context) {
            super(context);
        }

        @Override
        public boolean dispatchKeyEvent(KeyEvent event) {
            ComposeModifier.Spec spec = ComposeModifier.spec(this);
            return spec.key(event, true) || super.dispatchKeyEvent(event) || spec.key(event, false);
        }

        @Override
        public void requestChildFocus(View child, View focused) {
            super.requestChildFocus(child, focused);
            ComposeModifier.spec(this).focus(this);
        }

        @Override
        public void clearChildFocus(View child) {
            super.clearChildFocus(child);
            ComposeModifier.spec(this).focus(this);
        }

        @Override
        protected void onFocusChanged(boolean gained, int direction, Rect previous) {
            super.onFocusChanged(gained, direction, previous);
            ComposeModifier.spec(this).focus(this);
        }
    }

    /**
     * Unlike Linear and Box, Scroll has no focus hooks, and apply sets no focus listener on Hooked
     * views, so a lazy list's onFocusChanged handler is never called in this stub; Compose calls
     * it when focus moves into the list.
     */
    static final class Scroll extends ScrollView implements Hooked {
        Scroll(Context context) {
            super(context);
        }

        @Override
        public boolean dispatchKeyEvent(KeyEvent event) {
            ComposeModifier.Spec spec = ComposeModifier.spec(this);
            return spec.key(event, true) || super.dispatchKeyEvent(event) || spec.key(event, false);
        }
    }

    /** The view for a lazy list: a scrolling column. */
    static ComposeNode list(Context context) {
        // This stub keeps a view for every item in a plain scrolling column, while Compose's
        // LazyColumn composes only the items in view.
        Scroll scroll = new Scroll(context);
        Linear column = new Linear(context, LinearLayout.VERTICAL);
        scroll.addView(column, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ComposeNode(scroll, column);
    }

    /** Creates the view on first use, shaped by the measure policy set on the node. */
    void ensureView(Context context) {
        if (view != null) {
            return;
        }
        if (policy instanceof RowMeasurePolicy) {
            view = new Linear(context, LinearLayout.HORIZONTAL);
            ((Linear) view).setGravity(((RowMeasurePolicy) policy).gravity);
        } else if (policy instanceof ColumnMeasurePolicy) {
            view = new Linear(context, LinearLayout.VERTICAL);
            ((Linear) view).setGravity(((ColumnMeasurePolicy) policy).gravity);
        } else {
            view = new Box(context);
        }
        children = (ViewGroup) view;
    }

    float spacing() {
        return policy instanceof RowMeasurePolicy ? ((RowMeasurePolicy) policy).arrangement.space
                : policy instanceof ColumnMeasurePolicy ? ((ColumnMeasurePolicy) policy).arrangement.space : 0f;
    }

    /** Ends a pass over the node: its modifier applies, and its children become the views emitted in this pass. */
    void finish(Context context, float spacing) {
        ensureView(context);
        ComposeModifier.apply(view, modifier);
        sync(children, emitted, spacing);
    }

    static void sync(ViewGroup group, List<View> want, float spacingDp) {
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            if (!want.contains(group.getChildAt(i))) {
                group.removeViewAt(i);
            }
        }
        for (int i = 0; i < want.size(); i++) {
            View child = want.get(i);
            if (i >= group.getChildCount() || group.getChildAt(i) != child) {
                if (child.getParent() != null) {
                    ((ViewGroup) child.getParent()).removeView(child);
                }
                group.addView(child, i);
            }
            child.setLayoutParams(params(group, child, i == 0 ? 0 : ComposeModifier.px(child, spacingDp)));
        }
    }

    private static ViewGroup.LayoutParams params(ViewGroup parent, View child, int gap) {
        ComposeModifier.Spec spec = ComposeModifier.spec(child);
        int width = spec.fillWidth ? ViewGroup.LayoutParams.MATCH_PARENT
                : Float.isNaN(spec.width) ? ViewGroup.LayoutParams.WRAP_CONTENT : ComposeModifier.px(child, spec.width);
        int height = spec.fillHeight ? ViewGroup.LayoutParams.MATCH_PARENT
                : Float.isNaN(spec.height) ? ViewGroup.LayoutParams.WRAP_CONTENT : ComposeModifier.px(child, spec.height);
        if (parent instanceof LinearLayout) {
            boolean vertical = ((LinearLayout) parent).getOrientation() == LinearLayout.VERTICAL;
            float weight = spec.weight;
            // A list with no height of its own takes the room left in a column, as a lazy list is bounded by it.
            if (weight == 0f && vertical && child instanceof Scroll && Float.isNaN(spec.height)) {
                weight = 1f;
            }
            if (weight > 0f) {
                if (vertical) {
                    height = 0;
                } else {
                    width = 0;
                }
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height, weight);
            if (vertical) {
                params.topMargin = gap;
            } else {
                params.leftMargin = gap;
            }
            return params;
        }
        return new FrameLayout.LayoutParams(width, height);
    }
}
