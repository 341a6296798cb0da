package unnamed

import android.view.KeyEvent
import com.quadevo.tiviremote.data.config.ConfigOp
import com.quadevo.tiviremote.data.config.LocalConfig
import com.quadevo.tiviremote.update.UpdateInfo
import java.text.DateFormat
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

/**
 * The root of the activity: the screen on top of the view model's stack. Back pops it, Menu opens
 * settings. Screens whose parts are not in the app yet show their name.
 */
object TiviRoot {
    private val textColor = 0xFFEEEEEEL shl 32
    private val dimColor = 0xFFAAAAAAL shl 32
    private val background = 0xFF101418L shl 32

    fun Root(vm: PlayerViewModel, composer: mq1) {
        val stack = vm.screenStack
        val screen = stack.last()
        BackHandlerKt.BackHandler(stack.size > 1, action { vm.popScreen() }, composer, 0, 0)
        val keys = KeyModifiers.onKeyEvent(ModifierExtensions.background(SizeModifiers.fillMaxSize, background, ObjectUtils.rectangleShape), { event: Any? ->
            val key = (event as ComposeKeyEvent).nativeKeyEvent
            val down = key.action == KeyEvent.ACTION_DOWN
            val top = vm.screenStack.last()
            when {
                key.keyCode == KeyEvent.KEYCODE_MENU -> if (down && top !is Settings) vm.navigate(Settings())
                key.keyCode == KeyEvent.KEYCODE_SEARCH -> if (down && top != Search) vm.navigate(Search)
                // The remote's Guide key opens the TV guide from Home and from the player.
                key.keyCode == KeyEvent.KEYCODE_GUIDE && (top == Home || top == Player) -> if (down) vm.navigate(Guide)
                // In the player, up and down zap to the next and previous channel of the group.
                top == Player && key.keyCode == KeyEvent.KEYCODE_DPAD_UP -> if (down) vm.zapChannel(1)
                top == Player && key.keyCode == KeyEvent.KEYCODE_DPAD_DOWN -> if (down) vm.zapChannel(-1)
                else -> return@onKeyEvent false
            }
            true
        })
        // The settings' text size scales the text of every screen.
        val fontScale = (FlowStates.collectAsState(vm.config, composer).value as LocalConfig).ui.fontScale.toFloat()
        val density = composer.consume(CompositionLocals.LocalDensity) as Density
        val scaled = DensityWithConverter(density.density, fontScale, LinearFontScaleConverter(fontScale))
        CompositionLocals.provide(composer, CompositionLocals.LocalDensity, scaled) {
            ComposeUi.column(keys, 8f, content { c ->
                UpdatePrompt(vm, c)
                Messages(vm, c)
                when (screen) {
                    Home -> group(10, c) { Home(vm, c) }
                    Player -> group(11, c) { PlayerScreen(vm, c) }
                    is Settings -> group(13, c) { SettingsScreensKt.SettingsSection(vm, screen.section, c, 0) }
                    Search -> group(14, c) { SearchScreen(vm, c) }
                    Guide -> group(15, c) { TvGuideScreens.GuideContent(vm, c as UiComposer, 0) }
                    Pairing -> group(16, c) { PairingScreen(vm, c) }
                    else -> group(12, c) { label(PlayerViewModel.screenName(screen), 22f, textColor, c) }
                }
            }, composer)
        }
    }

    /** Search: a text field and what it finds; OK on a channel plays it, on a category opens it on Home. */
    private fun SearchScreen(vm: PlayerViewModel, composer: mq1) {
        val query = remembered(composer) { stateOf("") }
        val found = remembered(composer) { stateOf(null) }
        val focus = remembered(composer) { FocusRequester() }
        label("Search", 22f, textColor, composer)
        ComposeUi.textField(query.value as String, { value: Any? -> query.value = value }, PaddingModifiers.focusRequester(ModifierCompanion.instance, focus), false, composer)
        val requestFocus: suspend CoroutineScope.() -> Unit = { focus.requestFocus() }
        CollectionsUtil.launchedEffect(requestFocus, composer, Unit)
        val text = (query.value as String).trim()
        val search: suspend CoroutineScope.() -> Unit = {
            found.value = if (text.isEmpty()) null else ChannelPairLoader(vm.container.database).loadWithCount(text)
        }
        CollectionsUtil.launchedEffect(search, composer, text)
        val result = found.value as SearchResult? ?: return
        if (result.categories.isEmpty() && result.channels.isEmpty()) label("Nothing found", 18f, dimColor, composer)
        for (category in result.categories.map { it as CategoryRecord }) {
            button(category.name, composer, takeFocus = false) {
                vm.groupFilter.value = category.id
                vm.navigate(Home)
            }
        }
        for (channel in result.channels.map { it as ChannelRecord }) {
            button("${channel.number}  ${channel.name}", composer, takeFocus = false) { vm.channelById(channel.streamId) }
        }
    }

