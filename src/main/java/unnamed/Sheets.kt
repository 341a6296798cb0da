package unnamed

import android.view.KeyEvent

/** remember { create() } in the composer's next slot. */
@Suppress("UNCHECKED_CAST")
internal inline fun <T> remembered(composer: mq1, create: () -> T): T {
    val value = composer.rememberedValue()
    if (value !== ComposerMarkers.empty) return value as T
    return create().also { composer.updateRememberedValue(it) }
}

/** A dialog's column: the dark background, padded. */
private val sheetModifier: Modifier get() = PaddingModifiers.padding(ModifierExtensions.background(ModifierCompanion.instance, backgroundColor, ObjectUtils.rectangleShape), 32f, 24f)

/**
 * A dialog listing [items] ([MenuItem]s) under [title] and an optional [note]; choosing an item runs its action
 * (and then [onDismiss] when [dismissOnSelect]); Back calls [onDismiss]. The first item has the focus. A set bit
 * of [defaults] takes that parameter's default (bit 3 note, 4 dismissOnSelect).
 */
fun ActionSheet(
    title: String,
    items: List<*>,
    onDismiss: Function0<Any?>,
    note: String?,
    dismissOnSelect: Boolean,
    composer: mq1,
    changed: Int,
    defaults: Int,
) {
    composer.startRestartGroup(-1874417398)
    val shownNote = if (defaults and 8 != 0) null else note
    val thenDismiss = defaults and 16 == 0 && dismissOnSelect
    val focus = remembered(composer) { FocusRequester() }
    ComposeUi.dialog(onDismiss, { c: Any?, _: Any? ->
        ComposeUi.column(sheetModifier, 8f, { c2: Any?, _: Any? ->
            val sheet = c2 as mq1
            settingsText(title, typography(sheet).titleLarge, titleColor, sheet)
            if (shownNote != null) settingsText(shownNote, typography(sheet).bodyMedium, subtleColor, sheet)
            items.forEachIndexed { index, entry ->
                val item = entry as MenuItem
                val choose = if (!thenDismiss) item.action else object : Function0<Any?> {
                    override fun invoke(): Any {
                        item.action.invoke()
                        onDismiss.invoke()
                        return Unit
                    }
                }
                SettingsRow(item.label, if (index == 0) PaddingModifiers.focusRequester(ModifierCompanion.instance, focus) else ModifierCompanion.instance, null, null, null, false, null,
                    choose, sheet, 0, 0)
            }
            Unit
        }, c as mq1)
        Unit
    }, composer)
    CollectionsUtil.launchedEffect(EffectLambda(focus, null, 7), composer, title)
    composer.endRestartGroup()?.block = { c: Any?, _: Any? ->
        ActionSheet(title, items, onDismiss, note, dismissOnSelect, c as mq1, changed or 1, defaults)
        Unit
    }
}

/**
 * A dialog to enter a text: [label], a text field starting at [initial] (hidden when [isPassword]), OK and
 * Cancel. OK, or Enter in the field, hands the text to [onSubmit]; Back and Cancel call [onDismiss]. A set bit 4
 * of [defaults] leaves isPassword false.
 */
fun TextInputDialog(
    label: String,
    initial: String,
    onSubmit: Function1<Any?, Any?>,
    onDismiss: Function0<Any?>,
    isPassword: Boolean,
    composer: mq1,
    changed: Int,
    defaults: Int,
) {
    composer.startRestartGroup(1466329785)
    val password = defaults and 16 == 0 && isPassword
    val text = remembered(composer) { States.mutableStateOf(initial) }
    val focus = remembered(composer) { FocusRequester() }
    val submit = object : Function0<Any?> {
        override fun invoke(): Any {
            onSubmit.invoke(text.value as String)
            return Unit
        }
    }
    val enter = { key: Any? ->
        val event = (key as ComposeKeyEvent).nativeKeyEvent
        val isEnter = event.keyCode == KeyEvent.KEYCODE_ENTER || event.keyCode == KeyEvent.KEYCODE_DPAD_CENTER ||
            event.keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER
        if (isEnter && event.action == KeyEvent.ACTION_UP) submit.invoke()
        isEnter
    }
    ComposeUi.dialog(onDismiss, { c: Any?, _: Any? ->
        ComposeUi.column(sheetModifier, 8f, { c2: Any?, _: Any? ->
            val sheet = c2 as mq1
            settingsText(label, typography(sheet).titleLarge, titleColor, sheet)
            ComposeUi.textField(text.value as String, { value: Any? -> text.value = value; Unit },
                KeyModifiers.onKeyEvent(PaddingModifiers.focusRequester(ModifierCompanion.instance, focus), enter), password, sheet)
            SettingsRow("OK", null, null, null, null, false, null, submit, sheet, 0, 0)
            SettingsRow("Cancel", null, null, null, null, false, null, onDismiss, sheet, 0, 0)
            Unit
        }, c as mq1)
        Unit
    }, composer)
    CollectionsUtil.launchedEffect(EffectLambda(focus, null, 7), composer, label)
    composer.endRestartGroup()?.block = { c: Any?, _: Any? ->
        TextInputDialog(label, initial, onSubmit, onDismiss, isPassword, c as mq1, changed or 1, defaults)
        Unit
    }
}
