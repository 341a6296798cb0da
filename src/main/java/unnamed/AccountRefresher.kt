/*
 * Refreshes one account: it logs in, rejects refused or expired accounts, ingests the live channel
 * list and, if asked, ingests guide programmes for the channels the account shows. refresh runs
 * these steps in a fixed order and stops at the first error. It then records counts, the last-seen
 * time and a refresh counter. buildProgrammeCount collects EPG channel ids and a time window for
 * the guide task. Progress rises from 0.05 to 0.55 and ends with the RefreshResult itself.
 */
package unnamed

import com.quadevo.tiviremote.data.config.LocalConfig
import java.nio.charset.Charset
import java.util.HashSet
import kotlinx.serialization.KSerializer

class AccountRefresher(
    private val dependencies: IngestCoordinator,
    private val accountId: String,
    private val context: AccountRecord,
    private val includeGuide: Boolean,
) {
    suspend fun refresh(stats: IngestStats): RefreshResult {
        val tvRepository = dependencies.accountRepository
        val clock = dependencies.clock
        val progress = dependencies.progress

        // Authenticate, store the time zone and check expiry before any list download.
        progress.value = RefreshProgress(accountId, "Checking your account\u2026", 0.05f)
        // The call is expected to return a pair of client and user info. Only HTTP 401 and 403
        // become AUTH_FAILED; any other XtreamException is rethrown unchanged.
        val login = try {
            tvRepository.fetchWithFailover(context, ApiCall(2, null)) as Pair<*, *>
        } catch (e: XtreamException) {
            val status = e.statusCode
            if (status == 401 || status == 403) {
                throw RefreshException(RefreshError.AUTH_FAILED, "login refused ($status)")
            }
            throw e
        }

        val client = login.first as XtreamClient
        val userInfo = login.second as UserInfo
        if (!userInfo.authorized) throw RefreshException(RefreshError.AUTH_FAILED, "login refused")
        tvRepository.updateTimeZone(accountId, userInfo)
        val exp = userInfo.expiresAt
        val expiredWord = userInfo.status.equals("Expired", true)
        // expiresAt is compared as seconds and clock() as milliseconds, so exp 1000 means
        // 1,000,000 ms. A null or non-positive exp never expires the account; only the status word
        // can.
        if (expiredWord || (exp != null && exp > 0L && exp * 1000L < clock())) {
            throw RefreshException(RefreshError.EXPIRED, "account expired")
        }

        // Live channel list.
        progress.value = RefreshProgress(accountId, "Loading channels\u2026", 0.15f)
        val liveResult = try {
            Repository.execute(
                "ingest_live",
                LiveIngestTask(client, dependencies.liveIngester, accountId, null)
            ) as LiveIngestResult
        } catch (e: EmptyListException) {
            // An empty channel list becomes NO_CHANNELS, so the guide step and stats updates are
            // skipped.
            throw RefreshException(RefreshError.NO_CHANNELS, "no channels")
        }

        // EPG window, limited to the channels in this account's all, favorites
        // and custom groups.
        var programmeCount = 0
        if (includeGuide) {
            progress.value = RefreshProgress(accountId, "Loading TV guide\u2026", 0.55f)
            val localCfg = dependencies.configStore.config
            val database = dependencies.database
            val pairList = ChannelCatalog(database.channelDao().forAccount(accountId), database.categoryDao().forAccount(accountId))
            programmeCount = buildProgrammeCount(localCfg, pairList, client, clock())
        }

        // Stats, last-seen and the counter are written only after the channel ingest and any guide
        // ingest succeed.
        stats.count.set(liveResult.channelCount)
        stats.extras.put("programmes", programmeCount)
        tvRepository.updateLastSeen(accountId, clock(), null)
        val refreshCount = dependencies.refreshCount
        // This is a plain read then write, not an atomic increment.
        refreshCount.value = refreshCount.value + 1
        Logger.info("TiviIngest", "refresh done account=$accountId channels=${liveResult.channelCount} programmes=$programmeCount")
        // The result is also published as the final progress value. clock() is read again here, so
        // its time can be later than the last-seen stamp.
        return RefreshResult(liveResult.channelCount, programmeCount, clock(), accountId).also {
            progress.value = it
        }
    }

    private suspend fun buildProgrammeCount(
        localCfg: LocalConfig,
        pairList: ChannelCatalog,
        client: XtreamClient,
        nowMs: Long,
    ): Int {
        val cfg = localCfg.getAccount(accountId)
        val pairs = pairList.channels
        val cells = pairList.categories
        // A channel can appear in several groups and be listed more than once; the streamIds set
        // below removes repeated ids.
        val selectedM3u = ChannelList.itemsForGroup("all", pairs, cells, cfg) +
            ChannelList.itemsForGroup("favorites", pairs, cells, cfg)
        // Channels in custom groups are covered as well.
        val customMoney = ArrayList<StreamItem>()
        for (g in cfg.customGroups) {
            customMoney.addAll(ChannelList.itemsForGroup("custom:" + g.id, pairs, cells, cfg))
        }
        val allSelected = selectedM3u + customMoney

        val streamIds = HashSet<String>()
        for (m in allSelected) {
            val iptvChannel = m.channel
            // Channels with a null or blank EPG id are left out of the guide request.
            val id = iptvChannel.epgChannelId?.takeIf { !it.isBlank() }
            if (id != null) streamIds.add(id)
        }
        val epgCfg = localCfg.epg
        // Hours become milliseconds; pastHours 2 starts the window 7,200,000 ms before nowMs.
        val windowStart = nowMs - epgCfg.pastHours * 3600000L
        val windowEnd = nowMs + epgCfg.futureHours * 3600000L
        val epgResult = Repository.execute(
            "ingest_epg",
            EpgIngestTask(client, dependencies.epgIngester, streamIds, accountId, windowStart, windowEnd, null)
        ) as EpgIngestResult
        return epgResult.programmeCount
    }
}
