package unnamed

import androidx.compose.runtime.MutableState
import com.quadevo.tiviremote.core.DeviceInfo
import com.quadevo.tiviremote.data.config.AccountConfig
import com.quadevo.tiviremote.data.config.ConfigOp
import com.quadevo.tiviremote.data.config.EpgConfig
import com.quadevo.tiviremote.data.config.LocalConfig
import com.quadevo.tiviremote.data.config.PlayerConfig
import com.quadevo.tiviremote.data.config.UiConfig
import com.quadevo.tiviremote.sync.SyncState
import java.security.MessageDigest
import java.util.UUID
import kotlin.coroutines.Continuation
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// The settings screens' lambdas (SettingsScreensKt). Each class is one of the app's merged lambda classes: a
// kind, or the constructor a call site uses, picks what it does.

/** An action of a settings screen. */
private fun action(block: () -> Unit): Function0<Any?> = object : Function0<Any?> {
    override fun invoke(): Any {
        block()
        return Unit
    }
}

/** A lazy-list item: [row] gets the item's composer. */
private fun item(scope: LazyListScope, key: Any?, row: (mq1) -> Unit) {
    LazyListScope.item(scope, key, ComposableLambdaImpl(-1745206553, true, { _: Any?, c: Any?, _: Any? -> row(c as mq1); Unit }), 0)
}

/** The first row of a list takes the screen's focus requester. */
private fun first(index: Int, focus: FocusRequester): Modifier = if (index == 0) PaddingModifiers.focusRequester(ModifierCompanion.instance, focus) else ModifierCompanion.instance

/**
 * The settings' actions on the view model, picked by [kind]: 13 (Back) and 24 (the PIN pad's Cancel) leave the
 * screen; 14, 15, 16, 17, 18, 19, 21 and 23 open a settings section.
 */
class ViewModelCallback(@JvmField val viewModel: PlayerViewModel, @JvmField val kind: Byte) : Function0<Any?> {
    override fun invoke(): Any {
        when (val k = kind.toInt()) {
            13, 24 -> viewModel.popScreen()
            else -> viewModel.navigate(Settings(SECTIONS.getValue(k)))
        }
        return Unit
    }

    private companion object {
        val SECTIONS = mapOf(
            14 to "playback", 15 to "groups", 16 to "lock", 17 to "appearance", 18 to "remote", 19 to "about",
            21 to "accounts", 23 to "guide",
        )
    }
}

/** Opens a field's editor: kind 1 puts "name" (the TV's name) into [state]. */
class OpenFieldLambda(@JvmField val state: MutableState<Any?>, @JvmField val kind: Byte) : Function0<Any?> {
    override fun invoke(): Any {
        state.value = "name"
        return Unit
    }
}

/** Runs a settings screen again (its restart scope): [tag] names the screen. */
class ScreenRestartLambda(private val viewModel: PlayerViewModel, private val changed: Int, private val tag: Byte) : Function2<Any?, Any?, Any?> {
    override fun invoke(first: Any?, second: Any?): Any {
        val composer = first as mq1
        val flags = changed or 1
        when (tag.toInt()) {
            6, 16 -> SettingsScreensKt.LockScreen(viewModel, composer, flags)
            7 -> SettingsScreensKt.PlaybackScreen(viewModel, composer, flags)
            8 -> SettingsScreensKt.GroupsScreen(viewModel, composer, flags)
            9, 10 -> SettingsScreensKt.AccountsScreen(viewModel, composer, flags)
            11 -> SettingsScreensKt.SettingsMenu(viewModel, composer, flags)
            12 -> SettingsScreensKt.AboutScreen(viewModel, composer, flags)
            13 -> SettingsScreensKt.RemoteScreen(viewModel, composer, flags)
            14 -> SettingsScreensKt.GuideScreen(viewModel, composer, flags)
            else -> SettingsScreensKt.AppearanceScreen(viewModel, composer, flags)
        }
        return Unit
    }
}

