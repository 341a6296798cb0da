package unnamed

import com.quadevo.tiviremote.data.config.ConfigOp
import com.quadevo.tiviremote.data.config.Reminder

/** The TV guide's colours, from the app's theme. */
object GuideColors {
    @JvmField val background = backgroundColor
    @JvmField val surface = rowColor
    @JvmField val surfaceHighlight = selectedRowColor
    @JvmField val accent = 0xFF2A6FDBL shl 32
    @JvmField val textPrimary = titleColor
    @JvmField val textSecondary = subtleColor
}

object ChannelViews {
    /** A channel's logo at [url]: logos are not fetched here, so a plain tile in its place. */
    @JvmStatic
    fun channelLogo(url: String?, modifier: Modifier, composer: mq1) {
        BoxLayout.box(ModifierExtensions.background(modifier, GuideColors.surfaceHighlight, ObjectUtils.rectangleShape), composer, 0)
    }

    /**
     * The details of a programme still to come on [channel]: its times, channel and description; watch the
     * channel now, or be reminded of the programme (again to take the reminder back). Back calls [onDismiss].
     */
    @JvmStatic
    fun programDetailsDialog(vm: PlayerViewModel, channel: StreamItem, programme: Programme, onDismiss: Function0<Any?>, composer: mq1, changed: Int) {
        val accountId = vm.accountId() ?: ""
        val streamId = channel.channel.streamId
        val start = programme.startUtcMillis
        val reminded = vm.config.value.reminders.any { it.accountId == accountId && it.streamId == streamId && it.startUtc == start }
        val times = ProgramListUi.formatTime(start) + " \u2013 " + ProgramListUi.formatTime(programme.endUtcMillis)
        val items = listOf(
            MenuItem("Watch ${channel.channel.name}", { vm.playStream(channel); Unit }),
            MenuItem(if (reminded) "Cancel reminder" else "Remind me", {
                vm.updateConfig(
                    if (reminded) ConfigOp.RemoveReminder(accountId, streamId, start)
                    else ConfigOp.AddReminder(Reminder(accountId, streamId, start, programme.title)),
                )
                Unit
            }),
        )
        ActionSheet(programme.title, items, onDismiss,
            listOfNotNull("$times  \u00b7  ${channel.channel.name}", programme.description).joinToString("\n"), true, composer, changed, 0)
    }
}

object CommonViews {
    /** A tile with the first letters of [name]'s words, where a channel has no logo. */
    @JvmStatic
    fun initialsBadge(name: String, modifier: Modifier, composer: mq1, changed: Int, defaults: Int) {
        val initials = name.split(' ').filter { it.isNotBlank() }.take(2).joinToString("") { it.take(1) }.uppercase()
        ComposeUi.box(ModifierExtensions.background(modifier, GuideColors.surfaceHighlight, ObjectUtils.rectangleShape), { c: Any?, _: Any? ->
            TextViews.text(initials, null, GuideColors.textPrimary, 0, null, null, 0, null, 0, 0, false, 1, 0, null,
                (composer.consume(TypographyKt.LocalTypography) as GuideTypography).bodySmall, c as mq1, 0, 0, 0)
            Unit
        }, composer)
    }
}
