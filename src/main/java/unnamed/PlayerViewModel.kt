/*
 * Holds the state behind a TV player's screens and turns the user's choices into playback. Catalog
 * and account config feed the group list, the choice of group and the channel lists. playStream
 * and startTimeshift build stream URLs from the account's hosts and decrypted password, pass a
 * StreamSource to the player holder and push Player onto the back stack. Properties and init
 * blocks run in the order they are written, so playerPrefs exists before the first StartupTask is
 * launched, and the catch-up controller is set before the other two tasks are launched.
 */
package unnamed

import android.content.SharedPreferences
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import com.quadevo.tiviremote.data.config.AccountConfig
import com.quadevo.tiviremote.data.config.ConfigOp
import com.quadevo.tiviremote.data.config.CustomGroup
import com.quadevo.tiviremote.data.config.LocalConfig
import java.time.Instant
import java.time.ZoneId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PlayerViewModel(val container: AppContainer) {
    var zapOffset = 0
    var lastEventTime = 0L
    /**
     * Set to the stream that was playing when playStream switches to a different stream, or when
     * startTimeshift leaves a live stream; a catch-up session is never recorded here.
     */
    var lastStreamId: Long? = null
    var statusMessage: String? = null
    var restored = false
    var catchUpChecked = false

    /**
     * Only the cast to StateFlow is checked when this is built; the LocalConfig type argument is
     * not checked, so a mismatch would surface only where a value is read.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val config: StateFlow<LocalConfig> = container.configStore.configFlow as StateFlow<LocalConfig>

    /**
     * The last element is the current screen, and popScreen never removes the last remaining one.
     */
    val screenStack = container.backStack
    val zapState = mutableIntStateOf(0)
    val activeDialog = mutableStateOf<Any?>(null)
    val overlayVisible = mutableStateOf(false)

    /**
     * Stays null until a catalog is stored; while it is null, buildGroups and channelsInGroup
     * return empty lists and the channel lookups fail.
     */
    val catalogState = MutableStateFlow<ChannelCatalog?>(null)
    val catalog = catalogState.asStateFlow()
    /**
     * playStream and startTimeshift return without doing anything while no account record is set.
     */
    val accountState = MutableStateFlow<AccountRecord?>(null)
    val account = accountState.asStateFlow()
    val channelListEventState = MutableStateFlow<EmitRoute?>(null)
    val channelListEvent = channelListEventState.asStateFlow()

    val groupFilter = mutableStateOf<String?>(null)

    /**
     * Keeps last_account, last_stream and last_group, which playStream writes and readLastStream
     * reads.
     */
    val playerPrefs: SharedPreferences = container.context.getSharedPreferences("player", 0)

    init {
        // Launched with the scope's own dispatcher, unlike the two later tasks, which run on Main.
        container.scope.launch(block = StartupTask(this, 0))
    }

    // Streams whose archive failed recently are remembered here by stream id.
    val archivePrefs: SharedPreferences = container.context.getSharedPreferences("archive_broken", 0)

    init {
        container.playerHolder().catchupController = CatchupController(this, 2)
        container.scope.launch(Dispatchers.Main, block = StartupTask(this, 1))
        container.scope.launch(Dispatchers.Main, block = StartupTask(this, 2))
    }

    fun updateConfig(vararg edits: ConfigOp) {
        container.configStore.update(*edits)
    }

    /**
     * With one screen or none left this returns and nothing is removed. Popping Player also stops
     * playback.
     */
    fun popScreen() {
        if (screenStack.size <= 1) {
            return
        }
        val removed: Screen = screenStack.removeAt(screenStack.size - 1)
        // Settings lock again once they are left, not on the way back from a section to their menu.
        if (removed is Settings && screenStack.last() !is Settings) this.overlayVisible.value = false
        if (removed == Player) container.playerHolder().stop()
        Logger.d("TiviApp", "screen=" + screenName(this.screenStack.last()))
    }

    /**
     * Needs a channel with an archive, at least a day since this stream's last recorded archive
     * failure (0 when none is stored), and a programme start inside the archive window. Example:
     * archiveDays 3 gives 259,200,000 ms, so a programme that began 80 hours ago (288,000,000 ms)
     * is rejected.
     */
    fun canCatchUp(item: StreamItem, programStartMillis: Long): Boolean {
        val channel = item.channel
        val archiveDays = channel.archiveDays
        if (channel.hasArchive && archiveDays > 0) {
            val streamId = channel.streamId
            val now = System.currentTimeMillis()
            if (now - archivePrefs.getLong(streamId.toString(), 0L) >= 86400000L &&
                programStartMillis > System.currentTimeMillis() - archiveDays * 86400000L
            ) {
                return true
            }
        }
        return false
    }

    /**
     * Returns the group's channels as ChannelList.itemsForGroup picks them from the catalog for
     * the active account's settings.
     */
    fun channelsInGroup(groupId: String): List<StreamItem> {
        val channelCatalog = catalogState.value ?: return emptyList()
        val accountConfig: AccountConfig = config.value.getAccount(accountId())
        return ChannelList.itemsForGroup(groupId, channelCatalog.channels, channelCatalog.categories, accountConfig)
    }

    /**
     * Tried in order: the selected group if it still exists, even when it is empty; then the
     * configured default group if it exists and has channels; then the first non-favourites group
     * with channels; and "all" as the last resort.
     */
    fun resolveGroupId(): String {
        val override = groupFilter.value
        if (override != null && buildGroups().any { q -> q.groupId == override }) {
            return override
        }
        val uiGroupId = config.value.ui.defaultGroup
        if (buildGroups().any { q -> q.groupId == uiGroupId } && channelsInGroup(uiGroupId).isNotEmpty()) {
            return uiGroupId
        }
        return buildGroups().firstOrNull { q -> q.groupId != "favorites" && channelsInGroup(q.groupId).isNotEmpty() }?.groupId ?: "all"
    }

    fun accountId(): String? {
        return config.value.activeAccountId
    }

    /**
     * Group order is fixed: Favorites first, then custom groups with ids prefixed "custom:" (id 7
     * becomes "custom:7"), then visible categories under their per-account renames, then All
     * channels.
     */
    fun buildGroups(): List<GroupItem> {
        val channelCatalog = catalogState.value ?: return emptyList()
        val accountConfig: AccountConfig = config.value.getAccount(accountId())
        val categories = channelCatalog.categories
        return buildList {
            add(GroupItem("favorites", "Favorites", GroupKind.FAVORITES))
            for (group: CustomGroup in accountConfig.customGroups) {
                add(GroupItem("custom:" + group.id, group.name, GroupKind.CUSTOM))
            }
            for (category in ChannelList.visibleCategories(categories, accountConfig)) {
                val categoryId = category.id
                val title = accountConfig.groupRenames[categoryId] ?: category.name
                add(GroupItem(categoryId, title, GroupKind.CATEGORY))
            }
            add(GroupItem("all", "All channels", GroupKind.ALL))
        }
    }

    fun containsChannel(channelId: Long): Boolean {
        return config.value.getAccount(accountId()).favorites.contains(channelId)
    }

    /**
     * A stream is returned only when it was saved under the active account. The default of -1, or
     * any negative stored value, means there is none.
     */
    fun readLastStream(): Long? {
        val accountId = accountId() ?: return null
        if (playerPrefs.getString("last_account", null) != accountId) {
            return null
        }
        val t = playerPrefs.getLong("last_stream", -1L)
        return if (t >= 0L) t else null
    }

    /**
     * Asking for the current screen does nothing. Home clears the stack down to itself and hides
     * the overlay. Any other screen is removed from wherever it was and pushed on top, so it
     * appears only once.
     */
    fun navigate(screen: Screen) {
        if (this.screenStack.last() == screen) {
            return
        }
        if (screen == Home) {
            this.screenStack.clear()
            this.screenStack.add(Home)
            this.overlayVisible.value = false
            return
        }
        this.screenStack.remove(screen)
        this.screenStack.add(screen)
        Logger.d("TiviApp", "screen=" + screenName(screen))
    }

    /**
     * The default groupId is read when the call is made, so leaving it out keeps the group that is
     * selected now.
     */
    fun playStream(item: StreamItem, groupId: String? = groupFilter.value) {
        val channel = item.channel
        val channelId = channel.streamId
        val accountConfig = accountState.value ?: return
        if (groupId != null) {
            groupFilter.value = groupId
        }
        val currentSession = container.playerHolder().currentStream()
        if (currentSession != null) {
            val currentStreamId: Long = currentSession.id
            if (currentStreamId != channelId) {
                lastStreamId = currentStreamId
            }
        }
        // One endpoint is built per host in the repository's order. The first becomes the primary
        // URL pair and the rest become fallbacks, so orderedHosts must return at least one host:
        // first() throws on an empty list.
        val endpoints = container.accountRepository.orderedHosts(accountConfig).map { endpoint ->
            val repository = container.accountRepository
            val username = accountConfig.username
            val password = repository.cipher.decrypt(accountConfig.password)
            val tsUrl = UrlBuilder.build(endpoint, username, password, channel.streamId, "ts")
            val m3u8Url = UrlBuilder.build(endpoint, username, password, channel.streamId, "m3u8")
            HostEndpoint(endpoint, tsUrl, m3u8Url)
        }
        val primary = endpoints.first()
        val session = StreamSource(
            accountConfig.id,
            channel.streamId,
            channel.name,
            item.number,
            primary.tsUrl,
            primary.m3u8Url,
            false,
            endpoints.drop(1)
        )
        val faulted = listOf(PlaybackStatus.IDLE, PlaybackStatus.ERROR, PlaybackStatus.DEAD)
            .contains(container.playerHolder().scope.value.status)
        // Playback restarts only for a new stream, a catch-up going back to live, or when playback is
        // idle, errored or dead. Otherwise the healthy session keeps playing.
        if (currentSession == null || currentSession.id != channelId || currentSession.catchUp || faulted) {
            container.playerHolder().play(session)
        }
        // The last stream is saved and StreamStartedTask is launched even when the running session
        // was left playing.
        val accountId = accountConfig.id
        val streamId = channel.streamId
        playerPrefs.edit().putString("last_account", accountId).putLong("last_stream", streamId)
            .putString("last_group", groupFilter.value).apply()
        container.scope.launch(block = StreamStartedTask(this, accountId, streamId))
        navigate(Player)
    }

    /**
     * The duration is clamped to 1–1440 minutes (0 becomes 1, 2000 becomes 1440). A missing or
     * invalid account time zone falls back to UTC. Only the first host is used, with no fallbacks,
     * and playback always restarts.
     */
    fun startTimeshift(item: StreamItem, startMillis: Long, durationMinutes: Int, title: String) {
        val channel = item.channel
        val accountConfig = accountState.value ?: return
        val repository = container.accountRepository
        val primaryUrl = repository.orderedHosts(accountConfig).first()
        val username = accountConfig.username
        val password = repository.cipher.decrypt(accountConfig.password)
        val zoneId = runCatching { ZoneId.of(accountConfig.timeZone ?: "UTC") }.getOrDefault(ZoneId.of("UTC"))
        val programStart: Instant = Instant.ofEpochMilli(startMillis)
        val requestedDuration = durationMinutes.coerceIn(1, 1440)
        val tsUrl = UrlBuilder.catchup(primaryUrl, username, password, channel.streamId, programStart, requestedDuration, zoneId, "ts")
        val m3u8Url = UrlBuilder.catchup(primaryUrl, username, password, channel.streamId, programStart, requestedDuration, zoneId, "m3u8")
        val startText = UrlBuilder.formatter.format(programStart.atZone(zoneId))
        Logger.d("TiviPlayer", "timeshift start=$startText zone=$zoneId duration=$requestedDuration stream=${channel.streamId}")
        val currentSession = container.playerHolder().currentStream()
        // A catch-up session is not recorded as the previous stream.
        if (currentSession != null && !currentSession.catchUp) {
            lastStreamId = currentSession.id
        }
        container.playerHolder().play(
            StreamSource(accountConfig.id, channel.streamId, "Catch-up: $title", item.number, tsUrl, m3u8Url, true, emptyList<HostEndpoint>())
        )
        navigate(Player)
    }

    /**
     * Returns false only when there is no catalog or the id is unknown. The number shown is the
     * account's override, keyed by the stream id as a string, or else the channel's own number.
     */
    fun channelById(channelId: Long): Boolean {
        val channelCatalog = catalogState.value ?: return false
        val channel = channelCatalog.findChannel(channelId) ?: return false
        val number = config.value.getAccount(accountId()).channelNumbers[channel.streamId.toString()]
        playStream(StreamItem(channel, number ?: channel.number))
        return true
    }

    fun refreshGuide() {
        val accountId = accountId() ?: return
        GuideRefresher.refresh(container.guideCache(), accountId)
    }

    fun emitRoute(value: String, requestsSearch: Boolean = false, message: Int? = null) {
        channelListEventState.value = EmitRoute(value, requestsSearch, message)
    }

    /**
     * Looks up the programme for the current stream on the IO dispatcher. Returns true only after
     * canCatchUp passes and the prompt task has run on Main; otherwise it returns false.
     */
    suspend fun isCatchUpAvailable(): Boolean {
        val current = container.playerHolder().currentStream() ?: return false
        val channelCatalog = catalogState.value ?: return false
        val channel = channelCatalog.findChannel(current.id) ?: return false
        val item = StreamItem(channel, current.index)
        val programs = withContext(Dispatchers.IO, ChannelListTask(this, listOf(item), 4))
        val program = programs[item.channel.streamId] ?: return false
        if (!canCatchUp(item, program.start)) {
            return false
        }
        withContext(Dispatchers.Main, CatchUpPromptTask(this, item, program, 0))
        return true
    }

    /**
     * The queue is the selected or resolved group, or "all" if that group is empty. Since % keeps
     * the sign, the index is wrapped a second time. Example: with 5 channels, position 0 and delta
     * -1 gives -1, then (5 - 1) % 5 = 4, the last channel; position 4 and delta +1 gives 0. A
     * current stream that is not in the queue jumps to the first channel.
     */
    fun zapChannel(delta: Int) {
        val current = container.playerHolder().currentStream() ?: return
        val selected = groupFilter.value
        val queue = channelsInGroup(selected ?: resolveGroupId()).ifEmpty { channelsInGroup("all") }
        if (queue.isEmpty()) return
        val currentPos = queue.indexOfFirst { it.channel.streamId == current.id }
        val nextPos = (if (currentPos >= 0) currentPos + delta else 0) % queue.size
        val channel = queue[(queue.size + nextPos) % queue.size]
        Logger.d("TiviPlayer", "zap to=${channel.channel.streamId} delta=$delta")
        playStream(channel)
    }

    companion object {
        /** emitRoute with its defaults, as Java calls it: [mask] 6 leaves requestsSearch and message at theirs. */
        @JvmStatic
        fun emitRouteDefault(vm: PlayerViewModel, value: String, message: Int?, mask: Int) =
            vm.emitRoute(value, false, if (mask and 4 != 0) null else message)

        /**
         * The when has no else branch, so a new Screen subtype must be given a name here or this
         * will not compile.
         */
        fun screenName(screen: Screen): String {
            return when (screen) {
                Home -> "home"
                Player -> "player"
                Guide -> "guide"
                is Settings -> "settings"
                Pairing -> "pairing"
                Search -> "search"
            }
        }
    }

    /** Wrong settings PINs entered in a row; five lock the PIN pad until [lockedUntil] (epoch ms). */
    @JvmField
    var wrongPinTries = 0

    @JvmField
    var lockedUntil = 0L

    /** The remote-management connection: where pairing stands. */
    val remoteState: StateFlow<PairingState> get() = container.pairing().stateFlow

    /**
     * Holds the device name under the key "name".
     */
    private val devicePrefs: SharedPreferences = container.context.getSharedPreferences("device", 0)

    /** This TV's name for remote management, blank until one is given. */
    val deviceName = MutableStateFlow(devicePrefs.getString("name", null) ?: "")

    /**
     * The trimmed name is both stored and published, so the flow and the stored value match. A
     * blank name is accepted, and the flow updates before the asynchronous apply reaches disk.
     */
    fun renameDevice(name: String) {
        devicePrefs.edit().putString("name", name.trim()).apply()
        deviceName.value = name.trim()
    }
}
