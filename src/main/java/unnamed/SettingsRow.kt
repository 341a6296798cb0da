package unnamed

/**
 * A row of a settings list: the title with the subtitle under it, then [extra] content and the [value] at the end.
 * With an [onClick] the row is focusable and the D-pad centre or Enter clicks it. A set bit of [defaults] takes
 * that parameter's default (bit 1 modifier, 2 subtitle, 3 extra, 4 value, 5 selected, 6 onLongClick).
 */
fun SettingsRow(
    title: String,
    modifier: Modifier?,
    subtitle: String?,
    extra: ComposableLambda?,
    value: String?,
    selected: Boolean,
    onLongClick: Function0<Any?>?,
    onClick: Function0<*>?,
    composer: mq1,
    changed: Int,
    defaults: Int,
) {
    composer.startRestartGroup(-1016489012)
    val base = if (defaults and 2 != 0 || modifier == null) ModifierCompanion.instance else modifier
    val shownSubtitle = if (defaults and 4 != 0) null else subtitle
    val shownExtra = if (defaults and 8 != 0) null else extra
    val shownValue = if (defaults and 16 != 0) null else value
    val isSelected = defaults and 32 == 0 && selected
    val longClick = if (defaults and 64 != 0) null else onLongClick
    val rowModifier = ModifierExtensions.clickable(
        PaddingModifiers.padding(ModifierExtensions.background(base, if (isSelected) selectedRowColor else rowColor, ObjectUtils.rectangleShape), 16f, 10f), onClick, longClick
    )
    ComposeUi.row(rowModifier, 16f, { c: Any?, _: Any? ->
        val rowComposer = c as mq1
        ComposeUi.column(WeightModifier(1f), 2f, { c2: Any?, _: Any? ->
            val columnComposer = c2 as mq1
            settingsText(title, typography(columnComposer).bodyLarge, titleColor, columnComposer)
            if (shownSubtitle != null) {
                settingsText(shownSubtitle, typography(columnComposer).bodyMedium, subtleColor, columnComposer)
            }
            Unit
        }, rowComposer)
        shownExtra?.invoke(rowComposer, 0)
        if (shownValue != null) {
            settingsText(shownValue, typography(rowComposer).bodyLarge, subtleColor, rowComposer)
        }
        Unit
    }, composer)
    composer.endRestartGroup()?.block = { c: Any?, _: Any? ->
        SettingsRow(title, modifier, subtitle, extra, value, selected, onLongClick, onClick, c as mq1, changed or 1, defaults)
        Unit
    }
}

/** The theme's typography. */
internal fun typography(composer: mq1): Typography = composer.consume(TypographyKt.LocalTypography) as Typography

/** Text in a style and colour. */
internal fun settingsText(text: String, style: TextStyle, color: Long, composer: mq1) {
    TextKt.Text(text, null, color, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 0)
}