    private fun <T> remembered(composer: mq1, create: () -> T): T {
        var value = composer.rememberedValue()
        if (value == ComposerMarkers.empty) {
            value = create()
            composer.updateRememberedValue(value)
        }
        @Suppress("UNCHECKED_CAST")
        return value as T
    }

    /** Home: with no account it says so and leads to adding one; else the account's channels by group. */
    private fun Home(vm: PlayerViewModel, composer: mq1) {
        val accounts = FlowStates.collectAsState(vm.container.accountRepository.accounts, composer).value as List<*>
        // Read, so that Home is composed again when the account's edits change (a favourite's star).
        FlowStates.collectAsState(vm.config, composer)
        val account = FlowStates.collectAsState(vm.account, composer).value as AccountRecord?
        val catalog = FlowStates.collectAsState(vm.catalog, composer).value as ChannelCatalog?
        // Each branch is a group of its own, so what one remembers never lands in another's slots.
        when {
            accounts.isEmpty() -> group(1, composer) {
                label("No account yet", 26f, textColor, composer)
                label("Add your TV service's account to watch its channels.", 16f, dimColor, composer)
                button("Add account", composer) { vm.navigate(Settings("accounts")) }
            }
            catalog == null || catalog.channels.isEmpty() -> group(2, composer) {
                label(account?.name ?: "", 22f, textColor, composer)
                label("No channels yet", 20f, textColor, composer)
                label("Refresh the account's channels in Settings.", 16f, dimColor, composer)
                button("Accounts", composer) { vm.navigate(Settings("accounts")) }
            }
            else -> group(3, composer) {
                label(account?.name ?: "", 22f, textColor, composer)
                ProgramListUi.ChannelGroupSection(
                    vm, vm.resolveGroupId(), vm.readLastStream(), vm.container.playerHolder().currentStream()?.id,
                    { item: Any?, group: Any? ->
                        vm.playStream(item as StreamItem, group as String?)
                        Unit
                    },
                    { item: Any?, _: Any? ->
                        // Holding OK adds the channel to the favourites, or takes it out again.
                        val accountId = account?.id
                        val streamId = (item as StreamItem).channel.streamId
                        if (accountId != null) {
                            vm.updateConfig(
                                if (vm.containsChannel(streamId)) ConfigOp.RemoveFavorite(accountId, streamId) else ConfigOp.AddFavorite(accountId, streamId),
                            )
                        }
                        Unit
                    },
                    // The list starts over when the channels are loaded again; the account's edits (a favourite)
                    // change its rows in place, so the focus stays on the channel.
                    ModifierCompanion.instance, Pair(catalog, null), 360f, null, composer, 0, 0x200,
                )
            }
        }
    }

    private fun group(key: Int, composer: mq1, content: () -> Unit) {
        composer.startReplaceGroup(key)
        content()
        composer.end(false)
    }

    /** A refresh under way, and the last message for the user (a toast), shown for a few seconds. */
    private fun Messages(vm: PlayerViewModel, composer: mq1) {
        val progress = FlowStates.collectAsState(vm.container.ingestEngine().progress, composer).value
        val event = FlowStates.collectAsState(vm.channelListEvent, composer).value as EmitRoute?
        group(20, composer) {
            if (progress is RefreshProgress) label(progress.message, 16f, dimColor, composer)
        }
        val notice = FlowStates.collectAsState(vm.container.notifier.notice, composer).value as String?
        group(22, composer) {
            if (notice != null) {
                label(notice, 18f, textColor, composer)
                val clear: suspend CoroutineScope.() -> Unit = {
                    delay(4000)
                    vm.container.notifier.notice.compareAndSet(notice, null)
                }
                CollectionsUtil.launchedEffect(clear, composer, notice)
            }
        }
        group(21, composer) {
            if (event != null) {
                label(event.value, 18f, textColor, composer)
                val clear: suspend CoroutineScope.() -> Unit = {
                    delay(4000)
                    if (vm.channelListEventState.value === event) vm.channelListEventState.value = null
                }
                CollectionsUtil.launchedEffect(clear, composer, event)
            }
        }
    }

