/* Stand-in for media3's ExoPlayerImpl and ExoPlayerImplInternal, the device: the playlist members the controller inlines, a playback thread that really reads the item's URI through the data source factory (an HLS playlist, as ProgramEntry segments, and its first segment, or an MPEG-TS stream to its end), and state, track and error reports to the listeners on the main looper; video tracks are scored by VideoTrackSupport, audio focus is held through AudioFocusHolder while playing. No decoding or rendering. */
package unnamed

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.net.Uri
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.util.Pair
import androidx.media3.exoplayer.ExoPlayer
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.URI
import java.util.Random
import java.util.concurrent.CopyOnWriteArrayList

/** ExoPlayerImpl. Player states: 1 idle, 2 buffering, 3 ready, 4 ended. */
class PlayerSession(builder: PlayerBuilder) : ExoPlayer {
    @JvmField
    val mediaHolders = ArrayList<Any?>()

    @JvmField
    val sourceFactory = builder.mediaSourceFactorySupplier!!.get() as MediaSourceFactory

    @JvmField
    val lazyPreparation = false

    @JvmField
    var shuffleOrder = RandomShuffleOrder(Random())

    @JvmField
    var shuffleEnabled = false

    @JvmField
    var repeatMode = 0

    /** Operations sent to the playback thread and not yet taken on there; its reports wait for them. */
    @JvmField
    var pendingOperationAcks = 0

    @JvmField
    var playbackInfo = PlaybackSnapshot.EMPTY

    @JvmField
    var currentCues = CueSet.EMPTY

    @JvmField
    val window = TimelineWindow()

    @JvmField
    val period = TimelinePeriod()

    @JvmField
    val listeners = CopyOnWriteArrayList<PlayerEventListener>()

    @JvmField
    val internalPlayer = PlaybackWorker(this)

    private val mainHandler = Handler(Looper.getMainLooper())
    private val endOfMedia = Any()
    private var playWhenReady = false
    private val audioManager = builder.context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    /** AudioFocusManager's request: media playback, which stops wanting to play when the focus is lost for good. */
    @JvmField
    val audioFocus = AudioFocusHolder(
        AudioManager.AUDIOFOCUS_GAIN,
        { change -> if (change == AudioManager.AUDIOFOCUS_LOSS) playWhenReady = false },
        mainHandler,
        PlaybackAttributes(AudioAttributes.USAGE_MEDIA, AudioAttributes.CONTENT_TYPE_MOVIE),
        false,
    )
    private var tracks = TracksInfo.EMPTY
    private var trackParams = TrackParams.DEFAULT

    /** verifyApplicationThread. */
    fun checkThread() = check(Looper.myLooper() == Looper.getMainLooper()) { "Player is accessed on the wrong thread" }

    fun currentWindowIndex(info: PlaybackSnapshot): Int =
        if (info.timeline.isEmpty()) 0 else maxOf(0, info.timeline.periodIndexOf(info.periodId.periodUid))

    fun currentPositionUs(info: PlaybackSnapshot): Long = if (info.positionUs == TIME_UNSET) 0L else info.positionUs

    fun currentPosition(): Long = TimeUtil.usToMs(currentPositionUs(playbackInfo))

    fun contentPosition(info: PlaybackSnapshot): Long = TimeUtil.usToMs(currentPositionUs(info))

    /** The period and position of a window (the first one when out of range); no period on an empty timeline. */
    fun windowPositionPair(timeline: MediaTimeline, windowIndex: Int, positionMs: Long): Pair<*, *> {
        if (timeline.isEmpty()) return Pair(null, currentPositionUs(PlaybackSnapshot(1, timeline, PeriodId.PLACEHOLDER, TimeUtil.msToUs(positionMs))))
        val index = if (windowIndex in 0 until timeline.windowCount) windowIndex else 0
        return timeline.periodPosition(window, period, index, TimeUtil.msToUs(positionMs))
    }

    /** The playback info on [timeline] at [position]; without a period it takes the placeholder. */
    fun maskTimeline(info: PlaybackSnapshot, timeline: MediaTimeline, position: Pair<*, *>): PlaybackSnapshot {
        val uid = position.first
        val periodId = when {
            timeline.isEmpty() || uid == null -> PeriodId.PLACEHOLDER
            uid == info.periodId.periodUid -> info.periodId
            else -> PeriodId(uid)
        }
        return PlaybackSnapshot(info.state, timeline, periodId, position.second as Long)
    }