/** Runs SettingsSection again. */
class SectionRestartLambda(
    private val viewModel: PlayerViewModel,
    private val section: String?,
    private val changed: Int,
    private val kind: Byte,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(first: Any?, second: Any?): Any {
        SettingsScreensKt.SettingsSection(viewModel, section, first as mq1, changed or 1)
        return Unit
    }
}

/** Runs SettingsScaffold again. */
class ScaffoldRestartLambda(private val title: String, private val content: Function2<Any?, Any?, Any?>, private val changed: Int, private val kind: Byte) : Function2<Any?, Any?, Any?> {
    override fun invoke(first: Any?, second: Any?): Any {
        SettingsScreensKt.SettingsScaffold(title, content, first as mq1, changed or 1)
        return Unit
    }
}

/** Runs ChoiceSection again. */
class ChoiceRestartLambda(
    private val title: String,
    private val options: List<*>,
    private val onSelect: Function1<Any?, Any?>,
    private val onDismiss: Function0<Any?>,
    private val changed: Int,
    private val kind: Byte,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(first: Any?, second: Any?): Any {
        SettingsScreensKt.ChoiceSection(title, options, onSelect, onDismiss, first as mq1, changed or 1)
        return Unit
    }
}

/**
 * Two of the Accounts screen's lambdas: with a draft, AccountEditor's restart; with the screen's states, the
 * list: a row for each account (choosing one selects it), then "Add account".
 */
class AccountsLambda private constructor(
    private val a: Any?,
    private val b: Any?,
    private val c: Any?,
    private val d: Any?,
    private val changed: Int,
    private val editor: Boolean,
) : Function2<Any?, Any?, Any?> {
    constructor(account: AccountDraft, onChange: Function1<Any?, Any?>, onDismiss: Function0<Any?>, onSave: Function1<Any?, Any?>, changed: Int) :
        this(account, onChange, onDismiss, onSave, changed, true)

    constructor(accounts: MutableState<Any?>, config: MutableState<Any?>, selectedAccount: MutableState<Any?>, editingAccount: MutableState<Any?>) :
        this(accounts, config, selectedAccount, editingAccount, 0, false)

    override fun invoke(first: Any?, second: Any?): Any {
        if (editor) {
            SettingsScreensKt.AccountEditor(a as AccountDraft, b as Function1<Any?, Any?>, c as Function0<Any?>, d as Function1<Any?, Any?>, first as mq1, changed or 1)
            return Unit
        }
        val accounts = a as MutableState<Any?>
        val scope = first as LazyListScope
        val focus = second as FocusRequester
        @Suppress("UNCHECKED_CAST")
        val list = accounts.value as List<AccountRecord>
        val active = ((b as MutableState<Any?>).value as LocalConfig).activeAccountId
        list.forEachIndexed { index, account ->
            val watching = account.id == active
            item(scope, account.id) { composer ->
                SettingsRow(account.name, first(index, focus), account.hosts, null, if (watching) "Watching" else null,
                    watching, null, action { (c as MutableState<Any?>).value = account }, composer, 0, 0)
            }
        }
        LazyListScope.item(scope, "add", ComposableLambdaImpl(-1283712305, true, SettingsItems(focus, accounts, d as MutableState<Any?>)), 0)
        return Unit
    }
}

/** The About screen's list: the TV's details. */
class AboutLambda(private val info: DeviceInfo, private val kind: Byte) : Function2<Any?, Any?, Any?> {
    override fun invoke(first: Any?, second: Any?): Any {
        val scope = first as LazyListScope
        val rows = buildList {
            add("Model" to "${info.manufacturer} ${info.model}")
            add("Android" to "${info.androidRelease} (API ${info.sdkInt})")
            info.fireOs?.let { add("Fire OS" to it) }
            add("Memory" to "${info.totalRamMb} MB" + if (info.isLowRamDevice) ", low-RAM device" else "")
            add("App memory" to "${info.memoryClassMb} MB, large heap ${info.largeMemoryClassMb} MB")
            add("Display" to "${info.displayPx}, ${info.densityDpi} dpi")
            add("Processor" to info.abis.joinToString(", "))
        }
        rows.forEachIndexed { index, (title, value) ->
            item(scope, title) { composer ->
                SettingsRow(title, first(index, second as FocusRequester), null, null, value, false, null, null, composer, 0, 0)
            }
        }
        return Unit
    }
}

