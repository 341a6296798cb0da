package unnamed

import android.view.KeyEvent
import com.quadevo.tiviremote.data.config.ConfigOp
import com.quadevo.tiviremote.data.config.LocalConfig
import java.text.DateFormat
import java.util.Date
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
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
        u92.c(stack.size > 1, action { vm.popScreen() }, composer, 0, 0)
        val keys = KeyModifiers.onKeyEvent(ModifierExtensions.background(gh0.j, background, u92.n), Action1 { event ->
            val key = (event as sk2).a
            val down = key.action == KeyEvent.ACTION_DOWN
            val top = vm.screenStack.last()
            when {
                key.keyCode == KeyEvent.KEYCODE_MENU -> if (down && top !is Settings) vm.navigate(Settings())
                // In the player, up and down zap to the next and previous channel of the group.
                top == Player && key.keyCode == KeyEvent.KEYCODE_DPAD_UP -> if (down) vm.zapChannel(1)
                top == Player && key.keyCode == KeyEvent.KEYCODE_DPAD_DOWN -> if (down) vm.zapChannel(-1)
                else -> return@Action1 false
            }
            true
        })
        ComposeUi.column(keys, 8f, content { c ->
            Messages(vm, c)
            when (screen) {
                Home -> group(10, c) { Home(vm, c) }
                Player -> group(11, c) { PlayerScreen(vm, c) }
                is Settings -> group(13, c) { SettingsScreensKt.SettingsSection(vm, screen.section, c, 0) }
                Pairing -> group(14, c) { PairingScreen(vm, c) }
                else -> group(12, c) { label(PlayerViewModel.screenName(screen), 22f, textColor, c) }
            }
        }, composer)
    }

    /** Home: with no account it says so and leads to adding one; else the account's channels by group. */
    private fun Home(vm: PlayerViewModel, composer: mq1) {
        val accounts = q43.h(vm.container.accountRepository.accounts, composer).value as List<*>
        val config = q43.h(vm.config, composer).value as LocalConfig
        val account = q43.h(vm.account, composer).value as AccountRecord?
        val catalog = q43.h(vm.catalog, composer).value as ChannelCatalog?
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
                    ap1 { item, group ->
                        vm.playStream(item as StreamItem, group as String?)
                        fr5.a
                    },
                    ap1 { item, _ ->
                        // Holding OK adds the channel to the favourites, or takes it out again.
                        val accountId = account?.id
                        val streamId = (item as StreamItem).channel.streamId
                        if (accountId != null) {
                            vm.updateConfig(
                                if (vm.containsChannel(streamId)) ConfigOp.RemoveFavorite(accountId, streamId) else ConfigOp.AddFavorite(accountId, streamId),
                            )
                        }
                        fr5.a
                    },
                    fa3.b, Pair(catalog, config.getAccount(account?.id)), 360f, null, composer, 0, 0x200,
                )
            }
        }
    }

    private fun group(key: Int, composer: mq1, content: () -> Unit) {
        composer.V(key)
        content()
        composer.p(false)
    }

    /** A refresh under way, and the last message for the user (a toast), shown for a few seconds. */
    private fun Messages(vm: PlayerViewModel, composer: mq1) {
        val progress = q43.h(vm.container.ingestEngine().progress, composer).value
        val event = q43.h(vm.channelListEvent, composer).value as EmitRoute?
        group(20, composer) {
            if (progress is RefreshProgress) label(progress.message, 16f, dimColor, composer)
        }
        val notice = q43.h(vm.container.notifier.notice, composer).value as String?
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

    /** The player: the channel playing, and what the player says. */
    private fun PlayerScreen(vm: PlayerViewModel, composer: mq1) {
        val state = q43.h(vm.container.playerHolder().scope, composer).value as PlayerState
        val stream = state.stream
        // The picture takes the focus, so the remote's keys come to the player screen.
        var focus = composer.K()
        if (focus == df0.a) {
            focus = el1()
            composer.e0(focus)
        }
        val picture = dh4.y(ModifierExtensions.focusable(fa3.b, null, 0), focus as el1)
        label(if (stream == null) "" else "${stream.index}  ${stream.name}", 26f, textColor, composer, picture)
        val requestFocus: suspend CoroutineScope.() -> Unit = { focus.requestFocus() }
        CollectionsUtil.launchedEffect(requestFocus, composer, Unit)
        val status = when (state.status) {
            PlaybackStatus.CONNECTING, PlaybackStatus.BUFFERING -> "Loading\u2026"
            PlaybackStatus.READY -> "Playing"
            else -> state.message ?: ""
        }
        label(status, 18f, dimColor, composer)
    }

    /** Pairing: the state in its plainest form; opening the screen starts pairing unless the TV is paired. */
    private fun PairingScreen(vm: PlayerViewModel, composer: mq1) {
        val pairing = vm.container.pairing()
        label("Pair this TV", 26f, textColor, composer)
        when (val state = q43.h(pairing.stateFlow, composer).value) {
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
            while (pairing.getDeviceId() == null) {
                try {
                    if (withContext(Dispatchers.IO) { pairing.pair() }) break
                } catch (e: Exception) {
                    if (e is CancellationException) throw e
                    AppLog.e("TiviSync", "pairing error: $e")
                    pairing.state.value = PairingState.Error("Couldn't reach the setup service. Retrying\u2026")
                    delay(10000L)
                }
            }
        }
        CollectionsUtil.launchedEffect(pair, composer, Unit)
    }

    private fun label(text: String, size: Float, color: Long, composer: mq1, modifier: ia3 = fa3.b) =
        TextViews.text(text, modifier, color, sp(size), null, null, 0, null, 0, 2, true, 1, 1, null, null, composer, 0, 0, 0)

    /** A focusable, clickable row with a word on it; it takes the focus when it is the first. */
    private fun button(text: String, composer: mq1, onClick: () -> Unit) {
        composer.V(text.hashCode())
        var focus = composer.K()
        if (focus == df0.a) {
            focus = el1()
            composer.e0(focus)
        }
        val modifier = ModifierExtensions.clickable(dh4.y(dh4.L(fa3.b, 16f, 8f), focus as el1), action(onClick), null)
        label(text, 20f, textColor, composer, ModifierExtensions.background(modifier, 0xFF2A6FDBL shl 32, u92.n))
        val requestFocus: suspend CoroutineScope.() -> Unit = { focus.requestFocus() }
        CollectionsUtil.launchedEffect(requestFocus, composer, Unit)
        composer.p(false)
    }

    private fun sp(size: Float): Long = (1L shl 32) or (size.toRawBits().toLong() and 0xffffffffL)

    private fun action(block: () -> Unit) = object : mo1 {
        override fun invoke(): Any {
            block()
            return fr5.a
        }
    }

    private fun content(block: (mq1) -> Unit) = ap1 { composer, _ ->
        block(composer as mq1)
        fr5.a
    }
}