    /** Takes [info]; a changed state goes to the listeners. */
    @Suppress("UNUSED_PARAMETER")
    fun updatePlaybackInfo(
        info: PlaybackSnapshot,
        timelineChangeReason: Int,
        positionDiscontinuity: Boolean,
        discontinuityReason: Int,
        discontinuityWindowStartPositionUs: Long,
        ignoredSeekWindowIndex: Int,
        repeatCurrentMediaItem: Boolean,
    ) {
        val old = playbackInfo
        playbackInfo = info
        if (old.state != info.state) {
            listeners.forEach { it.onPlaybackStateChanged(info.state) }
        }
    }

    fun updatePlayWhenReady(@Suppress("UNUSED_PARAMETER") reason: Int, playWhenReady: Boolean) {
        this.playWhenReady = playWhenReady
    }

    fun prepare() {
        checkThread()
        if (playbackInfo.state != 1) return
        pendingOperationAcks++
        internalPlayer.handler.obtain(PlaybackWorker.MSG_PREPARE, null).send()
        updatePlaybackInfo(withPlaybackState(playbackInfo, if (playbackInfo.timeline.isEmpty()) 4 else 2), 0, false, 4, 0L, -1, false)
    }

    fun stopInternal(@Suppress("UNUSED_PARAMETER") error: Any?) {
        mainHandler.removeCallbacksAndMessages(endOfMedia)
        audioManager.abandonAudioFocusRequest(audioFocus.focusRequest as AudioFocusRequest)
        pendingOperationAcks++
        internalPlayer.handler.obtain(PlaybackWorker.MSG_STOP, null).send()
        updatePlaybackInfo(withPlaybackState(playbackInfo, 1), 0, false, 4, 0L, -1, false)
    }

    fun getCurrentTracks(): TracksInfo = tracks

    fun getTrackParams(): TrackParams = trackParams

    fun setTrackParams(params: TrackParams) {
        checkThread()
        trackParams = params
    }

    /** From the playback thread: it has taken on an operation. */
    internal fun acknowledge() {
        mainHandler.post { pendingOperationAcks-- }
    }

    /** From the playback thread: applied on the main looper unless a later operation is still on its way there. */
    private fun report(block: () -> Unit) {
        mainHandler.post { if (pendingOperationAcks == 0) block() }
    }

    internal fun tracksLoaded(loaded: TracksInfo) = report {
        tracks = loaded
        listeners.forEach { it.onTracksChanged(loaded) }
    }

    /** Ready; media of a known duration ends that much later on the main looper's clock while playing. */
    internal fun ready(durationUs: Long) = report {
        setState(3)
        if (playWhenReady) audioManager.requestAudioFocus(audioFocus.focusRequest as AudioFocusRequest)
        if (durationUs != TIME_UNSET && playWhenReady) {
            mainHandler.postAtTime({ setState(4) }, endOfMedia, SystemClock.uptimeMillis() + durationUs / 1000)
        }
    }

    internal fun ended() = report { setState(4) }

    internal fun failed(error: PlaybackException) = report {
        setState(1)
        listeners.forEach { it.onPlayerError(error) }
    }

    private fun setState(state: Int) = updatePlaybackInfo(withPlaybackState(playbackInfo, state), 0, false, 4, 0L, -1, false)

    companion object {
        @JvmStatic
        fun withPlaybackState(info: PlaybackSnapshot, state: Int): PlaybackSnapshot =
            PlaybackSnapshot(state, info.timeline, info.periodId, info.positionUs)
    }
}

/** ExoPlayerImplInternal: the playback thread; it keeps the playlist and loads its first item on prepare. */
class PlaybackWorker(private val session: PlayerSession) {
    private val thread = HandlerThread("ExoPlayer:Playback").apply { start() }
    private val sources = ArrayList<SourceHolder>()

    @JvmField
    val handler = HandlerWrapper(Handler(thread.looper) { handle(it); true })

    private fun handle(msg: Message) {
        when (msg.what) {
            MSG_SET_MEDIA_SOURCES -> {
                sources.clear()
                (msg.obj as PlaylistUpdate).holders.mapTo(sources) { it as SourceHolder }
            }
            MSG_REMOVE_MEDIA_SOURCES -> sources.subList(msg.arg1, msg.arg2).clear()
        }
        session.acknowledge()
        if (msg.what == MSG_PREPARE) {
            val source = sources.firstOrNull()?.mediaSource ?: return
            try {
                source.load(session)
            } catch (e: Exception) {
                val code = when (e) {
                    is HttpErrorException -> 2004
                    is NetworkException -> 3003
                    is SocketTimeoutException -> 2002
                    is IOException -> 2001
                    else -> 1000
                }
                session.failed(PlaybackException("Source error", e, code))
            }
        }
    }

