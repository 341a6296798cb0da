package unnamed

import androidx.compose.runtime.snapshotFlow
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/** A guide effect: its suspend body run as the suspend lambda (SuspendBlock) that LaunchedEffect starts. */
abstract class GuideEffect : SuspendBlock(2, null), BinaryFunction {
    abstract suspend fun run(scope: CoroutineScope)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? = suspend { run(p1 as CoroutineScope) }.startCoroutineUninterceptedOrReturn(p2 as Continuation<Unit>)

    override fun invokeSuspend(result: Any?): Any? = result
}

/**
 * The guide's programmes for its channels: the account's stored guide (loaded again into the container's
 * cache as the guide opens) copied into the guide's [cache] by EPG id for the time around the window, two hours either side,
 * again each time the window moves; [windowTuple] then holds that time range.
 */
class ChannelScrollEffect(
    @Suppress("UNUSED_PARAMETER") listState: ListState,
    private val channels: List<*>,
    private val windowStart: LongState,
    private val cache: ProgramCache,
    private val vm: PlayerViewModel,
    private val windowTuple: MutableValue,
    @Suppress("UNUSED_PARAMETER") focusRow: IntState,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : GuideEffect() {
    override suspend fun run(scope: CoroutineScope) {
        val guide = vm.container.guideCache()
        vm.refreshGuide()
        snapshotFlow { windowStart.get() to guide.toMap() }.collect { (start, programmesById) ->
            val from = start - 7200000L
            val to = start + 9000000L + 7200000L
            for (item in channels) {
                val epgId = (item as StreamItem).channel.epgChannelId ?: continue
                val programmes = programmesById[epgId] as List<*>? ?: emptyList<Any>()
                cache[epgId] = programmes.filter { (it as Programme).endUtcMillis > from && it.startUtcMillis < to }
            }
            windowTuple.value = ValuePair(from, to)
        }
    }
}

/** Keeps the focused row in sight: the list shows it two rows below its top. */
class ScrollSyncEffect(
    private val listState: ListState,
    private val focusRow: IntState,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Byte,
) : GuideEffect() {
    override suspend fun run(scope: CoroutineScope) {
        listState.scrollToItem((focusRow.get() - 2).coerceAtLeast(0))
    }
}

/** Gives the guide the focus when it opens, so the remote's keys come to its key handler. */
class FocusRequestEffect(
    private val focus: FocusHandle,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Byte,
) : GuideEffect() {
    override suspend fun run(scope: CoroutineScope) {
        focus.requestFocus()
    }
}

/** The guide's Back: it closes the guide. */
class ViewModelAction(private val vm: PlayerViewModel, @Suppress("UNUSED_PARAMETER") kind: Byte) : Function0<Any?> {
    override fun invoke(): Any {
        vm.popScreen()
        return Unit
    }
}

/** A group chosen in the guide's "Show group" panel: the guide shows it, the view model keeps it, the panel closes. */
class GroupSelectAction(
    private val group: GroupItem,
    private val vm: PlayerViewModel,
    private val panelVisible: MutableValue,
    private val selectedGroup: MutableValue,
    @Suppress("UNUSED_PARAMETER") kind: Byte,
) : Function0<Any?> {
    override fun invoke(): Any {
        selectedGroup.value = group.groupId
        vm.groupFilter.value = group.groupId
        panelVisible.value = false
        return Unit
    }
}

/** The guide's list: one [TvGuideScreens.ProgramRow] a channel, the focused one marked. */
class ChannelListContent(
    private val channels: List<*>,
    private val now: Long,
    private val cache: ProgramCache,
    private val windowTuple: MutableValue,
    private val windowStart: LongState,
    private val focusRow: IntState,
    private val focusTime: LongState,
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any {
        channels.forEachIndexed { index, entry ->
            val channel = entry as StreamItem
            LazyListScope.item(value as LazyListScope, channel.channel.streamId, { _: Any?, composer: Any?, _: Any? ->
                TvGuideScreens.ProgramRow(channel, TvGuideScreens.buildSegments(cache, windowTuple, channel), windowStart.get(),
                    index == focusRow.get(), focusTime.get(), now, composer as UiComposer, 0)
                Unit
            }, 0)
        }
        return Unit
    }
}

/** ProgramRow's restart lambda. */
class ProgramRowRecomposer(
    private val channel: StreamItem, private val segments: List<*>, private val windowStart: Long, private val focused: Boolean,
    private val focusTime: Long, private val now: Long, private val changed: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(first: Any?, second: Any?): Any {
        TvGuideScreens.ProgramRow(channel, segments, windowStart, focused, focusTime, now, first as UiComposer, changed or 1)
        return Unit
    }
}

/** GuideContent's restart lambda. */
class ViewModelRecomposer(private val vm: PlayerViewModel, private val changed: Int, @Suppress("UNUSED_PARAMETER") kind: Byte) : Function2<Any?, Any?, Any?> {
    override fun invoke(first: Any?, second: Any?): Any {
        TvGuideScreens.GuideContent(vm, first as UiComposer, changed or 1)
        return Unit
    }
}

/** drawHeader's restart lambda. */
class HeaderRecomposer(
    @Suppress("UNUSED_PARAMETER") kind: Byte, private val changed: Int, private val group: String,
    private val channel: StreamItem?, private val segment: GuideSegment?,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(first: Any?, second: Any?): Any {
        TvGuideScreens.drawHeader(group, channel, segment, first as UiComposer, changed or 1)
        return Unit
    }
}

/** The restart lambda of drawProgressBar (kinds 0 and 1) and drawTimeLabels (2). */
class TimelineRecomposer(private val windowStart: Long, private val now: Long, private val changed: Int, private val kind: Byte) : Function2<Any?, Any?, Any?> {
    override fun invoke(first: Any?, second: Any?): Any {
        if (kind.toInt() == 2) {
            TvGuideScreens.drawTimeLabels(windowStart, now, first as UiComposer, changed or 1)
        } else {
            TvGuideScreens.drawProgressBar(windowStart, now, first as UiComposer, changed or 1)
        }
        return Unit
    }
}
