/*
 * Holds the lambdas and colours behind the channel browser's composables. A loaded effect moves
 * focus to the channel list or the group list. A guide effect queries the on-air and next
 * programme for each channel of a group into a shared map. The group and channel row builders fill
 * lazy lists: the selected group row and the row at channelIndex carry the focus requesters the
 * effect calls. The channel rows read the guide map the effect fills. Restart lambdas re-run their
 * composable with the arguments they captured.
 */
package unnamed

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// The channel browser's lambdas and colours (ProgramListUi).

/** Text colours: [message] for messages, [hint] for hints. */
object BrowserTextColors {
    /**
     * The ARGB word sits in the high 32 bits and the low bits are left zero.
     */
    @JvmField
    val message: Long = 0xFFEEEEEEL shl 32

    @JvmField
    val hint: Long = 0xFF9AA4B0L shl 32
}

/** The app's merged no-op callbacks, picked by kind (3: nothing to do once the channels are loaded). */
class NoOpCallback(@Suppress("UNUSED_PARAMETER") kind: Byte) : Function0<Any?> {
    /**
     * Ignores its kind and always returns Unit.
     */
    override fun invoke(): Any = Unit
}

/** Once the channels are loaded: tell the caller, and put the focus on the channel list (the group list when it is empty), unless a group row has it. */
class ChannelsLoadedEffect(
    private val onLoaded: Function0<Any?>,
    private val channels: List<*>,
    private val channelFocus: FocusRequester,
    private val groupFocus: FocusRequester,
    private val groupRowFocused: MutableState<Any?>,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(first: Any?, second: Any?): Any {
        onLoaded.invoke()
        // A null focus state counts as not focused, so focus only stays put while a group row
        // reports true.
        if (groupRowFocused.value != true) {
            // Each requester reaches a single row: the row at channelIndex, or the selected group
            // row.
            if (channels.isNotEmpty()) channelFocus.requestFocus() else groupFocus.requestFocus()
        }
        return Unit
    }
}

/** The app's merged effects, picked by kind; 2: the guide rows (programme on air and the next one) of a group's channels. */
class GuideRowsEffect(
    @Suppress("UNUSED_PARAMETER") listState: LazyListState,
    private val channels: List<*>,
    private val rowState: StateMap,
    private val source: PlayerViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    private val kind: Byte,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(first: Any?, second: Any?): Any {
        // Any kind other than 2 throws IllegalArgumentException.
        require(kind.toInt() == 2) { "GuideRowsEffect kind $kind" }
        // With no current account, nothing is queried and the map keeps its old rows.
        val accountId = source.accountId() ?: return Unit
        (first as CoroutineScope).launch {
            val dao = source.container.database.programmeDao()
            val now = System.currentTimeMillis()
            val rows = HashMap<Any?, Any?>()
            for (item in channels) {
                val channel = (item as StreamItem).channel
                // Channels without an EPG id get no guide row.
                val epgId = channel.epgChannelId ?: continue
                val airing = dao.nowAndNext(accountId, epgId, now)
                // A row is kept only if the first programme has started. For example, at 10:00 a
                // first result starting at 10:30 gives no row. The next programme may be null.
                if (airing.isNotEmpty() && airing[0].startUtcMillis <= now) rows[channel.streamId] = Pair(airing[0], airing.getOrNull(1))
            }
            // The map is cleared and refilled only after all the queries, so channels whose
            // programme ended drop out and all rows change together.
            rowState.clear()
            rowState.putAll(rows)
        }
        return Unit
    }
}

/** The group list: a row for each group, the selected one marked; OK selects it. Last, "Ask for help" (no PIN on Home). */
class GroupRowsContent(
    private val groups: List<*>,
    private val groupFocus: FocusRequester,
    @Suppress("UNUSED_PARAMETER") channels: List<*>,
    private val selectedGroup: MutableState<Any?>,
    private val groupRowFocused: MutableState<Any?>,
    @Suppress("UNUSED_PARAMETER") channelFocus: FocusRequester,
) : Function1<Any?, Any?> {
    /**
     * Each group is an item keyed by groupId, and Compose's lazy lists reject duplicate keys.
     */
    override fun invoke(value: Any?): Any {
        for (entry in groups) {
            val group = entry as GroupItem
            LazyListScope.item(value as LazyListScope, group.groupId, { _: Any?, composer: Any?, _: Any? ->
                val selected = group.groupId == selectedGroup.value
                val tracked = ModifierExtensions.onFocusChanged(ModifierCompanion.instance, { state: Any? ->
                    groupRowFocused.value = (state as ComposeFocusState).hasFocus
                    Unit
                })
                // Only the selected row carries groupFocus, so groupFocus.requestFocus lands on
                // the selected group.
                val modifier = if (selected) PaddingModifiers.focusRequester(tracked, groupFocus) else tracked
                SettingsRow(group.title, modifier, null, null, null, selected, null, callback { selectedGroup.value = group.groupId }, composer as mq1, 0, 92)
                Unit
            }, 0)
        }
        LazyListScope.item(value as LazyListScope, "ask for help", { _: Any?, composer: Any?, _: Any? ->
            val container = AppContainers.from((composer as mq1).consume(AndroidCompositionLocals.LocalContext) as Context)
            // The help request's answer shows as a notice.
            SettingsRow("Ask for help", ModifierCompanion.instance, null, null, null, false, null, callback {
                // The call runs on the IO dispatcher, and the notifier shows its result cast to a
                // String.
                container.scope.launch(Dispatchers.IO) { container.notifier.show(SyncContinuation(container.syncManager, 7).invoke(null) as String) }
            }, composer, 0, 92)
            Unit
        }, 0)
        return Unit
    }
}

