/* Modifier elements of the Compose stand-in (padding, size, weight, background, focus, click, key and positioned handlers, ModifierNodeElements' nodes) and how they apply to an Android view. */
package unnamed;

import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class ComposeModifier implements UiModifier {
    static final int COMBINED = 0, PADDING = 1, NODE = 2, WEIGHT = 8, BACKGROUND = 9, FOCUSABLE = 11, CLICKABLE = 12,
            KEY = 13, PREVIEW_KEY = 14, FOCUS_CHANGED = 15, OFFSET_X = 16, BORDER = 17, CLIP = 18, POSITIONED = 19;

    final int kind;
    final float a;
    final float b;
    final Object value;
    private final Modifier first;
    private final Modifier second;

    ComposeModifier(int kind, float a, float b, Object value) {
        this.kind = kind;
        this.a = a;
        this.b = b;
        this.value = value;
        this.first = null;
        this.second = null;
    }

    ComposeModifier(Modifier first, Modifier second) {
        this.kind = COMBINED;
        this.a = 0f;
        this.b = 0f;
        this.value = null;
        this.first = first;
        this.second = second;
    }

    /** modifier.then(element of kind). */
    static UiModifier then(Modifier modifier, int kind, float a, float b, Object value) {
        return (UiModifier) (modifier == null ? ModifierCompanion.instance : modifier).then(new ComposeModifier(kind, a, b, value));
    }

    private static void collect(Modifier modifier, List<ComposeModifier> out) {
        if (modifier instanceof ComposeModifier) {
            ComposeModifier m = (ComposeModifier) modifier;
            if (m.kind == COMBINED) {
                collect(m.first, out);
                collect(m.second, out);
            } else {
                out.add(m);
            }
        } else if (modifier instanceof ModifierNodeElementBase) {
            // A ModifierNodeElement: its node is made (or updated) when the modifier is applied and read when the view is laid out.
            out.add(new ComposeModifier(NODE, 0f, 0f, modifier));
        }
    }

    /** What a modifier node asks of its view: size bounds, fill, the focus requester's view, the border's owner. */
    private static void applyNode(View view, Spec spec, Modifier.Node node) {
        node.isAttached = true;
        if (node instanceof SizeNode) {
            SizeNode size = (SizeNode) node;
            float maxWidth = size.getMaxWidth().value;
            if (size.getMinWidth().equals(size.getMaxWidth()) && !Float.isNaN(maxWidth)) {
                spec.width = maxWidth;
            } else if (!Float.isNaN(maxWidth)) {
                spec.maxWidth = maxWidth;
            }
            if (size.getMinHeight().equals(size.getMaxHeight()) && !Float.isNaN(size.getMaxHeight().value)) {
                spec.height = size.getMaxHeight().value;
            }
        } else if (node instanceof WeightedLayoutModifier) {
            Direction direction = ((WeightedLayoutModifier) node).orientation;
            spec.fillWidth |= direction != Direction.Vertical;
            spec.fillHeight |= direction != Direction.Horizontal;
        } else if (node instanceof FocusRequesterNode) {
            FocusRequesterNode focus = (FocusRequesterNode) node;
            focus.requester.focusRequesterNodes.add(focus);
            focus.requester.attach(view);
        } else if (node instanceof BorderModifierNode) {
            ((BorderModifierNode) node).getOwner().view = view;
        }
    }

    /** Compose's packed sRGB Color (ARGB in the high 32 bits) as an Android colour; 0 when unspecified. */
    static int argb(long color) {
        return (color & 0x3fL) == 0 ? (int) (color >>> 32) : 0;
    }

    /** What a modifier asks of its view: read by the parent when it lays the view out, and by the view's hooks. */
    static final class Spec {
        float width = Float.NaN;
        float height = Float.NaN;
        float maxWidth = Float.NaN;
        boolean fillWidth;
        boolean fillHeight;
        float weight;
        Object onKey;
        Object onPreviewKey;
        Object onFocusChanged;
        boolean lastFocus;
        /** The nodes of the view's ModifierNodeElements, by element class and its place among those of that class. */
        final java.util.Map<String, Modifier.Node> nodes = new java.util.HashMap<>();
        final java.util.Map<Class<?>, Integer> seen = new java.util.HashMap<>();

        /** An element creates its node and attaches it to the view the first time, and updates it after. */
        Modifier.Node node(View view, ModifierNodeElementBase element) {
            int place = seen.merge(element.getClass(), 1, Integer::sum);
            String key = element.getClass().getName() + "#" + place;
            Modifier.Node node = nodes.get(key);
            if (node == null) {
                node = element.d();
                nodes.put(key, node);
                node.attach(view);
            } else {
                element.f(node);
            }
            return node;
        }

        /** Preview handlers run before the focused child sees the key, the others after it declined it. */
        boolean key(KeyEvent event, boolean preview) {
            Object handler = preview ? onPreviewKey : onKey;
            return handler != null && Boolean.TRUE.equals(((Function1) handler).invoke(new ComposeKeyEvent(event)));
        }

        void focus(View view) {
            boolean has = view.hasFocus();
            if (onFocusChanged != null && has != lastFocus) {
                lastFocus = has;
                ((Function1) onFocusChanged).invoke(new ComposeFocusState(view.isFocused(), has));
            }
        }
    }

    /** The focus indication of TV components: a light veil over the focused view. */
    private static void highlightFocus(View view) {
        if (view.isFocusable() && view.getForeground() == null) {
            android.graphics.drawable.StateListDrawable veil = new android.graphics.drawable.StateListDrawable();
            veil.addState(new int[] {android.R.attr.state_focused}, new android.graphics.drawable.ColorDrawable(0x47FFFFFF));
            view.setForeground(veil);
        }
    }

    static Spec spec(View view) {
        Object tag = view.getTag();
        if (tag instanceof Spec) {
            return (Spec) tag;
        }
        Spec spec = new Spec();
        view.setTag(spec);
        return spec;
    }

    static int px(View view, float dp) {
        return Math.round(dp * view.getResources().getDisplayMetrics().density);
    }

    /** Applies a modifier to its view; applying again with another modifier replaces what the first set. */
    static void apply(View view, Modifier modifier) {
        List<ComposeModifier> elements = new ArrayList<>();
        collect(modifier, elements);
        Spec spec = spec(view);
        spec.seen.clear();
        spec.width = Float.NaN;
        spec.height = Float.NaN;
        spec.maxWidth = Float.NaN;
        spec.fillWidth = false;
        spec.fillHeight = false;
        spec.weight = 0f;
        spec.onKey = null;
        spec.onPreviewKey = null;
        spec.onFocusChanged = null;
        float[] padding = new float[4];
        Integer background = null;
        float offsetX = 0f;
        boolean focusable = false;
        Object onClick = null;
        Object onLongClick = null;
        for (ComposeModifier m : elements) {
            switch (m.kind) {
                case PADDING:
                    float[] p = (float[]) m.value;
                    for (int i = 0; i < 4; i++) {
                        padding[i] += p[i];
                    }
                    break;
                case NODE:
                    applyNode(view, spec, spec.node(view, (ModifierNodeElementBase) m.value));
                    break;
                case WEIGHT:
                    spec.weight = m.a;
                    break;
                case BACKGROUND:
                    int color = argb((Long) m.value);
                    // The first background is the outermost one, the one that shows.
                    if (background == null && color != 0) {
                        background = color;
                    }
                    break;
                case FOCUSABLE:
                    focusable = true;
                    break;
                case CLICKABLE:
                    Object[] clicks = (Object[]) m.value;
                    onClick = clicks[0];
                    onLongClick = clicks[1];
                    break;
                case KEY:
                    spec.onKey = m.value;
                    break;
                case PREVIEW_KEY:
                    spec.onPreviewKey = m.value;
                    break;
                case FOCUS_CHANGED:
                    spec.onFocusChanged = m.value;
                    break;
                case OFFSET_X:
                    offsetX += m.a;
                    break;
                case POSITIONED:
                    // onGloballyPositioned: told the view once it is laid out after this pass.
                    Object positioned = m.value;
                    view.post(() -> ((Function1) positioned).invoke(view));
                    break;
                default:
                    // Clip, border and shape only change how a view is drawn.
                    break;
            }
        }
        view.setPadding(px(view, padding[0]), px(view, padding[1]), px(view, padding[2]), px(view, padding[3]));
        if (background != null) {
            view.setBackgroundColor(background);
        } else if (view.getBackground() instanceof ColorDrawable) {
            view.setBackground(null);
        }
        view.setTranslationX(px(view, offsetX));
        if (onClick != null) {
            Object click = onClick;
            view.setOnClickListener(v -> ((Function0) click).invoke());
        } else {
            view.setOnClickListener(null);
            view.setClickable(false);
        }
        if (onLongClick != null) {
            Object longClick = onLongClick;
            view.setOnLongClickListener(v -> {
                ((Function0) longClick).invoke();
                return true;
            });
        } else {
            view.setOnLongClickListener(null);
            view.setLongClickable(false);
        }
        if (!(view instanceof ComposeNode.Hooked)) {
            view.setFocusable(focusable || onClick != null || view instanceof android.widget.EditText);
            // A TV has no touch mode: what can take the focus takes it from the start.
            view.setFocusableInTouchMode(view.isFocusable());
            highlightFocus(view);
            view.setOnKeyListener(spec.onKey == null && spec.onPreviewKey == null ? null
                    : (v, code, event) -> spec.key(event, true) || spec.key(event, false));
            view.setOnFocusChangeListener(spec.onFocusChanged == null ? null : (v, has) -> spec.focus(v));
        } else if (!(view instanceof android.widget.ScrollView)) {
            view.setFocusable(focusable || onClick != null);
            view.setFocusableInTouchMode(view.isFocusable());
            highlightFocus(view);
        }
    }
}
