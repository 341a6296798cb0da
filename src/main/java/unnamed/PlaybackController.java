/*
 * Plays a live stream on one lazily built media player and publishes player state through a
 * StateFlow. play bumps a generation counter, tears down the current playlist and calls
 * openStreamAttempt, which waits briefly for the previous HTTP connection to close, then loads the
 * HLS or TS URL by driving the session's playlist internals directly and preparing it. stop and
 * resetPlayback empty the playlist and cancel all HTTP calls. selectTrack and disableSubtitles
 * rewrite track parameters and remember the choice per stream in shared preferences. Delayed
 * reopen attempts are posted to a main-looper handler.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Pair;

import androidx.media3.exoplayer.ExoPlayer;

import com.quadevo.tiviremote.data.config.LocalConfigStore;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import okhttp3.OkHttpClient;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class PlaybackController {
    public static final PlaybackControllerCompanion Companion = new PlaybackControllerCompanion();
    public static final long[] retryDelays = {2000, 4000, 8000, 15000, 15000, 15000, 15000, 15000};
    public static final Set slotBusyCodes = ArraysKt.toSet(new Integer[]{403, 458, 509});
    public static final Set failoverCodes = ArraysKt.toSet(new Integer[]{404, 500, 502, 503, 504, 511, 520, 521, 522, 523, 524, 804});
    public static final Set networkErrorCodes = ArraysKt.toSet(new Integer[]{2001, 2002});

    public final Context context;
    public final LocalConfigStore config;
    public final String userAgent;
    public final Handler handler;
    public final OkHttpClient httpClient;
    /**
     * Shared with the data source factory built in ensurePlayer; openStreamAttempt postpones
     * opening while it is above zero.
     */
    public final AtomicInteger openConnections;
    /**
     * Backing value of scope, the read-only view; play and stop replace its value.
     */
    public final MutableStateFlow stateFlow;
    public final StateFlow<PlayerState> scope;
    public final SharedPreferences prefs;

    public PlaybackController(Context context, LocalConfigStore config, String userAgent) {
        // Initial format state, kept until play installs one for each stream.
        this.formatState = new RetryState(0, 15, false);
        this.context = context;
        this.config = config;
        this.userAgent = userAgent;
        // Main-looper handler for delayed reopen attempts; play and stop remove all of its pending
        // callbacks.
        this.handler = new Handler(Looper.getMainLooper());
        this.openConnections = new AtomicInteger(0);
        this.stateFlow = StateFlowKt.MutableStateFlow(new PlayerState(null, 15));
        this.scope = FlowKt.asStateFlow(this.stateFlow);
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        timeUnit.getClass();
        // 10 s to connect, 15 s per read, and both HTTP and HTTPS redirects are followed.
        clientBuilder.connectTimeout(10L, timeUnit);
        clientBuilder.readTimeout(15L, timeUnit);
        clientBuilder.followRedirects(true);
        clientBuilder.followSslRedirects(true);
        this.httpClient = clientBuilder.build();
        // Private preferences file "tracks"; saveTrackLabel writes one label per track type and
        // stream.
        this.prefs = context.getSharedPreferences("tracks", 0);
    }

    public final void play(StreamSource stream) {
        stream.getClass();
        // Each play gets a new streamId, so attempts still queued for the previous stream see a
        // mismatch and return.
        this.streamId++;
        this.startTimeMs = SystemClock.elapsedRealtime();
        this.handler.removeCallbacksAndMessages(null);
        // areEqual is null-safe: only the exact value "m3u8" picks HLS; anything else, null
        // included, picks TS.
        boolean hls = Intrinsics.areEqual(this.config.getConfig().getPlayer().getPreferredFormat(), "m3u8");
        this.formatState = new RetryState(0, 14, hls);
        this.tracksChanged = false;
        String str = hls ? "m3u8" : "ts";
        Logger.INSTANCE.debug("TiviPlayer", "play stream=" + stream.id + " name=" + stream.name + " format=" + str);
        PlayerState newState = new PlayerState(stream, 12);
        this.stateFlow.setValue(newState);
        resetPlayback();

        // Read after the increment; this value travels with every reopen attempt.
        int streamId = this.streamId;
        // Age 0 marks the first attempt, before any wait.
        openStreamAttempt(streamId, stream, 0L);
    }

    public final void openStreamAttempt(int streamId, StreamSource stream, long previousConnectionAgeMs) {
        // A changed streamId means play or stop ran after this attempt was queued, so it is
        // abandoned.
        if (streamId != this.streamId) {
            return;
        }
        // Give the previous stream's connection a moment to close before opening a new one.
        if (this.openConnections.get() > 0) {
            // Below 1500 ms of waiting, retry in 50 ms via DelayedOpenRunnable with the current
            // age; from 1500 ms on, warn and open anyway.
            if (previousConnectionAgeMs < 1500L) {
                DelayedOpenRunnable retry = new DelayedOpenRunnable(this, streamId, stream, previousConnectionAgeMs);
                this.handler.postDelayed(retry, 50L);
                return;
            }
            Logger.warn("TiviPlayer", "previous connection still open after " + previousConnectionAgeMs + "ms; opening anyway");
        } else if (previousConnectionAgeMs > 0L) {
            // Logged only when a wait actually happened and the connection then closed.
            Logger.INSTANCE.debug("TiviPlayer", "previous connection closed after " + previousConnectionAgeMs + "ms");
        }
        // Stays true until resetPlayback clears it.
        this.connecting = true;
        // useM3u8 picks the URL; a null URL yields an entry without playback properties.
        String str = this.formatState.useM3u8 ? stream.hlsUrl : stream.tsUrl;
        ExoPlayer exoPlayer = ensurePlayer();

        int flags = MediaEntry.DEFAULT_FLAGS;
        ClippingBuilder clippingBuilder = new ClippingBuilder();
        TrackListIterator emptyIterator = TrackList.EMPTY_ITERATOR;
        ArrayTrackList emptyList = ArrayTrackList.EMPTY;
        List subtitles = Collections.EMPTY_LIST;
        TrackListIterator emptyIterator2 = TrackList.EMPTY_ITERATOR;
        ArrayTrackList emptyList2 = ArrayTrackList.EMPTY;
        LiveConfigBuilder liveConfigBuilder = new LiveConfigBuilder();
        RequestInfo requestInfo = RequestInfo.EMPTY;

        MediaEntry item = new MediaEntry("",
                new ClippingConfig(clippingBuilder),
                str == null ? null : new PlaybackProperties(Uri.parse(str), null, null, subtitles, emptyList2, -9223372036854775807L),
                new LiveConfig(liveConfigBuilder),
                MediaDetails.EMPTY,
                requestInfo);

        // ensurePlayer always returns a PlayerSession, so the cast holds; the steps below replace
        // the playlist through the session's fields and worker.
        PlayerSession session = (PlayerSession) exoPlayer;
        ArrayList holders = session.mediaHolders;
        ArrayTrackList items = TrackList.of(item);
        session.checkThread();
        ArrayList sources = new ArrayList();
        // One media source per entry; items holds just the single entry built above.
        for (int index = 0; index < items.size; index++) {
            sources.add(session.sourceFactory.createMediaSource((MediaEntry) items.get(index)));
        }
        session.checkThread();
        session.currentWindowIndex(session.playbackInfo);
        session.currentPosition();
        // Incremented once for the playlist change sent to the worker below.
        session.pendingOperationAcks++;
        // Old holders go first; new ones are inserted at the same indexes as their sources.
        holders.clear();
        ArrayList sourceHolders = new ArrayList();
        for (int index = 0; index < sources.size(); index++) {
            SourceHolder mediaSourceHolder = new SourceHolder((BaseSource) sources.get(index), session.lazyPreparation);
            sourceHolders.add(mediaSourceHolder);
            holders.add(index, new SourceSnapshot(mediaSourceHolder.uid, mediaSourceHolder.mediaSource));
        }
        RandomShuffleOrder shuffleOrder = session.shuffleOrder;
        int size = sourceHolders.size();
        shuffleOrder.getClass();
        // Fresh shuffle order sized to the new playlist, seeded from the old order's random.
        session.shuffleOrder = new RandomShuffleOrder(new Random(shuffleOrder.random.nextLong())).withSize(size);
        CombinedTimeline timeline = new CombinedTimeline(holders, session.shuffleOrder);
        boolean empty = timeline.isEmpty();
        int windowCount = timeline.windowCount;
        if (!empty && -1 >= windowCount) {
            throw new SeekPositionException();
        }
        // First window for the current shuffleEnabled; with one entry it is 0.
        int firstIndex = timeline.firstWindowIndex(session.shuffleEnabled);
        PlaybackSnapshot masked = session.maskTimeline(session.playbackInfo, timeline, session.windowPositionPair(timeline, firstIndex, -9223372036854775807L));
        // Mapping: masked state 1 stays 1; an empty timeline gives 4; firstIndex below windowCount
        // gives 2, at or above it 4; firstIndex -1 keeps the masked state. One entry, windowCount
        // 1, firstIndex 0 gives 2.
        int state = masked.state;
        if (state == 1) {
            state = 1;
        } else if (!timeline.isEmpty()) {
            if (firstIndex != -1) {
                if (firstIndex < windowCount) {
                    state = 2;
                } else {
                    state = 4;
                }
            }
        } else {
            state = 4;
        }
        PlaybackSnapshot updated = PlayerSession.withPlaybackState(masked, state);
        PlaybackWorker worker = session.internalPlayer;
        long startPositionUs = TimeUtil.msToUs(-9223372036854775807L);
        RandomShuffleOrder currentOrder = session.shuffleOrder;
        // Message 17 hands holders, shuffle order, first index and start position to the worker's
        // handler.
        worker.handler.obtain(17, new PlaylistUpdate(sourceHolders, currentOrder, firstIndex, startPositionUs)).send();
        // Third argument is true only if the period changed and the old timeline was not empty.
        session.updatePlaybackInfo(updated, 0, !session.playbackInfo.periodId.periodUid.equals(updated.periodId.periodUid) && !session.playbackInfo.timeline.isEmpty(), 4, session.currentPositionUs(updated), -1, false);
        session.checkThread();
        // Play-when-ready is requested, then prepare starts loading.
        session.updatePlayWhenReady(1, true);
        session.prepare();
    }

    /**
     * Generation counter bumped by play and stop; queued work carrying an older value is ignored.
     */
    public int streamId;
    /**
     * SystemClock.elapsedRealtime() at the last play, unaffected by wall-clock changes.
     */
    public long startTimeMs;

    public final void stop() {
        // Invalidates queued reopen attempts, as play does.
        this.streamId++;
        this.handler.removeCallbacksAndMessages(null);
        resetPlayback();
        MutableStateFlow stateFlow = this.stateFlow;
        PlayerState playerState = (PlayerState) stateFlow.getValue();
        // Logs only when leaving a non-idle state; status becomes IDLE either way.
        if (playerState.status != PlaybackStatus.IDLE) {
            StreamSource streamSource = playerState.stream;
            Long id = null;
            if (streamSource != null) {
                id = streamSource.id;
            }
            Logger.INSTANCE.debug("TiviPlayer", "stopped stream=" + id);
        }
        PlayerState copy = PlayerState.copy(playerState, null, PlaybackStatus.IDLE, null, null, 9);
        stateFlow.setValue(copy);
    }

    public final void saveTrackLabel(String label, int trackType) {
        StreamSource currentStream = currentStream();
        if (currentStream != null) {
            // Key is "t" + type + "/" + stream id, e.g. type 2 and id 42 give "t2/42"; apply()
            // writes asynchronously, and nothing is saved without a current stream.
            this.prefs.edit().putString("t" + trackType + "/" + currentStream.id, label).apply();
        }
    }

    public final StreamSource currentStream() {
        // Null when no stream is set, e.g. before the first play.
        return ((PlayerState) this.stateFlow.getValue()).stream;
    }

    public final void resetPlayback() {
        // Cleared first, even if no player exists yet.
        this.connecting = false;
        PlayerSession sp = this.player;
        if (sp != null) {
            sp.checkThread();
            // Stops the session, then clears cues and removes every playlist entry.
            sp.stopInternal(null);
            Object emptyCues = CueSet.EMPTY;
            TrackListIterator emptyIterator = TrackList.EMPTY_ITERATOR;
            ArrayTrackList emptyList = ArrayTrackList.EMPTY;
            long positionUs = sp.playbackInfo.positionUs;
            sp.currentCues = new CueSet(emptyList);
            ArrayList holders = sp.mediaHolders;
            sp.checkThread();
            int size = holders.size();
            // min with Integer.MAX_VALUE is just size, so all holders are removed; an empty
            // playlist skips this block.
            int removeCount = Math.min(Integer.MAX_VALUE, size);
            if (size > 0 && removeCount != 0) {
                PlaybackSnapshot oldInfo = sp.playbackInfo;
                int windowIndex = sp.currentWindowIndex(oldInfo);
                long contentPosition = sp.contentPosition(oldInfo);
                MediaTimeline oldTimeline = oldInfo.timeline;
                sp.pendingOperationAcks++;
                // Removing from the highest index down keeps the remaining indexes valid.
                for (int index = removeCount - 1; index >= 0; index--) {
                    holders.remove(index);
                }
                // Drop the removed entries from the shuffle order and shift the rest down.
                RandomShuffleOrder shuffleOrder = sp.shuffleOrder;
                // Example: order [3,0,2,1] with removeCount 2: 3→1, 0 dropped, 2→0, 1 dropped,
                // giving [1,0]; negative values are copied unchanged.
                int[] shuffled = shuffleOrder.order;
                int[] remaining = new int[shuffled.length - removeCount];
                int removed = 0;
                for (int index = 0; index < shuffled.length; index++) {
                    int value = shuffled[index];
                    if (value >= 0 && value < removeCount) {
                        removed++;
                    } else {
                        int target = index - removed;
                        if (value >= 0) {
                            value -= removeCount;
                        }
                        remaining[target] = value;
                    }
                }
                // New order seeded from the old one's random.
                long nextLong = shuffleOrder.random.nextLong();
                Random random = new Random(nextLong);
                sp.shuffleOrder = new RandomShuffleOrder(remaining, random);
                ArrayList remainingHolders = sp.mediaHolders;
                RandomShuffleOrder newOrder = sp.shuffleOrder;
                CombinedTimeline newTimeline = new CombinedTimeline(remainingHolders, newOrder);
                boolean oldEmpty = oldTimeline.isEmpty();
                long startPosition = -9223372036854775807L;
                Pair position;
                // Both timelines non-empty: keep the old period's position if the new timeline
                // still has it, else move to the next resolvable window's default position, or
                // index -1 if none.
                if (!oldEmpty && !newTimeline.isEmpty()) {
                    position = oldTimeline.periodPosition(sp.window, sp.period, windowIndex, TimeUtil.msToUs(contentPosition));
                    Object periodUid = position.first;
                    if (newTimeline.periodIndexOf(periodUid) == -1) {
                        int nextIndex = PlaybackWorker.resolveNextWindow(sp.window, sp.period, sp.repeatMode, sp.shuffleEnabled, periodUid, oldTimeline, newTimeline);
                        if (nextIndex != -1) {
                            TimelineWindow window = sp.window;
                            newTimeline.fillWindow(nextIndex, window, 0L);
                            position = sp.windowPositionPair(newTimeline, nextIndex, TimeUtil.usToMs(window.defaultPositionUs));
                        } else {
                            position = sp.windowPositionPair(newTimeline, -1, -9223372036854775807L);
                        }
                    }
                } else {
                    int targetIndex;
                    // Old non-empty, new empty: index -1. Otherwise keep the old window index and
                    // content position.
                    if (!oldTimeline.isEmpty() && newTimeline.isEmpty()) {
                        targetIndex = -1;
                    } else {
                        targetIndex = windowIndex;
                        startPosition = contentPosition;
                    }
                    position = sp.windowPositionPair(newTimeline, targetIndex, startPosition);
                }
                PlaybackSnapshot masked = sp.maskTimeline(oldInfo, newTimeline, position);
                int state = masked.state;
                // If the playing window was among the removed ones and no next window exists, the
                // state is forced to 4 unless it is already 1 or 4.
                if (state != 1 && state != 4 && windowIndex >= 0 && windowIndex < removeCount) {
                    Object currentUid = oldInfo.periodId.periodUid;
                    if (PlaybackWorker.resolveNextWindow(sp.window, sp.period, sp.repeatMode, sp.shuffleEnabled, currentUid, oldTimeline, newTimeline) == -1) {
                        masked = PlayerSession.withPlaybackState(masked, 4);
                    }
                }
                PlaybackWorker worker = sp.internalPlayer;
                RandomShuffleOrder currentOrder = sp.shuffleOrder;
                HandlerWrapper workerHandler = worker.handler;
                workerHandler.getClass();
                WrappedMessage message = HandlerWrapper.pooledMessage();
                // Message 20 carries 0 and removeCount as its int arguments and the new shuffle
                // order as its object.
                message.message = workerHandler.handler.obtainMessage(20, 0, removeCount, currentOrder);
                message.send();
                // Third argument flags a period change between the old and masked info.
                sp.updatePlaybackInfo(masked, 0, !masked.periodId.periodUid.equals(sp.playbackInfo.periodId.periodUid), 4, sp.currentPositionUs(masked), -1, false);
            }
        }
        // Cancel every queued and running HTTP call.
        this.httpClient.dispatcher().cancelAll();
    }

    public final ExoPlayer ensurePlayer() {
        PlayerSession sessionPlayer = this.player;
        // Built once, then cached in player; later calls return the same session.
        if (sessionPlayer == null) {
            // Configured buffer in ms clamped to 1000..60000; call it b.
            int minBuffer = RangesKt.coerceIn(this.config.getConfig().getPlayer().getBufferMs(), 1000, 60000);

            HttpDataSourceFactory tsDataSourceFactory = new HttpDataSourceFactory(this.httpClient);
            tsDataSourceFactory.userAgent = this.userAgent;
            CatchupController catchupController = new CatchupController(tsDataSourceFactory, (byte) 15);
            // Data source chain: OkHttp-backed factory with the user agent, wrapped by
            // CatchupController, then by a factory sharing openConnections.
            TrackedDataSourceFactory dataSourceFactory = new TrackedDataSourceFactory(catchupController, this.openConnections, (byte) 14);

            HashMap targetBufferOverrides = new HashMap();
            targetBufferOverrides.put(PlayerKey.DEFAULT.name, 144179200);

            // From b: min = 2·max(b, 2500), max = max(4b, 30000), rebuffer = max(b/2, 2000). b
            // 5000 gives 10000, 30000, 2500; b 1000 gives 5000, 30000, 2000.
            int targetBufferBytes = Math.max(minBuffer, 2500) << 1;
            int maxBufferMs = Math.max(minBuffer << 2, 30000);
            int playbackBufferMs = Math.max(minBuffer / 2, 2000);
            // With b in 1000..60000 all five checks hold: min is at least 5000, above both 1500
            // and the rebuffer value, and max ≥ min because max is at least 4b or 30000.
            BufferLoadControl.checkAtLeast(1500, 0, "bufferForPlaybackMs", "0");
            BufferLoadControl.checkAtLeast(playbackBufferMs, 0, "bufferForPlaybackAfterRebufferMs", "0");
            BufferLoadControl.checkAtLeast(targetBufferBytes, 1500, "minBufferMs", "bufferForPlaybackMs");
            BufferLoadControl.checkAtLeast(targetBufferBytes, playbackBufferMs, "minBufferMs", "bufferForPlaybackAfterRebufferMs");
            BufferLoadControl.checkAtLeast(maxBufferMs, targetBufferBytes, "maxBufferMs", "minBufferMs");

            BufferAllocator bufferAllocator = new BufferAllocator((byte) 0);
            // Each derived value is passed twice in a row, 1500 included.
            BufferLoadControl loadControl = new BufferLoadControl(bufferAllocator, targetBufferBytes, targetBufferBytes, maxBufferMs, maxBufferMs, 1500, 1500, playbackBufferMs, playbackBufferMs, false, targetBufferOverrides);

            Context context = this.context;
            PlayerBuilder builder = new PlayerBuilder(context);
            MediaSourceFactory extractorFactory = new MediaSourceFactory(new TypedHolder(context, (byte) 18), new ExtractorsFactory());
            extractorFactory.dataSourceFactory = dataSourceFactory;
            MediaSourceLoader mediaConfig = extractorFactory.loader;
            // A different data source factory clears the loader's cached factories, so none keep
            // using the old one.
            if (dataSourceFactory != (DataSourceFactory) mediaConfig.dataSourceFactory) {
                mediaConfig.dataSourceFactory = dataSourceFactory;
                ((HashMap) mediaConfig.factorySuppliers).clear();
                ((HashMap) mediaConfig.factories).clear();
            }
            extractorFactory.setLoadErrorPolicy(new ErrorPolicy((byte) 8, false));
            // Every builder assignment is guarded by checkState(!built), and built is set before
            // the session is made from it.
            Checks.checkState(!builder.built);
            builder.mediaSourceFactorySupplier = new ConstantSupplier(extractorFactory, (byte) 2);
            Checks.checkState(!builder.built);
            builder.loadControlSupplier = new ConstantSupplier(loadControl, (byte) 1);
            Checks.checkState(!builder.built);
            builder.built = true;

            sessionPlayer = new PlayerSession(builder);
            PlaybackListener playbackListener = new PlaybackListener(this);
            // Listener receives this controller and is added before the session is cached in
            // player.
            sessionPlayer.listeners.add(playbackListener);
            this.player = sessionPlayer;
        }
        return sessionPlayer;
    }

    public final void selectTrack(TrackOption groupIndex, int trackType) {
        PlayerSession localPlayer = this.player;
        if (localPlayer != null) {
            TrackList mapped = localPlayer.getCurrentTracks().groups;
            mapped.getClass();
            int i = groupIndex.group;
            // getOrNull turns an out-of-range group into a no-op, as does a missing player.
            TrackEntry group = (TrackEntry) CollectionsKt.getOrNull(mapped, i);
            if (group != null) {
                TrackParams ps = (TrackParams) localPlayer.getTrackParams();
                ps.getClass();
                TrackParamsBuilder builder = new TrackParamsBuilder(ps);
                // Re-enables the track type, which disableSubtitles may have turned off, then
                // overrides it to the single chosen track index.
                builder.setTypeDisabled(trackType, false);
                TrackOverride tracks = new TrackOverride(group.format, TrackList.of(groupIndex.trackIndex));
                builder.addOverride(tracks);
                TrackParams trackPreferences = builder.build();
                localPlayer.setTrackParams(trackPreferences);
                saveTrackLabel(groupIndex.label, trackType);
                Logger.INSTANCE.debug("TiviPlayer", "track selected type=" + trackType + " label=" + groupIndex.label);
            }
        }
    }

    public final void disableSubtitles() {
        PlayerSession pl = this.player;
        if (pl == null) {
            return;
        }

        TrackParams ps = (TrackParams) pl.getTrackParams();
        ps.getClass();
        TrackParamsBuilder builder = new TrackParamsBuilder(ps);
        // Type 3 is the one marked "off" in preferences, under a key such as "t3/42".
        builder.setTypeDisabled(3, true);
        TrackParams trackPreferences = builder.build();
        pl.setTrackParams(trackPreferences);
        saveTrackLabel("off", 3);
        Logger.INSTANCE.debug("TiviPlayer", "subtitles off");
    }

    /**
     * Null until ensurePlayer first runs, so track changes before the first open are ignored.
     */
    public PlayerSession player;
    /**
     * useM3u8 decides between the HLS and TS URLs for the current stream.
     */
    public RetryState formatState;
    /**
     * True from an open attempt until resetPlayback.
     */
    public boolean connecting;
    public boolean ready;
    public volatile CatchupController catchupController;
    public boolean tracksChanged;
}
