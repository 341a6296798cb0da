/* Compose foundation/material elements of the Compose stand-in that the app's own composables build on, not called by name in the first commit: Row, Column, Box with content, Dialog, a text field and AndroidView. */
package unnamed;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeUi {
    private ComposeUi() {
    }

    /** Emits a layout node of the policy, as the compiled Row/Column/Box do, with content (composer, changed) inside. */
    static void layout(MeasurePolicy policy, Modifier modifier, Function2 content, mq1 composer) {
        composer.startReusableNode();
        if (composer.inserting) {
            composer.createNode(LayoutNodeFactory.nodeConstructor);
        } else {
            composer.useNode();
        }
        Updater.set(ComposeConstants.setMeasurePolicy, composer, policy);
        Updater.set(ComposeConstants.setModifier, composer, modifier == null ? ModifierCompanion.instance : modifier);
        if (content != null) {
            content.invoke(composer, 0);
        }
        composer.end(true);
    }

    /** Row(modifier, Arrangement.spacedBy(spacing)) { content }. */
    public static void row(Modifier modifier, float spacing, Function2 content, mq1 composer) {
        layout(RowLayout.rowMeasurePolicy(new SpacedAligned(spacing, null), BoxAlignment.CENTER_VERTICALLY, composer, 0), modifier, content, composer);
    }

    /** Column(modifier, Arrangement.spacedBy(spacing)) { content }. */
    public static void column(Modifier modifier, float spacing, Function2 content, mq1 composer) {
        layout(ColumnLayout.columnMeasurePolicy(new SpacedAligned(spacing, null), ComposeConstants.start, composer, 0), modifier, content, composer);
    }

    /** Box(modifier) { content }: children stacked. */
    public static void box(Modifier modifier, Function2 content, mq1 composer) {
        layout(BoxLayout.boxMeasurePolicy(ComposeConstants.topStart, false), modifier, content, composer);
    }

    /** Dialog(onDismissRequest) { content }: a window of its own while composed; Back calls onDismiss. */
    public static void dialog(Function0 onDismiss, Function2 content, mq1 composer) {
        composer.startReplaceGroup(-2032877254);
        Object slot = composer.rememberedValue();
        if (slot == ComposerMarkers.empty) {
            slot = new ComposeHost.Window(composer.context());
            composer.updateRememberedValue(slot);
        }
        ComposeHost.Window window = (ComposeHost.Window) slot;
        window.onDismiss = onDismiss;
        composer.pushNode(window.node);
        content.invoke(composer, 0);
        composer.popNode(0f);
        composer.end(false);
    }

    /** BasicTextField(value, onValueChange, modifier): an EditText; typed text goes to onValueChange, password hides it. */
    public static void textField(String value, Function1 onValueChange, Modifier modifier, boolean password, mq1 composer) {
        composer.startReplaceGroup(-1410364958);
        Object slot = composer.rememberedValue();
        if (slot == ComposerMarkers.empty) {
            EditText edit = new EditText(composer.context());
            edit.setSingleLine(true);
            slot = edit;
            composer.updateRememberedValue(slot);
        }
        EditText edit = (EditText) slot;
        Object watcher = composer.rememberedValue();
        if (watcher != ComposerMarkers.empty) {
            edit.removeTextChangedListener((TextWatcher) watcher);
        }
        if (!value.contentEquals(edit.getText())) {
            edit.setText(value);
            edit.setSelection(value.length());
        }
        // Its 18 sp go through LocalDensity, as Text's do.
        Density density = (Density) composer.consume(CompositionLocals.LocalDensity);
        edit.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, density.getDensity() * density.H(TextUnit.pack(18f, 1L << 32)));
        int type = InputType.TYPE_CLASS_TEXT | (password ? InputType.TYPE_TEXT_VARIATION_PASSWORD : 0);
        if (edit.getInputType() != type) {
            edit.setInputType(type);
        }
        TextWatcher changes = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                onValueChange.invoke(s.toString());
            }
        };
        edit.addTextChangedListener(changes);
        composer.updateRememberedValue(changes);
        ComposeModifier.apply(edit, modifier == null ? ModifierCompanion.instance : modifier);
        composer.emit(edit);
        composer.end(false);
    }

    /** AndroidView(factory, modifier, update): the factory's view for the context, made once; update runs on it at every composition. */
    public static void androidView(Function1 factory, Modifier modifier, Function1 update, mq1 composer) {
        composer.startReplaceGroup(-1783766393);
        Object slot = composer.rememberedValue();
        if (slot == ComposerMarkers.empty) {
            slot = factory.invoke(composer.context());
            composer.updateRememberedValue(slot);
        }
        update.invoke(slot);
        ComposeModifier.apply((View) slot, modifier == null ? ModifierCompanion.instance : modifier);
        composer.emit((View) slot);
        composer.end(false);
    }
}
