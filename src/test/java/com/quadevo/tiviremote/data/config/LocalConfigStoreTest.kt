/*
 * Runs LocalConfigStore against a real config.json in the Robolectric app's files directory,
 * checking what update writes, what a later store reads back and how bad files are handled. All
 * tests share the same File path; each writes or replaces it, then builds a fresh LocalConfigStore
 * on it to see what a restart would load. The saved helper parses the file as raw JSON, so
 * assertions can see keys that the LocalConfig model does not hold.
 */
package com.quadevo.tiviremote.data.config

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.AppContainers
import android.content.Context
import java.io.File

@RunWith(RobolectricTestRunner::class)
class LocalConfigStoreTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val file = File(context.filesDir, "config.json")

    private fun saved() = Json.parseToJsonElement(file.readText()).jsonObject

    @Test
    fun changeThroughTheContainerIsSavedAndUnknownKeysSurvive() {
        // The later reads of file only pass if the container's store writes to
        // filesDir/config.json.
        val store = AppContainers.from(context).configStore

        store.update(ConfigOp.AddFavorite("tv1", 3))

        assertFalse(File(file.path + ".tmp").exists())
        // The in-memory flow already holds the new favorite when update returns.
        assertEquals(listOf(3L), (store.configFlow.value as LocalConfig).getAccount("tv1").favorites)
        // The next start reads the file, with keys written by a newer version of the app.
        val json = saved().toMutableMap()
        json["future"] = JsonPrimitive(1)
        val tv1 = json["accounts"]!!.jsonObject["tv1"]!!.jsonObject
        // Rebuilds accounts with only tv1 and an extra key inside it, so unknown keys are tested
        // both at the top level and inside an account.
        json["accounts"] = JsonObject(mapOf("tv1" to JsonObject(tv1 + ("extra" to JsonPrimitive("x")))))
        file.writeText(JsonObject(json).toString())

        // A new store reads the edited file and applies one more op; the asserts below then
        // require the write to merge into the file's JSON instead of rewriting it from the model.
        LocalConfigStore(file).update(ConfigOp.AddFavorite("tv1", 7))

        val account = saved()["accounts"]!!.jsonObject["tv1"]!!.jsonObject
        assertEquals("1", saved()["future"].toString())
        assertEquals("\"x\"", account["extra"].toString())
        // [3,7] shows the new favorite is appended after the one read from disk.
        assertEquals("[3,7]", account["favorites"].toString())
        assertEquals(listOf(3L, 7L), LocalConfigStore(file).config.getAccount("tv1").favorites)
    }

    @Test
    fun unreadableFileIsSetAsideAndDefaultsUsed() {
        file.writeText("not json {")

        // Building the store reads the file; on a parse failure it falls back to defaults and
        // keeps the old text in config.json.bad.
        val store = LocalConfigStore(file)

        assertEquals(LocalConfig(), store.config)
        assertEquals("not json {", File(file.path + ".bad").readText())
        store.update(ConfigOp.SetActiveAccount("a"))
        // A later store reading the file gets "a", so a write after a bad load replaces the
        // unreadable content.
        assertEquals("a", LocalConfigStore(file).config.activeAccountId)
    }

    @Test
    fun updateThatChangesNothingWritesNothingAndTellsNoListener() {
        val store = LocalConfigStore(file)
        val told = mutableListOf<List<ConfigOp>>()
        store.changeListener = unnamed.ConfigChangeListener { told += it }

        // The active account is already null in a default config, so this op changes nothing: no
        // file is created and the listener is not called.
        store.update(ConfigOp.SetActiveAccount(null))
        assertFalse(file.exists())
        assertTrue(told.isEmpty())

        // Two ops that both change something, given in one update, reach the listener as a single
        // call carrying both.
        store.update(ConfigOp.SetActiveAccount("a"), ConfigOp.HideGroup("a", "g"))
        assertEquals(1, told.size)
        assertEquals(2, told[0].size)
    }

    @Test
    fun replacePathsDropEntriesRemovedFromTheModel() {
        // Starts from a file with two renames, one channel number and an unknown key "later"
        // beside them.
        file.writeText(
            """{"accounts":{"tv1":{"groupRenames":{"c1":"Old","c2":"Kept"},"channelNumbers":{"5":1},"later":{"a":1}}}}""",
        )
        val store = LocalConfigStore(file)

        store.update(ConfigOp.RenameGroup("tv1", "c1", "  "), ConfigOp.SetChannelNumber("tv1", 5, null))

        val account = saved()["accounts"]!!.jsonObject["tv1"]!!.jsonObject
        // groupRenames and channelNumbers are written as whole maps that replace the stored ones,
        // so removed keys vanish from the file while the unknown "later" key next to them stays.
        assertEquals("""{"c2":"Kept"}""", account["groupRenames"].toString())
        assertEquals("{}", account["channelNumbers"].toString())
        assertEquals("""{"a":1}""", account["later"].toString())
    }
}
