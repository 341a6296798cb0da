package unnamed

import com.quadevo.tiviremote.data.config.LocalConfig
import java.nio.charset.Charset
import java.util.HashSet
import kotlinx.serialization.KSerializer

class AccountRefresher(
    private val dependencies: IngestCoordinator,
    private val accountId: String,
    private val context: Account,
    private val includeGuide: Boolean,
) {
    suspend fun refresh(stats: IngestStats): RefreshResult {
        val tvRepository = dependencies.accountRepository
        val clock = dependencies.clock
        val progress = dependencies.progress

        // Authenticate, store the time zone and check expiry before any list download.
        progress.value = RefreshProgress(accountId, "Checking your account\u2026", 0.05f)
        val login = try {
            tvRepository.fetchWithFailover(context, ApiCall(2, null)) as Pair<*, *>
        } catch (e: HttpStatusException) {
            val status = e.statusCode
            // Only 401 and 403 become AUTH_FAILED. Every other HTTP status is rethrown unchanged.
            if (status == 401 || status == 403) {
                throw RefreshException(RefreshError.AUTH_FAILED, "login refused ($status)")
            }
            throw e
        }

        val client = login.first as ApiClient
        val userInfo = login.second as UserInfo
        if (!userInfo.authorized) throw RefreshException(RefreshError.AUTH_FAILED, "login refused")
        tvRepository.updateTimeZone(accountId, userInfo)
        val exp = userInfo.expiresAt
        val expiredWord = userInfo.status.equals("Expired", true)
        // expiresAt is in seconds, so it is scaled to milliseconds before comparing with clock().
        // Null or non-positive values mean no expiry, but a status of "Expired" (any case) fails
        // regardless. For example, exp = 1700000000 becomes 1700000000000 ms.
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
            throw RefreshException(RefreshError.NO_CHANNELS, "no channels")
        }

        // EPG window, limited to the channels in this account's all, favorites
        // and custom groups.
        var programmeCount = 0
        // When the guide is skipped, the result reports 0 programmes.
        if (includeGuide) {
            progress.value = RefreshProgress(accountId, "Loading TV guide\u2026", 0.55f)
            val localCfg = dependencies.configStore.load()
            val pairs = ChannelPairLoader(dependencies.database)
            val pairList = pairs.loadWithCount(accountId) as ChannelPairs
            programmeCount = buildProgrammeCount(localCfg, pairList, client, clock())
        }

        stats.count.set(liveResult.channelCount)
        stats.extras.put("programmes", programmeCount)
        // Last-seen time and refreshCount change only after the live list and guide succeed. Any
        // earlier throw leaves both untouched.
        tvRepository.updateLastSeen(accountId, clock(), null)
        val refreshCount = dependencies.refreshCount
        refreshCount.value = refreshCount.value + 1
        AppLog.log("TiviIngest", "refresh done account=$accountId channels=${liveResult.channelCount} programmes=$programmeCount")
        // Publishing the result as the final progress value marks the refresh as complete.
        return RefreshResult(liveResult.channelCount, programmeCount, clock(), accountId).also {
            progress.value = it
        }
    }

    private suspend fun buildProgrammeCount(
        localCfg: LocalConfig,
        pairList: ChannelPairs,
        client: ApiClient,
        nowMs: Long,
    ): Int {
        val cfg = localCfg.forAccount(accountId)
        val pairs = pairList.pairs
        val cells = pairList.cells
        val selectedM3u = ChannelGroups.select("all", pairs, cells, cfg) +
            ChannelGroups.select("favorites", pairs, cells, cfg)
        // Channels in custom groups are covered as well.
        val customMoney = ArrayList<GroupEntry>()
        for (g in cfg.customGroups) {
            customMoney.addAll(ChannelGroups.select("custom:" + g.id, pairs, cells, cfg))
        }
        val allSelected = selectedM3u + customMoney

        // A channel in several groups appears more than once in allSelected, and the set collapses
        // those repeats. Null or blank EPG ids are never requested.
        val streamIds = HashSet<String>()
        for (m in allSelected) {
            val iptvChannel = m.channel
            val id = iptvChannel.epgChannelId?.takeIf { !it.isBlank() }
            if (id != null) streamIds.add(id)
        }
        val epgCfg = localCfg.epg
        // Hours become milliseconds here. For example, pastHours = 2 puts the window start
        // 7,200,000 ms before nowMs.
        val windowStart = nowMs - epgCfg.pastHours * 3600000L
        val windowEnd = nowMs + epgCfg.futureHours * 3600000L
        val epgResult = Repository.execute(
            "ingest_epg",
            EpgIngestTask(client, dependencies.epgIngester, streamIds, accountId, windowStart, windowEnd, null)
        ) as EpgIngestResult
        return epgResult.programmeCount
    }
}

private class FocusRequesterElement(
    val focusRequester: el1
) : ma3() {

    override fun d(): ha3 {
        return hl1().apply {
            B = focusRequester
        }
    }

    override fun f(node: ha3) {
        (node as hl1).apply {
            // This runs against the requester held before B is replaced, so it must stay ahead of
            // the reassignment.
            B.a.j(this)
            B = focusRequester
            focusRequester.a.b(this)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FocusRequesterElement) return false
        if (focusRequester != other.focusRequester) return false
        return true
    }

    override fun hashCode(): Int {
        return focusRequester.hashCode()
    }

    override fun toString(): String {
        return "FocusRequesterElement(focusRequester=$focusRequester)"
    }

}

private class fr4(
    val b: fg5,
    val c: gq3,
    val d: Boolean,
    val e: Boolean
) : ma3() {

    override fun d(): ha3 {
        return nr4(null, null, null, c, b, null, d, e)
    }

    override fun f(node: ha3) {
        (node as nr4).Y0(null, null, null, c, b, null, d, e)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is fr4) return false
        if (b != other.b) return false
        // c is compared by reference, while b, d and e use equals.
        if (c !== other.c) return false
        if (d != other.d) return false
        if (e != other.e) return false
        return true
    }

    override fun hashCode(): Int {
        val result = b.hashCode() * 31
        return tp3.d(tp3.d((c.hashCode() + result) * 961, 31, d), 29791, e)
    }

}

class fp2(val a: id2) {
    val b: LinkedHashMap<Charset, md2> = LinkedHashMap()

    @Throws(qd2::class)
    suspend fun a(charset: Charset, typeInfo: wn5, body: v25): Any? {
        // Returning null declines input whose charset or target type this converter does not
        // handle.
        if (charset != a70.a || typeInfo.a != zu4::class) return null

        try {
            val input = uy(body, null)
            val serializer = s43.E(a.b, pq0.i(typeInfo)) as KSerializer<*>
            return an4.t(a, input, serializer)
        } catch (cause: Throwable) {
            throw qd2("Illegal input: ${cause.message}", cause)
        }
    }

    suspend fun b(writer: hj1, serializer: KSerializer<*>, charset: Charset, output: tz) {
        // One md2 is created per charset on first use and reused afterwards.
        val buffer = b.getOrPut(charset) { md2(charset) }
        h76.T(output, buffer.a)
        val result = dp2(output, buffer, this, serializer, charset)
        writer.a(result)
        h76.T(output, buffer.b)
    }
}