    companion object {
        const val MSG_PREPARE = 0
        const val MSG_STOP = 6
        const val MSG_SET_MEDIA_SOURCES = 17
        const val MSG_REMOVE_MEDIA_SOURCES = 20

        /** The window in [newTimeline] of the first period after [uid] in [oldTimeline] that it still holds, or -1. */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun resolveNextWindow(
            window: TimelineWindow,
            period: TimelinePeriod,
            repeatMode: Int,
            shuffleEnabled: Boolean,
            uid: Any?,
            oldTimeline: MediaTimeline,
            newTimeline: MediaTimeline,
        ): Int {
            for (index in oldTimeline.periodIndexOf(uid) + 1 until oldTimeline.windowCount) {
                val found = newTimeline.periodIndexOf(oldTimeline.uidOf(index))
                if (found != -1) return found
            }
            return -1
        }
    }
}

/** SystemHandlerWrapper. */
class HandlerWrapper(@JvmField val handler: Handler) {
    fun obtain(what: Int, obj: Any?): WrappedMessage = WrappedMessage().also { it.message = handler.obtainMessage(what, obj) }

    companion object {
        @JvmStatic
        fun pooledMessage(): WrappedMessage = WrappedMessage()
    }
}

/** SystemHandlerWrapper.SystemMessage. */
class WrappedMessage {
    @JvmField
    var message: Message? = null

    fun send() {
        message!!.sendToTarget()
        message = null
    }
}

/** MediaSource: the media at [uri]: an HLS playlist and its first segment, or an MPEG-TS stream read to its end. */
class BaseSource(private val uri: Uri, private val dataSources: DataSourceFactory, private val errorPolicy: LoadErrorPolicy?) {
    /** On the playback thread; a failed load is tried again while the policy gives a delay. */
    fun load(session: PlayerSession) {
        var errors = 0
        while (true) {
            try {
                return loadOnce(session)
            } catch (e: IOException) {
                val delayMs = errorPolicy?.retryDelayMs(++errors) ?: TIME_UNSET
                if (delayMs == TIME_UNSET) throw e
                Thread.sleep(delayMs)
            }
        }
    }

    private fun loadOnce(session: PlayerSession) {
        val source = dataSources.createDataSource()
        var playlist: String? = null
        try {
            source.open(uri)
            val head = readUpTo(source, PROBE_BYTES)
            when {
                head.isEmpty() -> return session.ended()
                String(head, 0, minOf(7, head.size), Charsets.US_ASCII) == "#EXTM3U" ->
                    playlist = String(head + readUpTo(source, Int.MAX_VALUE), Charsets.UTF_8)
                head[0] != SYNC_BYTE -> throw NetworkException("no TS or HLS media at $uri")
                else -> {
                    session.tracksLoaded(tsTracks(head, session))
                    session.ready(TIME_UNSET)
                    val buffer = ByteArray(8192)
                    while (source.read(buffer, 0, buffer.size) != -1) {
                        // A live stream is read until it ends or its call is cancelled.
                    }
                    return session.ended()
                }
            }
        } finally {
            source.close()
        }
        loadSegment(playlist!!, session)
    }

    /** A media playlist: its first segment gives the tracks; with an end tag it lasts the sum of its segments. */
    private fun loadSegment(playlist: String, session: PlayerSession) {
        val segments = mediaSegments(playlist)
        val first = segments.firstOrNull() ?: return session.ended()
        val source = dataSources.createDataSource()
        try {
            source.open(Uri.parse(URI(uri.toString()).resolve(first.url).toString()))
            val head = readUpTo(source, PROBE_BYTES)
            if (head.isEmpty() || head[0] != SYNC_BYTE) throw NetworkException("no TS media in ${first.url}")
            session.tracksLoaded(tsTracks(head, session))
            session.ready(if (playlist.contains("#EXT-X-ENDLIST")) segments.sumOf { it.durationUs } else TIME_UNSET)
        } finally {
            source.close()
        }
    }

    private fun readUpTo(source: DataSource, max: Int): ByteArray {
        val out = java.io.ByteArrayOutputStream()
        val buffer = ByteArray(8192)
        while (out.size() < max) {
            val read = source.read(buffer, 0, minOf(buffer.size, max - out.size()))
            if (read == -1) break
            out.write(buffer, 0, read)
        }
        return out.toByteArray()
    }

