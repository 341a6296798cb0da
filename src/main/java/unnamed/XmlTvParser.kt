/*
 * Streams an XMLTV document with a pull parser and turns each programme element into a Programme
 * when its channel is wanted and its start/stop interval overlaps fromMillis..toMillis. Accepted
 * programmes go into one reused list, which is handed to the ProgrammeSink every 5000 entries,
 * with a final partial batch at the end. The returned ParseResult counts every programme element
 * seen and every one saved.
 */
package unnamed

import java.io.FilterInputStream
import org.xmlpull.v1.XmlPullParser

// Парсит XMLTV-стрим в программы для заданных каналов, отдаёт их пачками в ProgrammeSink.
class XmlTvParser {
    private val parserFactory = XmlParserFactoryImpl(17)

    suspend fun parseProgrammes(
        sourceId: String,
        stream: FilterInputStream,
        channelIds: HashSet<String>,
        fromMillis: Long,
        toMillis: Long,
        programmeSink: ProgrammeSink
    ): ParseResult {
        val parser =
            (parserFactory.newXmlParser() as XmlPullParser).apply {
                // With namespace processing off, element names are matched as written, including
                // any prefix.
                setFeature(
                    XmlPullParser.FEATURE_PROCESS_NAMESPACES,
                    false
                )
                setInput(stream, null)
            }

        // The same list is cleared after each process call, so the sink must copy anything it
        // keeps.
        val programmes = ArrayList<Programme>(PROGRAMME_BATCH_SIZE)
        var savedProgrammes = 0
        var totalChecked = 0

        var eventType = parser.eventType
        while (eventType != XmlPullParser.END_DOCUMENT) {
            if (eventType == XmlPullParser.START_TAG &&
                parser.name == "programme"
            ) {
                totalChecked++

                val channelId =
                    parser.getAttributeValue(
                        null,
                        "channel"
                    )?.trim()
                val start = DateParser.parseTime(parser.getAttributeValue(null, "start"))
                val end = DateParser.parseTime(parser.getAttributeValue(null, "stop"))

                // Example with fromMillis=100 and toMillis=200: a programme from 50 to 100 is
                // skipped because end <= fromMillis, and one from 150 to 250 is kept. Equal start
                // and stop, or a time that parses to null, also cause a skip.
                if (channelId == null || channelId !in channelIds ||
                    start == null || end == null || end <= fromMillis || start >= toMillis || end <= start
                ) {
                    // skipElement leaves the parser on the programme's END_TAG, so the next() call
                    // moves past it.
                    skipElement(parser)
                    eventType = parser.next()
                    continue
                }

                // Only direct children, one level deeper than this depth, are inspected. The loop
                // ends at the END_TAG that returns to this depth.
                val parentDepth = parser.depth
                var title: String? = null
                var description: String? = null
                var depth = parentDepth

                var tagEvent = parser.next()
                while (!(tagEvent == XmlPullParser.END_TAG && depth == parser.depth) &&
                    tagEvent != XmlPullParser.END_DOCUMENT
                ) {
                    if (tagEvent == XmlPullParser.START_TAG && depth == parser.depth - 1) {
                        when (parser.name) {
                            "title" ->
                                if (title == null) {
                                    // nextText leaves the parser on the child's END_TAG. Only the
                                    // first title and the first desc are kept, and later
                                    // duplicates are skipped.
                                    title = parser.nextText()
                                        .trim()
                                } else {
                                    skipElement(parser)
                                }

                            "desc" ->
                                if (description == null) {
                                    description = parser.nextText()
                                        .trim()
                                        .truncate(
                                            MAX_PROGRAMME_DESCRIPTION_LENGTH
                                        )
                                } else {
                                    skipElement(parser)
                                }

                            else -> skipElement(parser)
                        }
                    }

                    tagEvent = parser.next()
                }

                // A missing title is stored as an empty string, and an empty description as null.
                programmes += Programme(
                    sourceId = sourceId,
                    channelId = channelId,
                    startUtcMillis = start,
                    endUtcMillis = end,
                    title = title ?: "",
                    description = description?.takeIf { it.isNotEmpty() }
                )
                savedProgrammes++

                if (programmes.size == PROGRAMME_BATCH_SIZE) {
                    // Sending each full batch keeps memory bounded on large files.
                    programmeSink.process(programmes)
                    programmes.clear()
                }
            }

            eventType = parser.next()
        }

        // The remainder holds fewer than 5000 entries; nothing is sent when it is empty.
        if (programmes.isNotEmpty()) programmeSink.process(programmes)

        return ParseResult(
            totalProgrammes = totalChecked,
            savedProgrammes = savedProgrammes
        )
    }

    /**
     * Expects the parser on a START_TAG. It counts nesting until the matching END_TAG, or stops at
     * END_DOCUMENT on truncated input.
     */
    private fun skipElement(parser: XmlPullParser) {
        var depth = 1
        while (depth > 0) {
            when (parser.next()) {
                XmlPullParser.START_TAG -> depth++
                XmlPullParser.END_TAG -> depth--
                XmlPullParser.END_DOCUMENT -> return
            }
        }
    }

    companion object {
        private const val PROGRAMME_BATCH_SIZE = 5000
        private const val MAX_PROGRAMME_DESCRIPTION_LENGTH = 600
    }
}
