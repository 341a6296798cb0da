/*
 * Reacts to player events for one PlaybackController by reading and rewriting that controller's
 * fields and state flow directly. Track changes restore the audio and subtitle choices saved for
 * each stream, and video size changes are copied into the state. Errors that arrive while the
 * controller is connecting go through an ordered set of responses: a slot-busy retry, host
 * failover, catch-up or dead-channel reporting, a format switch, backed-off network retries, and
 * finally an error message. Playback state changes set buffering and ready status, log startup and
 * zap timing, and decide what happens when a stream ends.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.SystemClock;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class PlaybackListener implements PlayerEventListener {
    /**
     * Every handler reads and writes this controller's fields and state flow instead of keeping
     * its own state.
     */
    public final PlaybackController controller;

    public PlaybackListener(PlaybackController playerController) {
        this.controller = playerController;
    }

    @Override
    public final void onTracksChanged(TracksInfo tracks) {
        TrackList trackList = tracks.groups;
        int audioCount = 0;
        // Counts type 1 entries, which the log reports as audio; the negative check catches an int
        // overflow of the counter and throws.
        for (Object entry : trackList) {
            if (((TrackEntry) entry).format.type == 1) {
                audioCount++;
                if (audioCount < 0) {
                    CollectionsKt.throwCountOverflow();
                    throw null;
                }
            }
        }
        // A second pass counts type 3 entries, which the log reports as text, with the same
        // overflow guard.
        Iterator iterator = trackList.iterator();
        int textCount = 0;
        while (iterator.hasNext()) {
            if (((TrackEntry) iterator.next()).format.type == 3 && (textCount = textCount + 1) < 0) {
                CollectionsKt.throwCountOverflow();
                throw null;
            }
        }
        // Logs only when at least one audio or text track exists; for example, 2 audio and 0 text
        // tracks log audio=2 text=0.
        if (audioCount + textCount > 0) {
            Logger.INSTANCE.info("TiviPlayer", "tracks audio=" + audioCount + " text=" + textCount);
        }
        // Restore the audio and subtitle choices saved for this stream
        SharedPreferences sharedPreferences = this.controller.prefs;
        PlayerState playerState = (PlayerState) this.controller.stateFlow.getValue();
        StreamSource streamSource = playerState.stream;
        // Without a current stream there is no key to look up, so nothing is restored.
        if (streamSource != null) {
            long streamId = streamSource.id;
            // The saved audio choice is a track label stored under "t1/" plus the stream id; for
            // example, stream 42 reads the key t1/42.
            String audioLabel = sharedPreferences.getString("t1/" + streamId, null);
            if (audioLabel != null) {
                Object audioMatch;
                // Takes the first audio option whose label equals the saved label and that is not
                // flagged unsupported; if none matches, the saved choice is ignored.
                Iterator audioOptions = TrackSelector.optionsOf(tracks, 1).iterator();
                while (true) {
                    if (audioOptions.hasNext()) {
                        Object next = audioOptions.next();
                        TrackOption trackOption = (TrackOption) next;
                        if (Intrinsics.areEqual(trackOption.label, audioLabel) && !trackOption.unsupported) {
                            audioMatch = next;
                            break;
                        }
                    } else {
                        audioMatch = null;
                        break;
                    }
                }
                TrackOption audioOption = (TrackOption) audioMatch;
                if (audioOption != null) {
                    this.controller.selectTrack(audioOption, 1);
                }
            }
            // The subtitle choice uses the "t3/" key and is restored after audio, so one call can
            // apply both.
            String textLabel = sharedPreferences.getString("t3/" + streamId, null);
            if (textLabel != null) {
                // The value off means subtitles were turned off: disableSubtitles runs only when a
                // player exists and type 3 is not already disabled, and in every case the method
                // returns without searching the options.
                if (textLabel.equals("off")) {
                    PlaybackController playerController = this.controller;
                    PlayerSession playerSession = playerController.player;
                    if (playerSession != null && !playerSession.getTrackParams().disabledTrackTypes.contains(3)) {
                        playerController.disableSubtitles();
                        return;
                    }
                    return;
                }
                Object textMatch;
                // Uses the same first-match rule as audio, applied to type 3 options.
                Iterator textOptions = TrackSelector.optionsOf(tracks, 3).iterator();
                while (true) {
                    if (textOptions.hasNext()) {
                        Object next = textOptions.next();
                        TrackOption trackOption = (TrackOption) next;
                        if (Intrinsics.areEqual(trackOption.label, textLabel) && !trackOption.unsupported) {
                            textMatch = next;
                            break;
                        }
                    } else {
                        textMatch = null;
                        break;
                    }
                }
                TrackOption textOption = (TrackOption) textMatch;
                if (textOption != null) {
                    this.controller.selectTrack(textOption, 3);
                }
            }
        }
    }

    @Override
    public final void onVideoSizeChanged(VideoSize video) {
        // Sizes with zero width are skipped, so the state keeps the last real size; for example,
        // 1920x1080 is logged and stored.
        if (video.width > 0) {
            Logger.INSTANCE.info("TiviPlayer", "video=" + video.width + "x" + video.height);
            MutableStateFlow stateFlow = this.controller.stateFlow;
            stateFlow.setValue(PlayerState.copy((PlayerState) stateFlow.getValue(), null, null, null, video, 7));
        }
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        // Errors are handled only while the controller is connecting and a stream is current;
        // otherwise they are dropped here.
        if (this.controller.connecting) {
            PlayerState playerState = (PlayerState) this.controller.stateFlow.getValue();
            StreamSource streamSource = playerState.stream;
            if (streamSource == null) {
                return;
            }
            // The controller's attempt id is captured here and passed to every reconnect task and
            // openStreamAttempt below.
            int streamId = this.controller.streamId;
            // Look for a network failure anywhere in the cause chain
            Throwable cause = error;
            while (true) {
                if (cause == null) {
                    cause = null;
                    break;
                } else if (cause instanceof NetworkException) {
                    break;
                } else {
                    cause = cause.getCause();
                }
            }
            // True when any link of the cause chain, including the error itself, is a
            // NetworkException.
            boolean networkFailure = cause != null;
            // Look for an HTTP status anywhere in the cause chain
            Throwable httpCause = error;
            while (true) {
                if (httpCause == null) {
                    httpCause = null;
                    break;
                } else if (httpCause instanceof HttpErrorException) {
                    break;
                } else {
                    httpCause = httpCause.getCause();
                }
            }
            HttpErrorException httpErrorException = (HttpErrorException) httpCause;
            // httpCode stays null when no HttpErrorException is in the chain, and the checks below
            // treat null as no status.
            Integer httpCode = httpErrorException != null ? Integer.valueOf(httpErrorException.code) : null;
            // A slot counts as busy on any network failure or on an HTTP status listed in
            // slotBusyCodes.
            boolean slotBusy = networkFailure || CollectionsKt.contains(PlaybackController.slotBusyCodes, httpCode);
            if (slotBusy && this.controller.config.getConfig().getPlayer().getRetryOnSlotBusy()) {
                PlaybackController playerController = this.controller;
                RetryState retryState = playerController.formatState;
                // The 1500 ms retry runs only when the config enables it and slotRetried is false;
                // otherwise handling falls through to the cases below.
                if (!retryState.slotRetried) {
                    Logger.error("TiviPlayer", "slot busy or placeholder stream=" + streamSource.id + " http=" + httpCode + "; retrying in 1500ms");
                    playerController.formatState = RetryState.copy(retryState, false, 13);
                    // The reset comes before the post, so the delayed ReconnectTask starts from a
                    // reset controller.
                    playerController.resetPlayback();
                    playerController.handler.postDelayed(new ReconnectTask((byte) 0, streamId, playerController, streamSource), 1500L);
                    return;
                }
            }
            // Failover applies only when there is no network failure, hosts remain, and either the
            // HTTP status is a failover code or the player error code is a network error code.
            if (!networkFailure && ((!streamSource.hosts.isEmpty()) && (CollectionsKt.contains(PlaybackController.failoverCodes, httpCode) || PlaybackController.networkErrorCodes.contains(Integer.valueOf(error.code))))) {
                // Switch to the next host and drop it from the remaining list
                HostEndpoint hostEndpoint = (HostEndpoint) CollectionsKt.first(streamSource.hosts);
                PlaybackController playerController2 = this.controller;
                String accountId = streamSource.accountId;
                String baseUrl = hostEndpoint.tsUrl;
                String path = hostEndpoint.m3u8Url;
                // The new source keeps the old fields but takes both URLs from the first host and
                // keeps only the hosts after it; for example, hosts [A, B, C] play A next and keep
                // [B, C], so repeated failures walk the list until it is empty.
                StreamSource block = new StreamSource(accountId, streamSource.id, streamSource.name, streamSource.index, baseUrl, path, streamSource.catchUp, CollectionsKt.drop(streamSource.hosts, 1));
                long failedId = streamSource.id;
                String describe = error.describe();
                String newHost = hostEndpoint.host;
                Logger.error("TiviPlayer", "host failover stream=" + failedId + " http=" + httpCode + " error=" + describe + " to=" + newHost);
                MutableStateFlow stateFlow = playerController2.stateFlow;
                stateFlow.setValue(PlayerState.copy((PlayerState) stateFlow.getValue(), block, null, null, null, 14));
                CatchupController catchupController = playerController2.catchupController;
                // The preferred host is saved and the analytics event is recorded only when a
                // catch-up controller is attached.
                if (catchupController != null) {
                    PlayerViewModel playerViewModel = (PlayerViewModel) catchupController.viewModel;
                    String host = hostEndpoint.host;
                    playerViewModel.getContainer().getAccountRepository().setPreferredHost(accountId, host);
                    Analytics.INSTANCE.track("host_failover", "switched to ".concat(host), streamSource.id);
                }
                playerController2.resetPlayback();
                // Reopens right away with the rewritten source under the same attempt id.
                playerController2.openStreamAttempt(streamId, block, 0L);
                return;
            } else if (streamSource.catchUp) {
                long catchupId = streamSource.id;
                String describe2 = error.describe();
                Logger.error("TiviPlayer", "catchup unavailable stream=" + catchupId + " error=" + describe2 + " http=" + httpCode);
                this.controller.resetPlayback();
                MutableStateFlow stateFlow2 = this.controller.stateFlow;
                stateFlow2.setValue(PlayerState.copy((PlayerState) stateFlow2.getValue(), null, PlaybackStatus.ERROR, "Catch-up isn't available on this channel.", null, 9));
                CatchupController catchupController2 = this.controller.catchupController;
                if (catchupController2 == null) {
                    return;
                }
                catchupController2.onUnavailable(streamSource);
                return;
            } else if (networkFailure) {
                Logger.error("TiviPlayer", "dead_channel id=" + streamSource.id);
                Analytics.INSTANCE.track("dead_channel", "This channel isn't working right now.", streamSource.id);
                this.controller.resetPlayback();
                MutableStateFlow stateFlow3 = this.controller.stateFlow;
                stateFlow3.setValue(PlayerState.copy((PlayerState) stateFlow3.getValue(), null, PlaybackStatus.DEAD, "This channel isn't working right now.", null, 9));
                return;
            } else {
                PlaybackController playerController3 = this.controller;
                RetryState retryState2 = playerController3.formatState;
                // The format switch is tried only while fallbackUsed is false; the copy receives
                // the negated useM3u8 flag.
                if (!retryState2.fallbackUsed && !streamSource.catchUp) {
                    // Toggle between HLS and TS and try again
                    playerController3.formatState = RetryState.copy(retryState2, !retryState2.useM3u8, 10);
                    String describe3 = error.describe();
                    RetryState retryState3 = this.controller.formatState;
                    String format = "m3u8";
                    // The log reads the updated state, so it names the format about to be tried.
                    if (!retryState3.useM3u8) {
                        format = "ts";
                    }
                    Logger.error("TiviPlayer", "error=" + describe3 + " http=" + httpCode + "; falling back to " + format);
                    this.controller.resetPlayback();
                    this.controller.openStreamAttempt(streamId, streamSource, 0L);
                    return;
                }
                // Backed-off retries apply only to network error codes that come with no HTTP
                // status.
                if (PlaybackController.networkErrorCodes.contains(Integer.valueOf(error.code)) && httpCode == null) {
                    PlaybackController playerController4 = this.controller;
                    int retries = playerController4.formatState.networkRetries;
                    long[] retryDelays = PlaybackController.retryDelays;
                    // retries indexes retryDelays, and the bound of 8 keeps the index in range;
                    // for example, retries 0 waits retryDelays[0] and logs retry 1, while the
                    // ninth such error falls through to the final error.
                    if (retries < 8) {
                        long delayMs = retryDelays[retries];
                        Logger.error("TiviPlayer", "network error stream=" + streamSource.id + " error=" + error.describe() + "; retry " + (this.controller.formatState.networkRetries + 1) + " in " + delayMs + "ms");
                        boolean useM3u8 = Intrinsics.areEqual(this.controller.config.getConfig().getPlayer().getPreferredFormat(), "m3u8");
                        int nextRetries = this.controller.formatState.networkRetries + 1;
                        // The fresh RetryState carries the incremented count and takes its format
                        // flag from the configured preferred format, not from the previous state.
                        playerController4.formatState = new RetryState(nextRetries, 6, useM3u8);
                        playerController4.resetPlayback();
                        MutableStateFlow stateFlow4 = playerController4.stateFlow;
                        // Status returns to CONNECTING, so observers see a reconnect in progress
                        // during the delay rather than an error.
                        stateFlow4.setValue(PlayerState.copy((PlayerState) stateFlow4.getValue(), null, PlaybackStatus.CONNECTING, null, null, 13));
                        playerController4.handler.postDelayed(new ReconnectTask(streamId, playerController4, streamSource), delayMs);
                        return;
                    }
                }
                String describe5 = error.describe();
                String message = error.getMessage();
                // The failure is logged at debug level and sent to analytics with its description
                // and HTTP status before the error state is published.
                Logger.debug("TiviPlayer", "error=" + describe5 + " http=" + httpCode + " " + message);
                String describe6 = error.describe();
                Analytics.INSTANCE.track("playback", describe6 + " http=" + httpCode, streamSource.id);
                this.controller.resetPlayback();
                MutableStateFlow stateFlow5 = this.controller.stateFlow;
                // The message is chosen from the HTTP status first, then the player error code:
                // 401 or 403 gives the refused text, 404 the unavailable text, a network error
                // code the connectivity text, and anything else the generic text; for example,
                // http=403 reports that the provider refused.
                stateFlow5.setValue(PlayerState.copy((PlayerState) stateFlow5.getValue(), null, PlaybackStatus.ERROR, (httpCode != null && httpCode.intValue() == 401) || (httpCode != null && httpCode.intValue() == 403) ? "The provider refused this channel." : (httpCode != null && httpCode.intValue() == 404) ? "This channel isn't available." : PlaybackController.networkErrorCodes.contains(Integer.valueOf(error.code)) ? "Can't reach the TV service. Check the internet connection." : "This channel couldn't be played.", null, 9));
                return;
            }
        }
    }

    @Override
    public final void onPlaybackStateChanged(int state) {
        StreamSource streamSource;
        PlaybackStatus playbackStatus = PlaybackStatus.READY;
        PlayerState playerState = (PlayerState) this.controller.stateFlow.getValue();
        // Maps player states 1 to 4 to names for the log; any other value prints as its number.
        String stateName = state == 1 ? "IDLE" : state == 2 ? "BUFFERING" : state == 3 ? "READY" : state == 4 ? "ENDED" : String.valueOf(state);
        Logger logger = Logger.INSTANCE;
        StreamSource currentStream = playerState.stream;
        logger.info("TiviPlayer", "state=" + stateName + " stream=" + (currentStream != null ? Long.valueOf(currentStream.id) : null));
        if (state == 2) {
            PlaybackStatus currentStatus = playerState.status;
            // BUFFERING replaces only CONNECTING or READY, so it never overwrites an ERROR or DEAD
            // status set by the error handler.
            if (currentStatus == PlaybackStatus.CONNECTING || currentStatus == playbackStatus) {
                this.controller.stateFlow.setValue(PlayerState.copy(playerState, null, PlaybackStatus.BUFFERING, null, null, 13));
                return;
            }
            return;
        } else if (state == 3) {
            // tracksChanged records that this stream reached READY; the ENDED branch reads it to
            // tell an empty catch-up response from one that played.
            this.controller.tracksChanged = true;
            // ready is set once, so the time from cold start to ready is logged only on the
            // controller's first READY, measured from process start.
            if (!this.controller.ready) {
                this.controller.ready = true;
                long elapsedRealtime = SystemClock.elapsedRealtime() - android.os.Process.getStartElapsedRealtime();
                logger.info("TiviPerf", "name=cold_start_to_ready ms=" + elapsedRealtime + CollectionsKt.joinToString(SetsKt.emptySet(), "", "", "", -1, "...", new StringFunction((byte) 10)));
            }
            // Zap time is logged only on a transition into READY with a recorded start time, and
            // clearing startTimeMs stops repeat logs; for example, a start at 10000 ms and READY
            // at 10850 ms logs ms=850.
            if (playerState.status != playbackStatus && this.controller.startTimeMs > 0) {
                long zapMs = SystemClock.elapsedRealtime() - this.controller.startTimeMs;
                StreamSource zapStream = playerState.stream;
                // A missing stream is logged as id 0.
                Map singletonMap = Collections.singletonMap("stream", Long.valueOf(zapStream != null ? zapStream.id : 0L));
                logger.info("TiviPerf", "name=zap ms=" + zapMs + CollectionsKt.joinToString((Iterable) singletonMap.entrySet(), "", "", "", -1, "...", new StringFunction((byte) 10)));
                this.controller.startTimeMs = 0L;
            }
            this.controller.stateFlow.setValue(PlayerState.copy(playerState, null, playbackStatus, null, null, 9));
        } else if (state != 4 || (streamSource = playerState.stream) == null) {
        } else {
            // Catch-up that ended without ever reaching READY returned nothing playable
            if (streamSource.catchUp && !this.controller.tracksChanged) {
                Logger.error("TiviPlayer", "catchup unavailable stream=" + streamSource.id + " (empty response)");
                this.controller.resetPlayback();
                this.controller.stateFlow.setValue(PlayerState.copy(playerState, null, PlaybackStatus.ERROR, "Catch-up isn't available on this channel.", null, 9));
                CatchupController catchupController = this.controller.catchupController;
                if (catchupController == null) {
                    return;
                }
                catchupController.onUnavailable(streamSource);
                return;
            }
            PlaybackController playerController = this.controller;
            // A live stream that ends is handled by a PlaybackRunnable posted one second later.
            if (!streamSource.catchUp) {
                playerController.handler.postDelayed(new PlaybackRunnable(playerController, (byte) 28), 1000L);
                return;
            }
            CatchupController catchupController2 = playerController.catchupController;
            if (catchupController2 == null) {
                return;
            }
            PlayerViewModel playerViewModel = (PlayerViewModel) catchupController2.viewModel;
            // A catch-up programme that played to the end emits a message and switches back to the
            // channel with the same id.
            playerViewModel.emitRoute("Programme finished. Back to live TV.", false, 5);
            playerViewModel.channelById(streamSource.id);
        }
    }
}