    /** The streams that the PMT among these MPEG-TS packets declares: video, audio and DVB subtitles, with their ISO 639 languages. */
    private fun tsTracks(data: ByteArray, session: PlayerSession): TracksInfo {
        fun u8(i: Int) = data[i].toInt() and 0xFF
        fun u12(i: Int) = (u8(i) and 0x0F) shl 8 or u8(i + 1)
        fun u13(i: Int) = (u8(i) and 0x1F) shl 8 or u8(i + 1)
        var pmtPid = -1
        var p = 0
        while (p + 188 <= data.size && data[p] == SYNC_BYTE) {
            val pid = u13(p + 1)
            val adaptation = u8(p + 3) shr 4 and 3
            var o = p + 4 + if (adaptation >= 2) 1 + u8(p + 4) else 0
            if (u8(p + 1) and 0x40 != 0 && adaptation != 2 && (pid == 0 || pid == pmtPid)) {
                o += 1 + u8(o)
                // The section without its CRC, within this packet.
                val end = minOf(o + 3 + u12(o + 1) - 4, p + 188)
                if (pid == 0) {
                    var e = o + 8
                    while (e + 4 <= end && pmtPid == -1) {
                        if (u8(e) or u8(e + 1) != 0) pmtPid = u13(e + 2)
                        e += 4
                    }
                } else {
                    val groups = ArrayList<TrackEntry>()
                    var e = o + 12 + u12(o + 10)
                    while (e + 5 <= end) {
                        val infoEnd = e + 5 + u12(e + 3)
                        var language: String? = null
                        var subtitles = false
                        var d = e + 5
                        while (d + 2 <= infoEnd && d + 2 + u8(d + 1) <= end) {
                            if ((u8(d) == 0x0A || u8(d) == 0x59) && u8(d + 1) >= 3) language = String(data, d + 2, 3, Charsets.US_ASCII)
                            if (u8(d) == 0x59) subtitles = true
                            d += 2 + u8(d + 1)
                        }
                        val type = when (u8(e)) {
                            0x01, 0x02, 0x10, 0x1B, 0x24 -> 2
                            0x03, 0x04, 0x0F, 0x11, 0x81 -> 1
                            0x06 -> if (subtitles) 3 else 0
                            else -> 0
                        }
                        val format = Format().also { it.language = language; it.sampleMimeType = VIDEO_TYPES[u8(e)] }
                        val group = MediaTrackGroup(type, arrayOf(language), arrayOf(format))
                        if (type != 0) groups += TrackEntry(group, booleanArrayOf(type != 2 || videoSupport(group, session).getSelectionEligibility() != 0))
                        e = infoEnd
                    }
                    return TracksInfo(ArrayTrackList(groups.toTypedArray()))
                }
            }
            p += 188
        }
        return TracksInfo.EMPTY
    }

    /** The video track against the player's parameters; this device takes the video formats it knows in its primary, hardware decoder. */
    private fun videoSupport(group: MediaTrackGroup, session: PlayerSession): VideoTrackSupport {
        val capabilities = if (group.formats[0].sampleMimeType != null) 4 or 64 or 128 else 0
        return VideoTrackSupport(0, group, 0, TrackSelectorParameters(session.getTrackParams()), capabilities, null, 0, true)
    }

    companion object {
        /** An HLS media playlist's segments, each with its duration and title from #EXTINF. */
        @JvmStatic
        fun mediaSegments(playlist: String): List<ProgramEntry> {
            val segments = ArrayList<ProgramEntry>()
            var info: String? = null
            var startUs = 0L
            for (line in playlist.lines().map { it.trim() }) {
                when {
                    line.startsWith("#EXTINF:") -> info = line.substring(8)
                    line.isNotEmpty() && !line.startsWith("#") -> {
                        val durationUs = ((info?.substringBefore(',')?.toDoubleOrNull() ?: 0.0) * 1_000_000).toLong()
                        segments += ProgramEntry(line, null, info?.substringAfter(',', "") ?: "", durationUs, 0, startUs, null, null, null, 0L, -1L, false, emptyList<Any>())
                        startUs += durationUs
                        info = null
                    }
                }
            }
            return segments
        }

        private val VIDEO_TYPES = mapOf(0x01 to "video/mpeg", 0x02 to "video/mpeg2", 0x10 to "video/mp4v-es", 0x1B to "video/avc", 0x24 to "video/hevc")
        const val PROBE_BYTES = 188 * 64
        const val SYNC_BYTE: Byte = 0x47
    }
}