/** Back in the account editor: [onDismiss]. */
class EditorBackLambda(private val onDismiss: Function0<Any?>, private val kind: Byte) : Function0<Any?> {
    override fun invoke(): Any {
        onDismiss.invoke()
        return Unit
    }
}

/** The account editor's list: a row for each field (choosing one edits it), then Save and Cancel. */
class AccountEditorLambda(
    private val account: AccountDraft,
    private val editingField: MutableState<Any?>,
    private val onChange: Function1<Any?, Any?>,
    private val onSave: Function1<Any?, Any?>,
    private val onDismiss: Function0<Any?>,
    private val kind: Byte,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(first: Any?, second: Any?): Any {
        val scope = first as LazyListScope
        val focus = second as FocusRequester
        val password = when {
            account.password.isNotEmpty() -> "\u2022".repeat(account.password.length)
            account.id != null -> "Unchanged"
            else -> "Not set"
        }
        val fields = listOf(
            Triple("label", "Name", account.label.ifEmpty { "Not set" }),
            Triple("host", "Server address", account.host.ifEmpty { "Not set" }),
            Triple("username", "Username", account.username.ifEmpty { "Not set" }),
            Triple("password", "Password", password),
        )
        fields.forEachIndexed { index, (field, title, value) ->
            item(scope, field) { composer ->
                SettingsRow(title, first(index, focus), value, null, null, false, null,
                    action { editingField.value = field }, composer, 0, 0)
            }
        }
        item(scope, "save") { composer ->
            SettingsRow("Save", null, null, null, null, false, null, action { onSave.invoke(account) }, composer, 0, 0)
        }
        item(scope, "cancel") { composer ->
            SettingsRow("Cancel", null, null, null, null, false, null, onDismiss, composer, 0, 0)
        }
        return Unit
    }
}

/**
 * Takes a text entered in a dialog: with a draft, the value of the edited [field] (the draft goes to onChange);
 * with a group, its new name, stored for the account (a blank name goes back to the provider's).
 */
class TextInputLambda private constructor(
    private val a: Any?,
    private val b: Any?,
    private val c: Any?,
    private val d: Any?,
    private val draft: Boolean,
) : Function1<Any?, Any?> {
    constructor(onChange: Function1<Any?, Any?>, field: String, account: AccountDraft, editingField: MutableState<Any?>, kind: Byte) :
        this(onChange, field, account, editingField, true)

    constructor(accountId: String?, renamingGroup: MutableState<Any?>, viewModel: PlayerViewModel, group: CategoryRecord) :
        this(accountId, renamingGroup, viewModel, group, false)

    override fun invoke(value: Any?): Any {
        val text = value as String
        if (draft) {
            (d as MutableState<Any?>).value = null
            (a as Function1<Any?, Any?>).invoke((c as AccountDraft).with(b as String, text))
        } else {
            (b as MutableState<Any?>).value = null
            val accountId = a as String? ?: return Unit
            (c as PlayerViewModel).updateConfig(ConfigOp.RenameGroup(accountId, (d as CategoryRecord).id, text))
        }
        return Unit
    }
}

/** Closes what [state] holds open: kinds 11 and 12 set it to false (a confirmation), the others to null. */
class SetValueLambda(private val state: MutableState<Any?>, private val kind: Byte) : Function0<Any?> {
    override fun invoke(): Any {
        state.value = when (kind.toInt()) {
            11, 12 -> false
            19 -> true
            else -> null
        }
        return Unit
    }
}

/** The account editor's onChange: the changed draft replaces the one being edited. */
class GroupLambda(private val editingAccount: MutableState<Any?>, private val kind: Byte) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any {
        editingAccount.value = value
        return Unit
    }
}