/** The channel list of the selected group: a row each, with its guide line; OK plays, a long press is the caller's. */
class ChannelRowsContent(
    private val channels: List<*>,
    private val rowState: StateMap,
    private val playingChannelId: Long?,
    private val source: PlayerViewModel,
    private val channelIndex: Int,
    private val channelFocus: FocusRequester,
    private val onChannelClick: Function2<Any?, Any?, Any?>,
    private val onChannelLongClick: Function2<Any?, Any?, Any?>,
    private val selectedGroup: MutableState<Any?>,
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any {
        channels.forEachIndexed { index, entry ->
            val item = entry as StreamItem
            val streamId = item.channel.streamId
            LazyListScope.item(value as LazyListScope, streamId, { _: Any?, composer: Any?, _: Any? ->
                val modifier = if (index == channelIndex) PaddingModifiers.focusRequester(ModifierCompanion.instance, channelFocus) else ModifierCompanion.instance
                // The guide pair is whatever GuideRowsEffect stored for this stream, or null. The
                // row is marked when it is the playing channel, and flagged when the view model
                // holds the channel.
                ProgramListUi.ProgramRow(
                    item, rowState[streamId] as Pair<*, *>?, streamId == playingChannelId, source.containsChannel(streamId), modifier,
                    callback { onChannelClick.invoke(item, selectedGroup.value) }, callback { onChannelLongClick.invoke(item, selectedGroup.value) },
                    composer as mq1, 0,
                )
                Unit
            }, 0)
        }
        return Unit
    }
}

/** A channel row's extra: how long the programme on air has left. */
class TimeLeftLambda(@Suppress("UNUSED_PARAMETER") channel: StreamItem, private val guide: Pair<*, *>?, private val now: Long) : Function2<Any?, Any?, Any?> {
    override fun invoke(first: Any?, second: Any?): Any {
        // Without a guide row or a programme on air, nothing is drawn.
        val current = guide?.first as Programme? ?: return Unit
        // Whole minutes, truncated: a programme ending 15.5 minutes from now shows "15 min left".
        val left = (current.endUtcMillis - now) / 60_000
        TextViews.text("$left min left", ModifierCompanion.instance, BrowserTextColors.hint, 0, null, null, 0, null, 0, 0, false, 1, 1, null, null, first as mq1, 0, 0, 0)
        return Unit
    }
}

/** ChannelGroupSection's restart. */
class ChannelGroupSectionRestartLambda(
    private val source: PlayerViewModel, private val initialGroupId: String?, private val selectedChannelId: Long?,
    private val playingChannelId: Long?, private val onChannelClick: Function2<Any?, Any?, Any?>, private val onChannelLongClick: Function2<Any?, Any?, Any?>,
    private val modifier: Modifier, private val refreshKey: Pair<*, *>?, private val width: Float, private val onLoaded: Function0<Any?>,
    private val changed: Int, private val defaults: Int,
) : Function2<Any?, Any?, Any?> {
    /**
     * Re-runs ChannelGroupSection with the arguments it captured, setting the low bit of changed.
     */
    override fun invoke(first: Any?, second: Any?): Any {
        ProgramListUi.ChannelGroupSection(
            source, initialGroupId, selectedChannelId, playingChannelId, onChannelClick, onChannelLongClick, modifier,
            refreshKey, width, onLoaded, first as mq1, changed or 1, defaults,
        )
        return Unit
    }
}

/** ProgramRow's restart. */
class ProgramRowRestartLambda(
    private val channel: StreamItem, private val guide: Pair<*, *>?, private val selected: Boolean, private val favorite: Boolean,
    private val modifier: Modifier, private val onClick: Function0<Any?>, private val onLongClick: Function0<Any?>, private val changed: Int,
) : Function2<Any?, Any?, Any?> {
    /**
     * Same as the section restart, for a single channel row.
     */
    override fun invoke(first: Any?, second: Any?): Any {
        ProgramListUi.ProgramRow(channel, guide, selected, favorite, modifier, onClick, onLongClick, first as mq1, changed or 1)
        return Unit
    }
}

/**
 * Wraps a Unit-returning block as the Function0 that the row composables take, returning Unit
 * after it runs.
 */
private fun callback(block: () -> Unit) = object : Function0<Any?> {
    override fun invoke(): Any {
        block()
        return Unit
    }
}
