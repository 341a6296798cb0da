/* Stand-in for Material 3's TextKt: Text, a TextView, sized through LocalDensity. */
package unnamed;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

public final class TextKt {
    private TextKt() {
    }

    /**
     * Text(text, modifier, color, fontSize, fontWeight, fontFamily, letterSpacing, textDecoration, lineHeight,
     * overflow, softWrap, maxLines, minLines, onTextLayout, style): a set bit of defaults (Compose's numbering,
     * which counts the fontStyle and textAlign these calls leave out) takes the default.
     */
    public static void Text(String text, Modifier modifier, long color, long fontSize, Object fontWeight, Object fontFamily,
            long letterSpacing, Object textDecoration, long lineHeight, int overflow, boolean softWrap, int maxLines,
            int minLines, Object onTextLayout, TextStyle style, mq1 composer, int changed, int changed1, int defaults) {
        composer.startReplaceGroup(-2099411734);
        Object slot = composer.rememberedValue();
        if (slot == ComposerMarkers.empty) {
            slot = new TextView(composer.context());
            composer.updateRememberedValue(slot);
        }
        TextView view = (TextView) slot;
        if (!text.contentEquals(view.getText())) {
            view.setText(text);
        }
        int argb = ComposeModifier.argb(color);
        if (argb != 0) {
            view.setTextColor(argb);
        }
        // fontSize is a TextUnit: the value in the low 32 bits, 1 in bit 32 for sp. LocalDensity turns it into pixels.
        long sp = (fontSize >>> 32) == 1L ? fontSize : TextUnit.pack(style != null ? style.fontSize : 14f, 1L << 32);
        Density density = (Density) composer.consume(CompositionLocals.LocalDensity);
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, density.getDensity() * density.H(sp));
        boolean bold = fontWeight instanceof FontWeights ? ((FontWeights) fontWeight).weight >= 600 : style != null && style.bold;
        view.setTypeface(Typeface.create(SystemFamily.typeface(fontFamily), bold ? Typeface.BOLD : Typeface.NORMAL));
        view.setMaxLines((defaults & (1 << 13)) == 0 && maxLines > 0 ? maxLines : Integer.MAX_VALUE);
        view.setEllipsize((defaults & (1 << 11)) == 0 && overflow == 2 ? TextUtils.TruncateAt.END : null);
        ComposeModifier.apply(view, modifier == null ? ModifierCompanion.instance : modifier);
        composer.emit(view);
        composer.end(false);
    }
}