/** The account editor's Save: adds the draft as a new account, or stores the edits of an account, then closes. */
class AccountRemoveLambda(
    private val scope: CoroutineScope,
    private val viewModel: PlayerViewModel,
    private val editingAccount: MutableState<Any?>,
    private val kind: Byte,
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any {
        val draft = value as AccountDraft
        val repository = viewModel.container.accountRepository
        scope.launch {
            val id = draft.id
            if (id == null) {
                repository.addAccount(draft.label, draft.host, draft.username, draft.password, draft.kind, UUID.randomUUID().toString())
            } else {
                repository.editAccount(id, draft.label, draft.host, draft.username, draft.password.ifEmpty { null })
            }
            editingAccount.value = null
        }
        return Unit
    }
}

/** Loads an account's channels and guide from its provider; the outcome goes to the view model's messages. */
private suspend fun refreshAccount(viewModel: PlayerViewModel, account: AccountRecord, force: Boolean) {
    try {
        val result = viewModel.container.ingestEngine().refresh(account.id, force) ?: return
        viewModel.emitRoute("${account.name}: ${result.channelCount} channels, ${result.programmeCount} programmes")
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        viewModel.emitRoute(e.message ?: "Couldn't refresh ${account.name}")
    }
}

/** "Watch this account": it becomes the active account, loaded from its provider unless it was lately. */
class WatchLambda(
    private val viewModel: PlayerViewModel,
    private val account: AccountRecord,
    private val scope: CoroutineScope,
    private val selectedAccount: MutableState<Any?>,
    private val kind: Byte,
) : Function0<Any?> {
    override fun invoke(): Any {
        selectedAccount.value = null
        viewModel.updateConfig(ConfigOp.SetActiveAccount(account.id))
        scope.launch { refreshAccount(viewModel, account, false) }
        return Unit
    }
}

/**
 * A sheet's choice: "Refresh channels" of an account; kind 15 opens the rename of a group; kind 17 chooses an
 * option (onSelect with its value, then onDismiss).
 */
class RefreshLambda private constructor(
    private val a: Any?,
    private val b: Any?,
    private val c: Any?,
    private val kind: Int,
) : Function0<Any?> {
    constructor(viewModel: PlayerViewModel, account: AccountRecord, selectedAccount: MutableState<Any?>) : this(viewModel, account, selectedAccount, 0)

    constructor(group: CategoryRecord, selectedGroup: MutableState<Any?>, renamingGroup: MutableState<Any?>, kind: Byte) : this(group, selectedGroup, renamingGroup, kind.toInt())

    constructor(onDismiss: Function0<Any?>, onSelect: Function1<Any?, Any?>, value: Any?, kind: Byte) : this(onDismiss, onSelect, value, kind.toInt())

    override fun invoke(): Any {
        when (kind) {
            15 -> {
                (c as MutableState<Any?>).value = a
                (b as MutableState<Any?>).value = null
            }
            17 -> {
                (b as Function1<Any?, Any?>).invoke(c)
                (a as Function0<Any?>).invoke()
            }
            else -> {
                (c as MutableState<Any?>).value = null
                val viewModel = a as PlayerViewModel
                viewModel.container.scope.launch { refreshAccount(viewModel, b as AccountRecord, true) }
            }
        }
        return Unit
    }
}

/** The account sheet's Edit (kind 0: a draft of the account into the editor) and Remove (kind 1: to the confirmation). */
class EditLambda(private val account: AccountRecord, private val selectedAccount: MutableState<Any?>, private val target: MutableState<Any?>, private val kind: Byte) : Function0<Any?> {
    override fun invoke(): Any {
        selectedAccount.value = null
        target.value = if (kind.toInt() == 0) AccountDraft.of(account) else account
        return Unit
    }
}

/**
 * The lists of the Appearance (kind 11), Playback (8), Lock (12) and menu (9) screens.
 */