    /**
     * The update the updater prompts for: its version and notes, Install / Later; without the install
     * permission, a way to the setting that allows it.
     */
    private fun UpdatePrompt(vm: PlayerViewModel, composer: mq1) {
        val updater = vm.container.updateChecker()
        val prompt = FlowStates.collectAsState(updater.statusHolder, composer).value
        group(30, composer) {
            if (prompt is UpdateInfo) {
                label("Update available: version ${prompt.versionName}", 22f, textColor, composer)
                if (prompt.notes.isNotEmpty()) label(prompt.notes, 16f, dimColor, composer)
                button("Install", composer) { updater.installUpdate(prompt) }
                button("Later", composer) { updater.snoozePrompt(prompt) }
            }
        }
        group(31, composer) {
            if (prompt is PermissionNeeded) {
                label("To install version ${prompt.info.versionName}, allow this app to install apps.", 20f, textColor, composer)
                button("Open settings", composer) { InstallSettingsTask(updater, 0).create() }
                button("Install", composer) { updater.installUpdate(prompt.info) }
                button("Later", composer) { updater.snoozePrompt(prompt.info) }
            }
        }
    }

    /**
     * The player: the video under the channel banner and what the player says; OK opens the audio, subtitle and
     * picture choices, and a channel whose programme on air is in its archive offers it from the start.
     */
    private fun PlayerScreen(vm: PlayerViewModel, composer: mq1) {
        val playerState = FlowStates.collectAsState(vm.container.playerHolder().scope, composer)
        val state = playerState.value as PlayerState
        // The channel's remembered picture mode, loaded when the channel changes.
        val aspect = remembered(composer) { IntState(0) }
        CollectionsUtil.launchedEffect(CoroutineTask(playerState, vm, aspect, null), composer, state.stream?.id)
        // Once a channel plays live, the player asks once whether its programme on air can be watched from the start.
        val offerCatchUp: suspend CoroutineScope.() -> Unit = {
            vm.catchUpChecked = false
            vm.activeDialog.value = null
            vm.container.playerHolder().scope.first { it.status == PlaybackStatus.READY }
            if (vm.container.playerHolder().currentStream()?.catchUp == false) {
                vm.catchUpChecked = true
                vm.isCatchUpAvailable()
            }
        }
        CollectionsUtil.launchedEffect(offerCatchUp, composer, state.stream?.id)
        val choices = remembered(composer) { stateOf(false) }
        ComposeUi.box(SizeModifiers.fillMaxSize, content { c ->
            ComposeUi.androidView(ActionHandler(vm, 11), SizeModifiers.fillMaxSize, ActionHandler(PlayerUiState(aspect.get()), 12), c)
            ComposeUi.column(ModifierCompanion.instance, 8f, content { c2 ->
                group(1, c2) { Banner(vm, state, c2) }
                // The picture takes the focus, so the remote's keys come to the player screen.
                val focus = remembered(c2) { FocusRequester() }
                val picture = ModifierExtensions.clickable(PaddingModifiers.focusRequester(ModifierExtensions.focusable(ModifierCompanion.instance, null, 0), focus), action { choices.value = true }, null)
                val requestFocus: suspend CoroutineScope.() -> Unit = { focus.requestFocus() }
                CollectionsUtil.launchedEffect(requestFocus, c2, Unit)
                val status = when (state.status) {
                    PlaybackStatus.CONNECTING, PlaybackStatus.BUFFERING -> "Loading\u2026"
                    PlaybackStatus.READY -> "Playing"
                    else -> state.message ?: ""
                }
                label(status, 18f, dimColor, c2, picture)
            }, c)
        }, composer)
        group(2, composer) { if (choices.value == true) PlayerChoicesSheet(vm, aspect, action { choices.value = false }, composer) }
        val offer = vm.activeDialog.value as? CatchUpOffer
        group(3, composer) { if (offer != null && state.stream?.catchUp == false) CatchUpOfferSheet(vm, offer, composer) }
    }

