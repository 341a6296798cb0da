package unnamed

// The app's colours, as Compose colours (sRGB: the ARGB value in the upper 32 bits).

/** Titles and text on the dark background. */
@JvmField
val titleColor: Long = 0xFFFFFFFFL shl 32

/** The screens' background. */
@JvmField
val backgroundColor: Long = 0xFF10161EL shl 32

/** A list row's background. */
@JvmField
val rowColor: Long = 0xFF1E2733L shl 32

/** A selected list row's background. */
@JvmField
val selectedRowColor: Long = 0xFF2F5D8AL shl 32

/** Secondary text: subtitles, notes, values. */
@JvmField
val subtleColor: Long = 0xFFAEB8C4L shl 32