class SettingsFieldLambda private constructor(
    private val data: Any?,
    private val state: MutableState<Any?>?,
    private val viewModel: PlayerViewModel,
    private val other: MutableState<Any?>?,
    private val kind: Int,
) : Function2<Any?, Any?, Any?> {
    constructor(data: Any?, state: MutableState<Any?>, viewModel: PlayerViewModel, kind: Byte) : this(data, state, viewModel, null, kind.toInt())

    constructor(viewModel: PlayerViewModel, menuState: MutableState<Any?>, configState: MutableState<Any?>, kind: Byte) :
        this(null, menuState, viewModel, configState, kind.toInt())

    override fun invoke(first: Any?, second: Any?): Any {
        val scope = first as LazyListScope
        val focus = second as FocusRequester
        when (kind) {
            11 -> {
                val ui = data as UiConfig
                LazyListScope.item(scope, "font", ComposableLambdaImpl(-1427213447, true, SettingsItems(ui, focus, state, 2.toByte())), 0)
                item(scope, "banner") { composer ->
                    SettingsRow("Channel info shows for", null, null, null, "${ui.infoBannerSeconds} seconds", false, null,
                        StateValueProvider(state, 21), composer, 0, 0)
                }
            }
            8 -> {
                val player = data as PlayerConfig
                LazyListScope.item(scope, "format", ComposableLambdaImpl(-1427213447, true, SettingsItems(player, focus, state, 5.toByte())), 0)
                item(scope, "buffer") { composer ->
                    SettingsRow("Buffer", null, null, null, "${player.bufferMs / 1000} seconds", false, null,
                        StateValueProvider(state, 26), composer, 0, 0)
                }
            }
            12 -> LazyListScope.item(scope, "pin", ComposableLambdaImpl(-1427213447, true, SettingsItems(data, focus, state, 3.toByte())), 0)
            9 -> {
                LazyListScope.item(scope, "accounts", ComposableLambdaImpl(-1427213447, true, SettingsItems(focus, viewModel, state)), 0)
                item(scope, "groups") { composer ->
                    SettingsRow("Groups", null, "Order, hide and rename the channel groups", null, null, false, null,
                        ViewModelCallback(viewModel, 15), composer, 0, 0)
                }
                for (row in 0..3) LazyListScope.item(scope, "row$row", SettingsRowsContent(viewModel, other, row.toByte()), 0)
                item(scope, "remote") { composer ->
                    SettingsRow("Remote management", null, null, null, null, false, null,
                        ViewModelCallback(viewModel, 18), composer, 0, 0)
                }
                item(scope, "about") { composer ->
                    SettingsRow("About this TV", null, null, null, null, false, null,
                        ViewModelCallback(viewModel, 19), composer, 0, 0)
                }
            }
        }
        return Unit
    }
}

/** Saves a choice of the Appearance screen: kind 0 the text size, 1 the info banner's seconds. */
class TextSizeLambda(private val kind: Byte, private val viewModel: PlayerViewModel, private val ui: UiConfig) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any {
        val number = value as Number
        val changed = if (kind.toInt() == 0) ui.copy(fontScale = number.toDouble()) else ui.copy(infoBannerSeconds = number.toInt())
        viewModel.updateConfig(ConfigOp.SetUi(changed))
        return Unit
    }
}

/** A group's place in the saved order (after every ordered group when it has none). */
class GroupIndexSelector(private val order: Map<*, *>, private val kind: Byte) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any = order[(value as CategoryRecord).id] as Int? ?: Int.MAX_VALUE
}

/** A group's name, to sort by. */
class GroupTitleSelector(private val kind: Byte) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any = (value as CategoryRecord).name
}