    /**
     * The channel banner: number, name, and what is on now and next. Its node (StateHolderElement) shows it when a
     * channel starts or another is zapped to, and hides it after the settings' seconds.
     */
    private fun Banner(vm: PlayerViewModel, state: PlayerState, composer: mq1) {
        val stream = state.stream ?: return
        val guide = remembered(composer) { stateOf(emptyList<Programme>()) }
        val load: suspend CoroutineScope.() -> Unit = {
            val epgId = vm.catalog.value?.findChannel(stream.id)?.epgChannelId
            guide.value = if (epgId == null) emptyList<Programme>()
            else vm.container.database.programmeDao().nowAndNext(stream.accountId, epgId, System.currentTimeMillis())
        }
        CollectionsUtil.launchedEffect(load, composer, stream.id)
        @Suppress("UNCHECKED_CAST")
        val programmes = guide.value as List<Programme>
        ComposeUi.column(playerOverlay(ModifierExtensions.background(ModifierCompanion.instance, 0xCC000000L shl 32, ObjectUtils.rectangleShape), state), 2f, content { c ->
            label("${stream.index}  ${stream.name}", 26f, textColor, c)
            if (programmes.isEmpty()) label("No guide information", 16f, dimColor, c)
            programmes.take(2).forEach { programme ->
                val now = programme.startUtcMillis <= System.currentTimeMillis()
                label("${if (now) "Now" else "Next"} ${ProgramListUi.formatTime(programme.startUtcMillis)} ${programme.title}", 16f, dimColor, c)
            }
        }, composer)
    }

    /** Pairing: the state in its plainest form; opening the screen starts pairing unless the TV is paired. */
    private fun PairingScreen(vm: PlayerViewModel, composer: mq1) {
        val pairing = vm.container.pairing()
        label("Pair this TV", 26f, textColor, composer)
        when (val state = FlowStates.collectAsState(pairing.stateFlow, composer).value) {
            is PairingState.ShowingCode -> {
                label(state.code, 40f, textColor, composer)
                val until = DateFormat.getTimeInstance(DateFormat.SHORT).format(Date.from(state.expiresAt))
                label("Approve this code in remote management. It holds until $until.", 16f, dimColor, composer)
            }
            PairingState.Approved -> label("Approved. Syncing\u2026", 20f, textColor, composer)
            is PairingState.Error -> label(state.message, 20f, textColor, composer)
            is PairedDeviceId -> label("Paired as device ${state.deviceId}", 20f, textColor, composer)
            else -> label("Requesting a code\u2026", 20f, textColor, composer)
        }
        val pair: suspend CoroutineScope.() -> Unit = {
            // A code that ran out asks for a new one at once; a failed request is tried again after 10 seconds.
            if (pairing.getDeviceId() == null) withContext(Dispatchers.IO) { SyncContinuation(pairing, 4).invoke(this) }
        }
        CollectionsUtil.launchedEffect(pair, composer, Unit)
    }

    private fun label(text: String, size: Float, color: Long, composer: mq1, modifier: Modifier = ModifierCompanion.instance) =
        TextViews.text(text, modifier, color, sp(size), null, null, 0, null, 0, 2, true, 1, 1, null, null, composer, 0, 0, 0)

    /** A focusable, clickable row with a word on it; it takes the focus when it is the first (unless not to). */
    private fun button(text: String, composer: mq1, takeFocus: Boolean = true, onClick: () -> Unit) {
        composer.startReplaceGroup(text.hashCode())
        var focus = composer.rememberedValue()
        if (focus == ComposerMarkers.empty) {
            focus = FocusRequester()
            composer.updateRememberedValue(focus)
        }
        val modifier = ModifierExtensions.clickable(PaddingModifiers.focusRequester(PaddingModifiers.padding(ModifierCompanion.instance, 16f, 8f), focus as FocusRequester), action(onClick), null)
        label(text, 20f, textColor, composer, ModifierExtensions.background(modifier, 0xFF2A6FDBL shl 32, ObjectUtils.rectangleShape))
        val requestFocus: suspend CoroutineScope.() -> Unit = { focus.requestFocus() }
        if (takeFocus) CollectionsUtil.launchedEffect(requestFocus, composer, Unit)
        composer.end(false)
    }

    private fun sp(size: Float): Long = (1L shl 32) or (size.toRawBits().toLong() and 0xffffffffL)

    private fun action(block: () -> Unit) = object : Function0<Any?> {
        override fun invoke(): Any {
            block()
            return Unit
        }
    }

    private fun content(block: (mq1) -> Unit) = { composer: Any?, _: Any? ->
        block(composer as mq1)
        Unit
    }
}
