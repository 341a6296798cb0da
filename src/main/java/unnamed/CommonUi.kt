/*
 * Draws a keypad that collects a 4-digit PIN from its on-screen keys and from the remote's number
 * keys. Both inputs go through one local type function, which edits a remembered string state. As
 * a result, the dots, Delete and the hand-off to onPin behave the same whichever input is used.
 * Key 1 carries a remembered focus requester, and an effect keyed on title is launched with that
 * requester after the layout.
 */
package unnamed

import android.view.KeyEvent

/**
 * A keypad for a 4-digit PIN: [title], the [message] (if any), the digits entered as dots, and keys 0-9, Cancel
 * (which calls [onDismiss]) and Delete; the remote's digit keys type too. The fourth digit hands the PIN to [onPin]
 * and clears the pad.
 */
fun PinPad(title: String, message: String?, onPin: Function1<Any?, Any?>, onDismiss: Function0<Any?>, composer: mq1, changed: Int) {
    composer.startRestartGroup(-1203395412)
    val entered = remembered(composer) { States.mutableStateOf("") }
    val focus = remembered(composer) { FocusRequester() }
    // A null digit removes the last digit and does nothing on an empty PIN. Otherwise, once three
    // digits are stored, the next one (for example "123" plus '4') clears the state and passes
    // "1234" to onPin, so the state never holds more than three digits.
    fun type(digit: Char?) {
        val pin = entered.value as String
        when {
            digit == null -> entered.value = pin.dropLast(1)
            pin.length < 3 -> entered.value = pin + digit
            else -> {
                entered.value = ""
                onPin.invoke(pin + digit)
            }
        }
    }
    // Digit keys map to 0..9 by subtracting KEYCODE_0. A digit or DEL key is reported as handled
    // on both down and up events, but only the down event types.
    val keys = { key: Any? ->
        val event = (key as ComposeKeyEvent).nativeKeyEvent
        val digit = event.keyCode - KeyEvent.KEYCODE_0
        val handled = digit in 0..9 || event.keyCode == KeyEvent.KEYCODE_DEL
        if (handled && event.action == KeyEvent.ACTION_DOWN) type(if (digit in 0..9) '0' + digit else null)
        handled
    }
    ComposeUi.column(KeyModifiers.onKeyEvent(ModifierCompanion.instance, keys), 12f, { c: Any?, _: Any? ->
        val pad = c as mq1
        settingsText(title, typography(pad).headlineMedium, titleColor, pad)
        if (message != null) settingsText(message, typography(pad).bodyMedium, subtleColor, pad)
        val count = (entered.value as String).length
        // With two digits typed, this shows two filled and two empty dots; the three-digit limit
        // keeps 4 - count from going negative.
        settingsText("\u25cf ".repeat(count) + "\u25cb ".repeat(4 - count), typography(pad).headlineMedium, titleColor, pad)
        for (row in listOf("123", "456", "789", "C0D")) {
            ComposeUi.row(ModifierCompanion.instance, 8f, { r: Any?, _: Any? ->
                for (label in row) {
                    val onClick = object : Function0<Any?> {
                        override fun invoke(): Any {
                            when (label) {
                                'C' -> onDismiss.invoke()
                                'D' -> type(null)
                                else -> type(label)
                            }
                            return Unit
                        }
                    }
                    val text = when (label) {
                        'C' -> "Cancel"
                        'D' -> "Delete"
                        else -> label.toString()
                    }
                    padKey(text, if (label == '1') PaddingModifiers.focusRequester(ModifierCompanion.instance, focus) else ModifierCompanion.instance, onClick, r as mq1)
                }
                Unit
            }, pad)
        }
        Unit
    }, composer)
    CollectionsUtil.launchedEffect(EffectLambda(focus, null, 7), composer, title)
    // The restart block draws the pad again with the same arguments when this group is recomposed.
    composer.endRestartGroup()?.block = { c: Any?, _: Any? ->
        PinPad(title, message, onPin, onDismiss, c as mq1, changed or 1)
        Unit
    }
}

/** A key of the pad. */
private fun padKey(label: String, modifier: Modifier, onClick: Function0<Any?>, composer: mq1) {
    val key = ModifierExtensions.clickable(PaddingModifiers.padding(ModifierExtensions.background(modifier, rowColor, ObjectUtils.rectangleShape), 20f, 12f), onClick, null)
    ComposeUi.box(key, { c: Any?, _: Any? ->
        settingsText(label, typography(c as mq1).titleLarge, titleColor, c)
        Unit
    }, composer)
}