/** The Groups screen's list: a row for each group in the saved order (choosing one opens its actions). */
class GroupsLambda(
    private val accountId: String?,
    private val groups: List<*>,
    private val orderedGroups: List<*>,
    private val account: AccountConfig,
    private val visibleSet: Set<*>,
    private val selectedGroup: MutableState<Any?>,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(first: Any?, second: Any?): Any {
        val scope = first as LazyListScope
        val focus = second as FocusRequester
        if (accountId == null || orderedGroups.isEmpty()) {
            item(scope, "none") { composer ->
                SettingsRow("No groups yet", PaddingModifiers.focusRequester(ModifierCompanion.instance, focus), "Watch an account and refresh its channels", null, null,
                    false, null, null, composer, 0, 0)
            }
            return Unit
        }
        orderedGroups.forEachIndexed { index, entry ->
            val group = entry as CategoryRecord
            val rename = account.groupRenames[group.id]
            item(scope, group.id) { composer ->
                SettingsRow(rename ?: group.name, first(index, focus), rename?.let { "Originally ${group.name}" }, null,
                    if (group.id in visibleSet) null else "Hidden", false, null, action { selectedGroup.value = group },
                    composer, 0, 0)
            }
        }
        return Unit
    }
}

/** The group sheet's "Hide group" (kind 0) and "Use original name" (kind 1). */
class HideGroupLambda(
    private val viewModel: PlayerViewModel,
    private val accountId: String,
    private val group: CategoryRecord,
    private val selectedGroup: MutableState<Any?>,
    private val kind: Byte,
) : Function0<Any?> {
    override fun invoke(): Any {
        viewModel.updateConfig(
            if (kind.toInt() == 0) ConfigOp.HideGroup(accountId, group.id) else ConfigOp.RenameGroup(accountId, group.id, "")
        )
        selectedGroup.value = null
        return Unit
    }
}

/** The group sheet's "Move up" (kind 0) and "Move down" (kind 1). */
class MoveLambda(
    private val index: Int,
    private val selectedGroup: MutableState<Any?>,
    private val groupIds: java.util.ArrayList<*>,
    private val group: CategoryRecord,
    private val viewModel: PlayerViewModel,
    private val accountId: String,
    private val kind: Byte,
) : Function0<Any?> {
    override fun invoke(): Any {
        SettingsScreensKt.moveGroup(groupIds, index, group, viewModel, accountId, if (kind.toInt() == 0) index - 1 else index + 1)
        selectedGroup.value = null
        return Unit
    }
}

/** The TV Guide screen's list: the hours kept back, loaded ahead, and between updates. */
class GuideLambda(private val epg: EpgConfig, private val openField: MutableState<Any?>, private val kind: Byte) : Function2<Any?, Any?, Any?> {
    override fun invoke(first: Any?, second: Any?): Any {
        val scope = first as LazyListScope
        LazyListScope.item(scope, "past", ComposableLambdaImpl(-1427213447, true, SettingsItems(epg, second as FocusRequester, openField, 4.toByte())), 0)
        item(scope, "future") { composer ->
            SettingsRow("Load programmes ahead", null, null, null, "${epg.futureHours} hours", false, null,
                StateValueProvider(openField, 22), composer, 0, 0)
        }
        item(scope, "refresh") { composer ->
            SettingsRow("Update the guide every", null, null, null, "${epg.refreshHours} hours", false, null,
                StateValueProvider(openField, 23), composer, 0, 0)
        }
        return Unit
    }
}

/** Saves a guide window choice: kind 0 the hours back, 1 ahead, 2 between updates. */
class EpgRangeLambda(private val viewModel: PlayerViewModel, private val epg: EpgConfig, private val kind: Byte) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any {
        val hours = (value as Number).toInt()
        val changed = when (kind.toInt()) {
            0 -> epg.copy(pastHours = hours)
            1 -> epg.copy(futureHours = hours)
            else -> epg.copy(refreshHours = hours)
        }
        viewModel.updateConfig(ConfigOp.SetEpg(changed))
        return Unit
    }
}

/** Saves a Playback choice: kind 0 the stream format, 1 the buffer (ms). */
class PlaybackLambda(private val viewModel: PlayerViewModel, private val player: PlayerConfig, private val kind: Byte) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any {
        val changed = if (kind.toInt() == 0) player.copy(preferredFormat = value as String) else player.copy(bufferMs = (value as Number).toInt())
        viewModel.updateConfig(ConfigOp.SetPlayer(changed))
        return Unit
    }
}

