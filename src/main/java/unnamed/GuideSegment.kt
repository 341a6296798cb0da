package unnamed

import com.quadevo.tiviremote.data.db.TiviDatabase

/** A stretch of a channel's guide row: a programme, or a gap when [program] is null. */
data class GuideSegment(@JvmField val start: Long, @JvmField val end: Long, @JvmField val program: Programme?)

/** The guide's programmes (a list) by EPG channel id, as snapshot state; the container's cache is filled from [database]. */
class ProgramCache(val database: TiviDatabase? = null) : StateMap()
