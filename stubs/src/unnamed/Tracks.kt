/* Stand-ins for media3's Tracks, Tracks.Group, TrackGroup, TrackSelectionParameters (with its Builder and TrackSelectionOverride) and VideoSize under the names the player code uses. */
package unnamed

/** TrackGroup: tracks of one type (C.TRACK_TYPE_AUDIO 1, VIDEO 2, TEXT 3), each with its language if known; formats the tracks' formats. */
class MediaTrackGroup(@JvmField val type: Int, @JvmField val languages: Array<String?>, @JvmField val formats: Array<Format> = Array(languages.size) { Format() })

/** Tracks.Group: a track group and which of its tracks the player can play. */
class TrackEntry(@JvmField val format: MediaTrackGroup, @JvmField val supported: BooleanArray)

/** Tracks: the groups of the media being played. */
class TracksInfo(@JvmField val groups: TrackList) {
    companion object {
        @JvmField
        val EMPTY = TracksInfo(ArrayTrackList.EMPTY)
    }
}

/** TrackSelectionOverride: play these tracks of the group. */
class TrackOverride(@JvmField val group: MediaTrackGroup, @JvmField val trackIndices: List<*>)

/** TrackSelectionParameters: the disabled track types and the overrides, at most one per type. */
open class TrackParams(@JvmField val disabledTrackTypes: Set<Int>, @JvmField val overrides: Map<MediaTrackGroup, TrackOverride>) {
    companion object {
        @JvmField
        val DEFAULT = TrackParams(emptySet(), emptyMap())
    }
}

/** TrackSelectionParameters.Builder. */
class TrackParamsBuilder(params: TrackParams) {
    private val disabled = params.disabledTrackTypes.toMutableSet()
    private val overrides = LinkedHashMap(params.overrides)

    fun setTypeDisabled(type: Int, disabled: Boolean): TrackParamsBuilder {
        if (disabled) this.disabled.add(type) else this.disabled.remove(type)
        return this
    }

    /** An override replaces the one for the same track type. */
    fun addOverride(override: TrackOverride): TrackParamsBuilder {
        overrides.keys.removeAll { it.type == override.group.type }
        overrides[override.group] = override
        return this
    }

    fun build(): TrackParams = TrackParams(disabled.toSet(), overrides.toMap())
}

/** VideoSize. */
class VideoSize(@JvmField val width: Int, @JvmField val height: Int)