/** Leaves the PIN setup (Back or Cancel): back to the Lock list, with no message. */
class PinSetLambda(private val pinStep: MutableState<Any?>, private val pinMessage: MutableState<Any?>, private val kind: Byte) : Function0<Any?> {
    override fun invoke(): Any {
        pinStep.value = 0
        pinMessage.value = null
        return Unit
    }
}

/** Takes the TV's name entered in the dialog and closes it. */
class DeviceNameLambda(private val viewModel: PlayerViewModel, private val openField: MutableState<Any?>) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any {
        openField.value = null
        viewModel.renameDevice(value as String)
        return Unit
    }
}

/** Disconnects remote management once confirmed. */
class DisconnectLambda(private val viewModel: PlayerViewModel, private val confirmDisconnect: MutableState<Any?>, private val kind: Byte) : Function0<Any?> {
    override fun invoke(): Any {
        confirmDisconnect.value = false
        viewModel.container.pairing().forget()
        // A later pairing is another device: its sync starts afresh.
        viewModel.container.configSync.saveState(SyncState())
        return Unit
    }
}

/** A screen's first effect: the focus goes to its first row. */
class EffectLambda(private val focus: FocusRequester, continuation: Continuation<*>?, private val kind: Byte) : Function2<Any?, Any?, Any?> {
    override fun invoke(first: Any?, second: Any?): Any {
        focus.requestFocus()
        return Unit
    }
}

/** The settings list's content: the screen's [content] gets the list scope and the focus requester. */
class MenuContentLambda(private val content: Function2<Any?, Any?, Any?>, private val focus: FocusRequester, private val kind: Byte) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? = content.invoke(value, focus)
}

/** The PIN pad's clock: [now] follows the time once a second, for the lockout's countdown. */
class ClockLambda(private val now: MutableState<Any?>, continuation: Continuation<*>?, private val kind: Byte) : Function2<Any?, Any?, Any?> {
    override fun invoke(first: Any?, second: Any?): Any? {
        val tick: suspend () -> Unit = {
            while (true) {
                now.value = System.currentTimeMillis()
                delay(1000)
            }
        }
        @Suppress("UNCHECKED_CAST")
        return tick.startCoroutineUninterceptedOrReturn(second as Continuation<Unit>)
    }
}

/**
 * Opens the settings with the PIN entered, checked against the stored hash ("sha256:<salt>:<hex of SHA-256 over
 * salt:pin>"). Five wrong PINs in a row lock the pad for five minutes; while it is locked no PIN is checked.
 */
class PinTextLambda(private val viewModel: PlayerViewModel, private val pinMessage: MutableState<Any?>) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any {
        val now = System.currentTimeMillis()
        if (now < viewModel.lockedUntil) return Unit
        if (pinMatches(viewModel.config.value.locks.settingsPinHash, value as String)) {
            viewModel.wrongPinTries = 0
            pinMessage.value = null
            viewModel.overlayVisible.value = true
        } else if (++viewModel.wrongPinTries >= MAX_TRIES) {
            viewModel.wrongPinTries = 0
            viewModel.lockedUntil = now + LOCKOUT_MS
            pinMessage.value = "Wrong PIN."
        } else {
            val left = MAX_TRIES - viewModel.wrongPinTries
            pinMessage.value = "Wrong PIN. $left ${if (left == 1) "try" else "tries"} left."
        }
        return Unit
    }

    private fun pinMatches(stored: String?, pin: String): Boolean {
        val parts = stored?.split(":") ?: return false
        if (parts.size != 3 || parts[0] != "sha256") return false
        val digest = MessageDigest.getInstance("SHA-256").digest("${parts[1]}:$pin".toByteArray(Charsets.UTF_8))
        return digest.joinToString("") { "%02x".format(it) } == parts[2]
    }

    private companion object {
        const val MAX_TRIES = 5
        const val LOCKOUT_MS = 5 * 60_000L
    }
}
