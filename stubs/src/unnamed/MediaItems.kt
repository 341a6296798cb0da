/* Stand-ins for media3's MediaItem and its parts, and CueGroup, under the names the player code uses: plain holders of what the controller sets. */
package unnamed

import android.net.Uri

/** MediaItem: the media id and the local configuration, whose URI the player opens. */
class MediaEntry(
    @JvmField val mediaId: String,
    @JvmField val clippingConfiguration: ClippingConfig,
    @JvmField val localConfiguration: PlaybackProperties?,
    @JvmField val liveConfiguration: LiveConfig,
    @JvmField val mediaMetadata: MediaDetails,
    @JvmField val requestMetadata: RequestInfo,
) {
    companion object {
        @JvmField
        val DEFAULT_FLAGS = 0
    }
}

/** MediaItem.ClippingConfiguration.Builder: no clipping. */
class ClippingBuilder

/** MediaItem.ClippingProperties. */
class ClippingConfig(@Suppress("UNUSED_PARAMETER") builder: ClippingBuilder)

/** MediaItem.LocalConfiguration: the URI to play; the other parts stay unused here. */
@Suppress("UNUSED_PARAMETER")
class PlaybackProperties(
    @JvmField val uri: Uri,
    mimeType: String?,
    drmConfiguration: Any?,
    streamKeys: List<*>,
    subtitleConfigurations: ArrayTrackList,
    imageDurationMs: Long,
)

/** MediaItem.LiveConfiguration.Builder. */
class LiveConfigBuilder

/** MediaItem.LiveConfiguration. */
class LiveConfig(@Suppress("UNUSED_PARAMETER") builder: LiveConfigBuilder)

/** MediaMetadata. */
class MediaDetails private constructor() {
    companion object {
        @JvmField
        val EMPTY = MediaDetails()
    }
}

/** MediaItem.RequestMetadata. */
class RequestInfo private constructor() {
    companion object {
        @JvmField
        val EMPTY = RequestInfo()
    }
}

/** CueGroup: the subtitle cues on screen. */
class CueSet(@JvmField val cues: List<*>) {
    companion object {
        @JvmField
        val EMPTY = CueSet(ArrayTrackList.EMPTY)
    }
}
