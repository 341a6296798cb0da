package unnamed

import com.quadevo.tiviremote.data.config.ConfigOp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

/**
 * The view model's start, picked by [kind]: 0 keeps the active account and its channel catalogue
 * loaded (again after a refresh); 1 resumes the last channel once the catalogue is there; 2 reminds of the
 * active account's programmes at their start and removes each reminder.
 */
class StartupTask(private val vm: PlayerViewModel, private val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val container = vm.container
        when (kind) {
            0 -> {
                val repository = container.accountRepository
                repository.refreshAccounts()
                combine(vm.config, repository.accounts, container.ingestEngine().refreshCount) { config, accounts, _ ->
                    accounts.firstOrNull { it.id == config.activeAccountId }
                }.collect { account ->
                    val database = container.database
                    vm.catalogState.value = account?.let {
                        ChannelCatalog(database.channelDao().forAccount(it.id), database.categoryDao().forAccount(it.id))
                    }
                    vm.accountState.value = account
                }
            }
            2 -> vm.config.collectLatest { config ->
                val next = config.reminders.filter { it.accountId == config.activeAccountId && it.mode == "notify" }
                    .minByOrNull { it.startUtc } ?: return@collectLatest
                delay(next.startUtc - System.currentTimeMillis())
                val channel = vm.catalogState.filterNotNull().first().findChannel(next.streamId)?.name ?: "channel ${next.streamId}"
                container.notifier.show("${next.title} starts now on $channel")
                vm.updateConfig(ConfigOp.RemoveReminder(next.accountId, next.streamId, next.startUtc))
            }
            else -> {
                vm.catalogState.filterNotNull().first()
                if (vm.restored) return
                vm.restored = true
                if (!vm.config.value.ui.startOnLastChannel) return
                val streamId = vm.readLastStream() ?: return
                vm.groupFilter.value = vm.playerPrefs.getString("last_group", null)
                vm.channelById(streamId)
            }
        }
    }
}

/** After a stream started: it goes on top of the account's recent channels. */
class StreamStartedTask(private val vm: PlayerViewModel, private val accountId: String, private val streamId: Long) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        vm.container.database.recentDao().touch(accountId, streamId, System.currentTimeMillis())
    }
}

/** The view model's guide reads, picked by [kind]; 4: the programme on air now for each item, by stream id. */
class ChannelListTask(private val vm: PlayerViewModel, private val items: List<StreamItem>, private val kind: Int) :
    suspend (CoroutineScope) -> Map<Long, GuideSegment> {
    override suspend fun invoke(scope: CoroutineScope): Map<Long, GuideSegment> {
        require(kind == 4) { "ChannelListTask kind $kind" }
        val accountId = vm.accountId() ?: return emptyMap()
        val now = System.currentTimeMillis()
        val dao = vm.container.database.programmeDao()
        return items.mapNotNull { item ->
            val epgId = item.channel.epgChannelId ?: return@mapNotNull null
            val programme = dao.airingAt(accountId, epgId, now) ?: return@mapNotNull null
            item.channel.streamId to GuideSegment(programme.startUtcMillis, programme.endUtcMillis, programme)
        }.toMap()
    }
}

/** The offer to watch the programme on air from its start, shown as the view model's dialog. */
data class CatchUpOffer(val item: StreamItem, val segment: GuideSegment)

class CatchUpPromptTask(
    private val vm: PlayerViewModel,
    private val item: StreamItem,
    private val segment: GuideSegment,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        vm.activeDialog.value = CatchUpOffer(item, segment)
    }
}

/** Loads the account's stored guide into the guide's cache, on the database's thread. */
object GuideRefresher {
    fun refresh(cache: ProgramCache, accountId: String) {
        val database = cache.database ?: return
        CoroutineScope(database.dispatcher).launch {
            val programmes = database.programmeDao().forSource(accountId)
            cache.clear()
            cache.putAll(programmes.groupBy { it.channelId })
        }
    }
}
