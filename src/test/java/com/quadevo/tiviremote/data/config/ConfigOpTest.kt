/*
 * Checks that each ConfigOp kind, applied to a LocalConfig, returns a config with the expected
 * change to account "a" or to the top-level reminders, and that a queued op survives a JSON round
 * trip. Tests build a starting config with the with helper or an empty LocalConfig, apply ops one
 * at a time or by folding a list over it, and read results back through account. Several tests
 * compare the whole config for equality to show that an op which finds nothing to act on changes
 * nothing.
 */
package com.quadevo.tiviremote.data.config

import org.junit.Assert.assertEquals
import org.junit.Test

class ConfigOpTest {
    /**
     * Every test uses account id "a", so this reads the only account the ops touch.
     */
    private fun account(config: LocalConfig) = config.getAccount("a")

    /**
     * Builds a config holding only account "a", so equality checks against an applied op compare
     * the whole config, not one field.
     */
    private fun with(account: AccountConfig) = LocalConfig(accounts = mapOf("a" to account))

    @Test
    fun addsAndHidesKeepNoDuplicates() {
        // Folding applies each op to the previous result in order, so each duplicate op meets a
        // config that already holds its entry; the asserts show the second copy adds nothing.
        val config = listOf(
            ConfigOp.AddFavorite("a", 1), ConfigOp.AddFavorite("a", 1),
            ConfigOp.HideChannel("a", 2), ConfigOp.HideChannel("a", 2),
            ConfigOp.HideGroup("a", "g"), ConfigOp.HideGroup("a", "g"),
        ).fold(LocalConfig()) { c, op -> op.apply(c) }

        assertEquals(listOf(1L), account(config).favorites)
        assertEquals(listOf(2L), account(config).hiddenChannels)
        assertEquals(listOf("g"), account(config).hiddenGroups)
        // Each unhide is applied to the folded config separately, so each result shows only that
        // op's removal.
        assertEquals(listOf<Long>(), account(ConfigOp.UnhideChannel("a", 2).apply(config)).hiddenChannels)
        assertEquals(listOf<String>(), account(ConfigOp.UnhideGroup("a", "g").apply(config)).hiddenGroups)
    }

    @Test
    fun moveFavoriteClampsTheIndexAndIgnoresUnknownIds() {
        val config = with(AccountConfig(favorites = listOf(5, 7, 9)))

        // Moving 9 to index 0 of [5, 7, 9] takes it out and inserts it first, giving [9, 5, 7].
        assertEquals(listOf(9L, 5L, 7L), account(ConfigOp.MoveFavorite("a", 9, 0).apply(config)).favorites)
        // Index 10 is past the end of the two items left once 5 is taken out, so it is clamped to
        // the end, giving [7, 9, 5].
        assertEquals(listOf(7L, 9L, 5L), account(ConfigOp.MoveFavorite("a", 5, 10).apply(config)).favorites)
        // Id 4 is not a favorite, so the result equals the input, with nothing added or reordered.
        assertEquals(config, ConfigOp.MoveFavorite("a", 4, 0).apply(config))
        assertEquals(listOf(5L, 9L), account(ConfigOp.RemoveFavorite("a", 7).apply(config)).favorites)
        assertEquals(config, ConfigOp.RemoveFavorite("a", 4).apply(config))
    }

    @Test
    fun unknownIdsLeaveTheConfigUnchanged() {
        // The account has one custom group "c" and no hidden channels or reminders, so the first
        // three ops find nothing to act on.
        val config = with(AccountConfig(customGroups = listOf(CustomGroup("c", "Kids"))))

        assertEquals(config, ConfigOp.DeleteCustomGroup("a", "x").apply(config))
        assertEquals(config, ConfigOp.UnhideChannel("a", 3).apply(config))
        assertEquals(config, ConfigOp.RemoveReminder("a", 1, 2).apply(config))
        // Deleting by the existing id "c" empties the list, which shows the lookup goes by id, not
        // by the name "Kids".
        assertEquals(listOf<CustomGroup>(), account(ConfigOp.DeleteCustomGroup("a", "c").apply(config)).customGroups)
    }

    @Test
    fun upsertReplacesByIdAndMovesTheGroupLast() {
        val config = with(AccountConfig(customGroups = listOf(CustomGroup("a", "A"), CustomGroup("b", "B"), CustomGroup("c", "C"))))

        // Upserting id "b" drops the old "B" entry and appends the new one, so the order a, b, c
        // becomes a, c, b and the name becomes "Bee".
        val groups = account(ConfigOp.UpsertCustomGroup("a", CustomGroup("b", "Bee", listOf(1))).apply(config)).customGroups

        assertEquals(listOf("a", "c", "b"), groups.map { it.id })
        assertEquals("Bee", groups.last().name)
    }

    @Test
    fun renamesAndChannelNumbersAreSetTrimmedAndCleared() {
        // The name is trimmed before it is stored, so "  News " is kept as "News".
        var config = ConfigOp.RenameGroup("a", "g", "  News ").apply(LocalConfig())
        // Channel numbers are keyed by the id as a string, so 1234 is stored under "1234".
        config = ConfigOp.SetChannelNumber("a", 1234, 7).apply(config)
        assertEquals(mapOf("g" to "News"), account(config).groupRenames)
        assertEquals(mapOf("1234" to 7), account(config).channelNumbers)

        // A blank name and a null number each remove the entry instead of storing it, leaving both
        // maps empty.
        config = ConfigOp.RenameGroup("a", "g", " ").apply(ConfigOp.SetChannelNumber("a", 1234, null).apply(config))
        assertEquals(mapOf<String, String>(), account(config).groupRenames)
        assertEquals(mapOf<String, Int>(), account(config).channelNumbers)
    }

    @Test
    fun remindersAreDedupedByAccountStreamAndStart() {
        val first = Reminder("a", 1, 100, "News")
        var config = ConfigOp.AddReminder(first).apply(LocalConfig())
        // Same account and stream as first but 200 instead of 100, so this becomes a second
        // reminder.
        config = ConfigOp.AddReminder(Reminder("a", 1, 200, "Late")).apply(config)
        // A copy of first that differs only in title replaces it instead of adding a third; the
        // result lists it after "Late", so the replacement goes to the end.
        config = ConfigOp.AddReminder(first.copy(title = "News 2")).apply(config)

        assertEquals(listOf("Late", "News 2"), config.reminders.map { it.title })
        // Removing by ("a", 1, 100) drops only the matching reminder and keeps "Late".
        assertEquals(listOf("Late"), ConfigOp.RemoveReminder("a", 1, 100).apply(config).reminders.map { it.title })
    }

    @Test
    fun queuedOpsDecodeByTheirSerialNames() {
        // Typing the op as the base ConfigOp sends encoding through the polymorphic serializer,
        // which records the subclass so decoding can rebuild the same one.
        val op: ConfigOp = ConfigOp.SetGroupOrder("a", listOf("x", "y"))
        // Encoding and decoding both use ConfigOp.json, so its settings govern both directions.
        val text = ConfigOp.json.encodeToString(ConfigOp.serializer(), op)

        assertEquals(op, ConfigOp.json.decodeFromString(ConfigOp.serializer(), text))
    }
}
