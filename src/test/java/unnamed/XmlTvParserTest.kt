/*
 * Feeds small XMLTV documents to XmlTvParser through an in-memory stream and records what it hands
 * to a ProgrammeSink. The tests check which programmes are counted and which are saved, how titles
 * and descriptions are picked and trimmed, and how batches are flushed. They also check how
 * DateParser reads XMLTV times, with and without offsets.
 */
package unnamed

import java.io.BufferedInputStream
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class XmlTvParserTest {
    private val batches = ArrayList<List<Programme>>()
    private val sink = object : ProgrammeSink {
        override suspend fun process(batch: List<Programme>) {
            // Each batch is copied and kept separately, so batch sizes can be checked and the
            // record stays as it was passed.
            batches += batch.toList()
        }
    }

    /**
     * By default the window is unbounded and only channel c1 is listed.
     */
    private fun parse(body: String, from: Long = 0, to: Long = Long.MAX_VALUE, channels: Set<String> = setOf("c1")) =
        runBlocking {
            // The body is wrapped in an XML declaration, a DOCTYPE and the tv root element, so the
            // parser sees a complete document.
            val xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<!DOCTYPE tv SYSTEM \"xmltv.dtd\">\n<tv>$body</tv>"
            XmlTvParser().parseProgrammes("src", BufferedInputStream(xml.byteInputStream()), HashSet(channels), from, to, sink)
        }

    private fun programme(start: String, stop: String, channel: String = "c1", inner: String = "<title>T</title>") =
        "<programme start=\"$start\" stop=\"$stop\" channel=\"$channel\">$inner</programme>"

    /**
     * All saved programmes in order, across batches.
     */
    private val saved get() = batches.flatten()

    /**
     * Turns hhmm into epoch millis, at UTC, on the same day the test programmes use.
     */
    private fun at(hhmm: String) = DateParser.parseTime("20240101${hhmm}00 +0000")!!

    @Test
    fun keepsTheListedChannelsProgrammesInTheWindow() {
        val result = parse(
            "<channel id=\"c1\"><display-name>One</display-name></channel>" +
                programme("20240101100000 +0000", "20240101110000 +0000", " c1 ",
                    "<title lang=\"en\"> News </title><desc>Today's news.</desc><category>News</category>") +
                programme("20240101100000 +0000", "20240101110000 +0000", "c2") +
                programme("20240101200000 +0000", "20240101210000 +0000"),
            from = at("0900"), to = at("1200"), channels = setOf("c1", "c2")
        )

        // All three programmes are counted, but the one at 20:00 lies outside 09:00–12:00 and is
        // not saved. The channel " c1 " is trimmed to match, and so are the title and description.
        // The c2 programme, also listed, keeps its title T and has no description.
        assertEquals(ParseResult(totalProgrammes = 3, savedProgrammes = 2), result)
        assertEquals(
            listOf(
                Programme("src", "c1", at("1000"), at("1100"), "News", "Today's news."),
                Programme("src", "c2", at("1000"), at("1100"), "T", null)
            ),
            saved
        )
    }

    @Test
    fun keepsProgrammesOverlappingTheWindowAndDropsTheRest() {
        val result = parse(
            programme("20240101090000", "20240101100000") + // ends at from: dropped
                programme("20240101093000", "20240101103000") + // overlaps the start: kept
                programme("20240101113000", "20240101123000") + // overlaps the end: kept
                programme("20240101120000", "20240101130000") + // starts at to: dropped
                programme("20240101080000", "20240101130000") + // spans the window: kept
                programme("20240101110000", "20240101110000") + // end == start: dropped
                programme("20240101110000", "20240101103000") + // end < start: dropped
                programme("20240101103000", "20240101110000", channel = "other") +
                programme("bad", "20240101110000") +
                "<programme stop=\"20240101110000\" channel=\"c1\"><title>No start</title></programme>" +
                "<programme start=\"20240101103000\" stop=\"20240101110000\"><title>No channel</title></programme>" +
                programme("20240101103000", "20240101110000", inner = "<title>Last</title>"),
            from = at("1000"), to = at("1200")
        )

        // All twelve programme elements are counted, broken ones included. Only four are saved:
        // those with a valid start, an end after the start, a listed channel, and an overlap with
        // the window. For example, 09:30–10:30 starts before 12:00 and ends after 10:00, so it is
        // kept; 09:00–10:00 ends exactly at 10:00 and is dropped.
        assertEquals(ParseResult(totalProgrammes = 12, savedProgrammes = 4), result)
        assertEquals(
            listOf(at("0930") to at("1030"), at("1130") to at("1230"), at("0800") to at("1300"), at("1030") to at("1100")),
            saved.map { it.startUtcMillis to it.endUtcMillis }
        )
        // Programmes without a start or a channel attribute, or with an unreadable start, are
        // skipped without stopping the parse.
        assertEquals("Last", saved.last().title)
    }

    @Test
    fun takesTheFirstDirectTitleAndDescription() {
        val long = "x".repeat(700)
        parse(
            programme("20240101100000", "20240101110000",
                inner = "<credits><title>Nested</title><desc>Nested</desc></credits>" +
                    "<title>First</title><title>Second</title><desc> $long </desc><desc>Other</desc>") +
                programme("20240101100000", "20240101110000", inner = "<desc>  </desc>") +
                programme("20240101100000", "20240101110000", inner = "<desc>Short</desc>")
        )

        // Only a direct title counts, and only the first one; the title nested in credits is
        // ignored. A programme with no title gets an empty string, not null.
        assertEquals(listOf("First", "", ""), saved.map { it.title })
        // The description is trimmed and cut to 600 characters, so the 700 x's keep 600. A blank
        // description becomes null, and only the first direct one is used.
        assertEquals(listOf("x".repeat(600), null, "Short"), saved.map { it.description })
    }

    @Test
    fun flushesFullBatchesOfFiveThousandAndTheRemainder() {
        val one = programme("20240101100000", "20240101110000")
        // Every one of the 10_001 programmes is on c1 and inside the default window, so all are
        // saved.
        val result = parse(one.repeat(10_001))

        assertEquals(ParseResult(10_001, 10_001), result)
        // Full batches of 5000 are flushed as they fill, then the single leftover programme at the
        // end.
        assertEquals(listOf(5000, 5000, 1), batches.map { it.size })
    }

    @Test
    fun parsesXmltvTimesWithOptionalOffsets() {
        val utc = 1704103200000L // 2024-01-01 10:00:00 UTC
        assertEquals(utc, DateParser.parseTime("20240101100000 +0000"))
        assertEquals(utc, DateParser.parseTime("20240101100000"))
        // Seconds may be left out.
        assertEquals(utc, DateParser.parseTime("202401011000"))
        // The offset is subtracted to get UTC: 12:00 at +0200 and 05:30 at -0430 are both 10:00
        // UTC.
        assertEquals(utc, DateParser.parseTime("20240101120000 +0200"))
        assertEquals(utc, DateParser.parseTime("20240101053000 -0430"))
        // Surrounding spaces and an offset without a space are accepted; the 05 seconds add 5000
        // ms.
        assertEquals(utc + 5000, DateParser.parseTime(" 20240101100005+0000 "))
        // Null, empty, another layout, month 13, an offset of +9900 and a named zone all give
        // null. The bad string itself serves as the failure message.
        for (bad in listOf(null, "", "2024-01-01 10:00", "20241301100000", "20240101100000 +9900", "20240101100000 UTC")) {
            assertNull(bad, DateParser.parseTime(bad))
        }
    }
}
