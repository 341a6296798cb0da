/*
 * Builds the settings UI for the TV app as composable functions that run against a composer.
 * SettingsSection is the entry point. When locks require it, SettingsSection shows only a PIN pad.
 * Otherwise it emits a padded column and composes the screen named by the section key, or
 * SettingsMenu when the key is null. Each screen collects config, repository or remote flows from
 * PlayerViewModel as state and keeps its open dialog, sheet or selection in remembered
 * MutableState holders. It then hands a content lambda to SettingsScaffold, which draws the title
 * and a lazy list. Pickers go through ChoiceSection, and every function must pair each group it
 * opens with a matching close, early returns included.
 */
package unnamed;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import com.quadevo.tiviremote.core.DeviceInfo;
import com.quadevo.tiviremote.data.config.AccountConfig;
import com.quadevo.tiviremote.data.config.ConfigOp;
import com.quadevo.tiviremote.data.config.EpgConfig;
import com.quadevo.tiviremote.data.config.LocalConfig;
import com.quadevo.tiviremote.data.config.LockConfig;
import com.quadevo.tiviremote.data.config.PlayerConfig;
import com.quadevo.tiviremote.data.config.UiConfig;

import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IndexedValue;
import kotlin.collections.MapsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.StateFlow;

/**
 * Settings screens. Each screen function takes the view model, the composer and a `changed` bit
 * set, and ends by storing a restart lambda on `scope.block` when `endRestartGroup()` returns non-null. Every cached
 * object in these functions is rebuilt only when its slot holds `empty` or one of the listed
 * inputs reports a change; otherwise the stored instance is reused.
 */
public abstract class SettingsScreensKt {
    /**
     * Formats a date as a short month name, an unpadded day and a four-digit year. ofPattern
     * without a Locale uses the JVM default locale, so month names follow the device language.
     * DateTimeFormatter is immutable, so one shared static instance can serve every caller.
     */
    public static final DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern("MMM d, yyyy");

    /**
     * Shows device details under the title "About this TV". The view model is not read in the
     * body; it is held only so the restart lambda can call this screen again with the same
     * arguments.
     */
    public static final void AboutScreen(PlayerViewModel playerViewModel, mq1 composer, int changed) {
        composer.startRestartGroup(-541144530);
        // Only bit 1 of changed is examined here. No change bit is computed for the view model, so
        // nothing about it takes part in deciding whether the body runs.
        int skipFlag = changed & 1;
        if (composer.shouldExecute(skipFlag, skipFlag != 0)) {
            Context context = (Context) composer.consume(AndroidCompositionLocals.LocalContext);
            Object objRememberedValue = composer.rememberedValue();
            EmptyMarker empty = ComposerMarkers.empty;
            // DeviceInfo is read from the Android context only when this slot is first filled, and
            // the same object is reused on every later pass.
            if (objRememberedValue == empty) {
                objRememberedValue = DeviceInfo.Companion.fromContext(context);
                composer.updateRememberedValue(objRememberedValue);
            }
            DeviceInfo deviceInfo = (DeviceInfo) objRememberedValue;
            // Because deviceInfo comes from the remembered slot above, it is normally the same
            // instance each time, so the content lambda is built once and then reused.
            boolean changedInfo = composer.changedInstance(deviceInfo);
            Object objRememberedValue2 = composer.rememberedValue();
            if (changedInfo || objRememberedValue2 == empty) {
                objRememberedValue2 = new AboutLambda(deviceInfo, (byte) 21);
                composer.updateRememberedValue(objRememberedValue2);
            }
            // Passing 6 leaves the title's two low change bits set, so SettingsScaffold takes the
            // title as known and does not compare the literal on each pass.
            SettingsScaffold("About this TV", (Function2) objRememberedValue2, composer, 6);
        } else {
            composer.skipToGroupEnd();
        }
        // endRestartGroup gives null when this scope cannot be invalidated. Otherwise the stored
        // block re-invokes the screen with the caller's original changed value, and the change
        // bits are then recomputed from scratch.
        RecomposeScopeImpl scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ScreenRestartLambda(playerViewModel, changed, (byte) 12);
        }
    }

    /**
     * Edits an AccountDraft: a scaffold lists its fields, and a text dialog opens for whichever
     * field name editingField holds. Only account and onSave add change bits. onChange and
     * onDismiss are captured when the lambdas that need them are built.
     */
    public static final void AccountEditor(AccountDraft account, Function1 onChange, Function0 onDismiss, Function1 onSave, mq1 composer, int changed) {
        composer.startRestartGroup(1574949980);
        // Worked example with the 432 that AccountsScreen passes, which has no bits inside 0xe or
        // 0x1c00. An unchanged account adds 2 and a changed one adds 4. An unchanged onSave adds
        // 1024 and a new one adds 2048, so each test below sees exactly one of those values.
        int dirty = changed | (composer.changed(account) ? 4 : 2) | (composer.changedInstance(onSave) ? 2048 : 1024);
        // 0x493 keeps bits 1, 2, 16, 128 and 1024. With 432, an unchanged account (2) and an
        // unchanged onSave (1024), the masked value is 1024+128+16+2 = 1170, so the second
        // argument is false. Any change makes it true.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            Object objRememberedValue = composer.rememberedValue();
            EmptyMarker empty = ComposerMarkers.empty;
            if (objRememberedValue == empty) {
                // editingField holds the name of the field being typed, or null while no dialog is
                // open. Because the holder lives in a remembered slot, the open dialog survives
                // recomposition.
                objRememberedValue = States.mutableStateOf(null);
                composer.updateRememberedValue(objRememberedValue);
            }
            MutableState editingField = (MutableState) objRememberedValue;
            Object objRememberedValue2 = composer.rememberedValue();
            if (objRememberedValue2 == empty) {
                // The back handler's lambda is created once per slot lifetime and keeps the
                // onDismiss it was built with.
                objRememberedValue2 = new EditorBackLambda(onDismiss, (byte) 3);
                composer.updateRememberedValue(objRememberedValue2);
            }
            BackHandlerKt.BackHandler(false, (Function0) objRememberedValue2, composer, 0, 1);
            // A draft whose id is null counts as new and gets the add title. Any non-null id, even
            // an empty string, gets the edit title.
            String title = account.id == null ? "Add account" : "Edit account";
            int accountFlags = dirty & 0xe;
            // Example: account changed gives dirty & 0xe = 4, so accountFlags == 4 is true. A new
            // onSave puts 2048 in the 0x1c00 bits. Either condition rebuilds the content lambda;
            // otherwise the cached one is reused.
            boolean invalidContent = (accountFlags == 4) | ((dirty & 0x1c00) == 2048);
            Object objRememberedValue3 = composer.rememberedValue();
            if (invalidContent || objRememberedValue3 == empty) {
                objRememberedValue3 = new AccountEditorLambda(account, editingField, onChange, onSave, onDismiss, (byte) 1);
                composer.updateRememberedValue(objRememberedValue3);
            }
            // changed is 0 here, unlike the fixed-title screens. SettingsScaffold therefore
            // compares the title itself, which matters because the title switches between the add
            // and edit forms.
            SettingsScaffold(title, (Function2) objRememberedValue3, composer, 0);
            String field = (String) editingField.getValue();
            if (field == null) {
                // The no-dialog path still opens and closes its own replace group, so the slot
                // table keeps a matching shape whether or not a dialog is shown.
                composer.startReplaceGroup(1113577799);
                composer.end(false);
            } else {
                composer.startReplaceGroup(1113577800);
                // Each hash test is followed by equals on the literal. A field whose hash collides
                // with one of them, but whose text differs, still reaches the fallback after the
                // labeled block.
                int hashCode = field.hashCode();
                LabeledOption prompt;
                resolved: {
                    if (hashCode != -265713450) {
                        if (hashCode != 3208616) {
                            if (hashCode == 102727412 && field.equals("label")) {
                                prompt = new LabeledOption("Name", account.label);
                                break resolved;
                            }
                        } else if (field.equals("host")) {
                            prompt = new LabeledOption("Server address", account.host);
                            break resolved;
                        }
                    } else if (field.equals("username")) {
                        prompt = new LabeledOption("Username", account.username);
                        break resolved;
                    }
                    // Any other field is the password
                    prompt = new LabeledOption("Password", account.password);
                }
                // prompt carries the dialog label and the draft's current value for that field.
                // That value becomes the dialog's starting text.
                String label = (String) prompt.label;
                String initialValue = (String) prompt.value;
                // Masking depends only on the exact name "password", separately from which prompt
                // was chosen above.
                boolean isPassword = field.equals("password");
                // The submit lambda captures the field name and the draft, so it is rebuilt when
                // the field text changes or when the account bits read 4.
                boolean invalidSubmit = composer.changed(field) | (accountFlags == 4);
                Object objRememberedValue4 = composer.rememberedValue();
                if (invalidSubmit || objRememberedValue4 == empty) {
                    objRememberedValue4 = new TextInputLambda(onChange, field, account, editingField, (byte) 9);
                    composer.updateRememberedValue(objRememberedValue4);
                }
                Function1 onSubmit = (Function1) objRememberedValue4;
                Object objRememberedValue5 = composer.rememberedValue();
                if (objRememberedValue5 == empty) {
                    // Built once and bound to editingField, this lambda is passed as the dialog's
                    // dismiss handler.
                    objRememberedValue5 = new SetValueLambda(editingField, (byte) 18);
                    composer.updateRememberedValue(objRememberedValue5);
                }
                SheetsKt.TextInputDialog(label, initialValue, onSubmit, (Function0) objRememberedValue5, isPassword, composer, 3072, 0);
                composer.end(false);
            }
        } else {
            composer.skipToGroupEnd();
        }
        // The restart lambda receives the caller's changed value rather than dirty. The next run
        // therefore compares account and onSave again on its own.
        RecomposeScopeImpl scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new AccountsLambda(account, onChange, onDismiss, onSave, changed);
        }
    }

    /**
     * Lists accounts from the account repository and layers three modes on it through remembered
     * holders. While editingAccount holds a draft, an editor replaces the list. An action sheet
     * opens while selectedAccount is set, and a removal confirmation while removingAccount is set.
     * The sheet and the confirmation are separate branches, so both are composed in one pass if
     * both holders are non-null.
     */
    public static final void AccountsScreen(PlayerViewModel playerViewModel, mq1 composer, int changed) {
        composer.startRestartGroup(-456232157);
        // dirty gets 4 when the view model is a different instance from last time, otherwise 2.
        // These bits feed the skip test and every dirty & 0xe == 4 check below.
        int dirty = changed | (composer.changedInstance(playerViewModel) ? 4 : 2);
        // Example with 8 | 4 = 12 from SettingsSection. An unchanged view model gives dirty 14, so
        // dirty & 3 is 2 and the body may be skipped. A new instance gives 12, so dirty & 3 is 0
        // and the body runs.
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            StateFlow accountsFlow = playerViewModel.getContainer().getAccountRepository().getAccounts();
            // Seeding with the flow's current value means the first frame already shows the stored
            // accounts, without waiting for an emission.
            MutableState accountsState = FlowStates.collectAsState(accountsFlow, accountsFlow.getValue(), composer, 0);
            MutableState configState = FlowStates.collectAsState(playerViewModel.config, composer);
            Object objRememberedValue = composer.rememberedValue();
            EmptyMarker empty = ComposerMarkers.empty;
            if (objRememberedValue == empty) {
                // Remembering the scope hands the save, watch and remove lambdas the same instance
                // on each pass, which keeps their changedInstance(scope) checks from forcing
                // rebuilds.
                objRememberedValue = CollectionsUtil.rememberCoroutineScope(composer);
                composer.updateRememberedValue(objRememberedValue);
            }
            CoroutineScope scope = (CoroutineScope) objRememberedValue;
            Object objRememberedValue2 = composer.rememberedValue();
            if (objRememberedValue2 == empty) {
                objRememberedValue2 = States.mutableStateOf(null);
                composer.updateRememberedValue(objRememberedValue2);
            }
            MutableState selectedAccount = (MutableState) objRememberedValue2;
            Object objRememberedValue3 = composer.rememberedValue();
            if (objRememberedValue3 == empty) {
                objRememberedValue3 = States.mutableStateOf(null);
                composer.updateRememberedValue(objRememberedValue3);
            }
            MutableState editingAccount = (MutableState) objRememberedValue3;
            Object objRememberedValue4 = composer.rememberedValue();
            if (objRememberedValue4 == empty) {
                objRememberedValue4 = States.mutableStateOf(null);
                composer.updateRememberedValue(objRememberedValue4);
            }
            MutableState removingAccount = (MutableState) objRememberedValue4;
            // While a draft exists, the editor is the only thing composed. The list, the sheet and
            // the confirmation below are not reached in that pass.
            AccountDraft draft = (AccountDraft) editingAccount.getValue();
            if (draft != null) {
                composer.startReplaceGroup(1959757146);
                Object objRememberedValue5 = composer.rememberedValue();
                if (objRememberedValue5 == empty) {
                    objRememberedValue5 = new GroupLambda(editingAccount, (byte) 7);
                    composer.updateRememberedValue(objRememberedValue5);
                }
                // onChange and onDismiss are both bound to editingAccount and built only once,
                // because the holder object itself never changes.
                Function1 onChange = (Function1) objRememberedValue5;
                Object objRememberedValue6 = composer.rememberedValue();
                if (objRememberedValue6 == empty) {
                    objRememberedValue6 = new SetValueLambda(editingAccount, (byte) 9);
                    composer.updateRememberedValue(objRememberedValue6);
                }
                Function0 onDismiss = (Function0) objRememberedValue6;
                // The save lambda captures the scope and the view model, so either one changing
                // makes it be rebuilt.
                boolean invalidSave = composer.changedInstance(scope) | ((dirty & 0xe) == 4 || composer.changedInstance(playerViewModel));
                Object objRememberedValue7 = composer.rememberedValue();
                if (invalidSave || objRememberedValue7 == empty) {
                    objRememberedValue7 = new AccountRemoveLambda(scope, playerViewModel, editingAccount, (byte) 15);
                    composer.updateRememberedValue(objRememberedValue7);
                }
                // 432 carries no bits in 0xe or 0x1c00, so inside AccountEditor the account and
                // onSave comparisons alone decide those bits.
                AccountEditor(draft, onChange, onDismiss, (Function1) objRememberedValue7, composer, 432);
                composer.end(false);
                // This early exit must close the restart group itself, because the shared tail at
                // the end of the method is never reached. Its restart lambda also uses a different
                // tag from the tail's.
                RecomposeScopeImpl restartScope = composer.endRestartGroup();
                if (restartScope != null) {
                    restartScope.block = new ScreenRestartLambda(playerViewModel, changed, (byte) 10);
                    return;
                }
                return;
            }
            // The non-editing path opens and closes an empty replace group, so its slot layout
            // lines up with the editor branch.
            composer.startReplaceGroup(1960561503);
            composer.end(false);
            // The list content is rebuilt when either collected state object changes identity. It
            // is given selectedAccount and editingAccount along with both states.
            boolean invalidContent = composer.changed(accountsState) | composer.changed(configState);
            Object objRememberedValue5 = composer.rememberedValue();
            if (invalidContent || objRememberedValue5 == empty) {
                objRememberedValue5 = new AccountsLambda(accountsState, configState, selectedAccount, editingAccount);
                composer.updateRememberedValue(objRememberedValue5);
            }
            SettingsScaffold("Accounts", (Function2) objRememberedValue5, composer, 6);
            // A non-null selectedAccount opens the per-account action sheet.
            AccountRecord account = (AccountRecord) selectedAccount.getValue();
            if (account == null) {
                composer.startReplaceGroup(1961490603);
                composer.end(false);
            } else {
                composer.startReplaceGroup(1961490604);
                String name = account.getName();
                int viewModelFlags = dirty & 0xe;
                // Watching needs the view model, the selected account and the scope, so a change
                // in any of the three rebuilds that lambda.
                boolean invalidWatch = (viewModelFlags == 4 || composer.changedInstance(playerViewModel)) | composer.changedInstance(account) | composer.changedInstance(scope);
                Object objRememberedValue6 = composer.rememberedValue();
                if (invalidWatch || objRememberedValue6 == empty) {
                    objRememberedValue6 = new WatchLambda(playerViewModel, account, scope, selectedAccount, (byte) 4);
                    composer.updateRememberedValue(objRememberedValue6);
                }
                // MenuItem wrappers are created fresh on every pass. The lambdas inside them come
                // from remembered slots and stay the same instances until their inputs change.
                MenuItem watchItem = new MenuItem("Watch this account", (Function0) objRememberedValue6);
                boolean invalidRefresh = (viewModelFlags == 4 || composer.changedInstance(playerViewModel)) | composer.changedInstance(account);
                Object objRememberedValue7 = composer.rememberedValue();
                if (invalidRefresh || objRememberedValue7 == empty) {
                    objRememberedValue7 = new RefreshLambda(playerViewModel, account, selectedAccount);
                    composer.updateRememberedValue(objRememberedValue7);
                }
                MenuItem refreshItem = new MenuItem("Refresh channels", (Function0) objRememberedValue7);
                // Edit depends only on the account instance. The holders it writes to are stable,
                // so they need no check.
                boolean invalidEdit = composer.changedInstance(account);
                Object objRememberedValue8 = composer.rememberedValue();
                if (invalidEdit || objRememberedValue8 == empty) {
                    objRememberedValue8 = new EditLambda(account, selectedAccount, editingAccount, (byte) 0);
                    composer.updateRememberedValue(objRememberedValue8);
                }
                MenuItem editItem = new MenuItem("Edit", (Function0) objRememberedValue8);
                boolean invalidRemove = composer.changedInstance(account);
                Object objRememberedValue9 = composer.rememberedValue();
                if (invalidRemove || objRememberedValue9 == empty) {
                    // Remove is built from the same lambda class as Edit, but with removingAccount
                    // as the target holder and tag 1.
                    objRememberedValue9 = new EditLambda(account, selectedAccount, removingAccount, (byte) 1);
                    composer.updateRememberedValue(objRememberedValue9);
                }
                MenuItem[] items = new MenuItem[4];
                items[0] = watchItem;
                items[1] = refreshItem;
                items[2] = editItem;
                items[3] = new MenuItem("Remove", (Function0) objRememberedValue9);
                // The menu order is fixed: watch, refresh, edit, remove.
                List list = CollectionsKt.listOf(items);
                Object objRememberedValue10 = composer.rememberedValue();
                if (objRememberedValue10 == empty) {
                    objRememberedValue10 = new SetValueLambda(selectedAccount, (byte) 10);
                    composer.updateRememberedValue(objRememberedValue10);
                }
                // The sheet is titled with the account name. Its dismiss lambda is bound to
                // selectedAccount and is built once.
                SheetsKt.ActionSheet(name, list, (Function0) objRememberedValue10, null, true, composer, 24960, 8);
                composer.end(false);
            }
            AccountRecord accountToRemove = (AccountRecord) removingAccount.getValue();
            if (accountToRemove == null) {
                composer.startReplaceGroup(1962446519);
                composer.end(false);
            } else {
                composer.startReplaceGroup(1962446520);
                // Example: an account named Home gives the title "Remove Home?".
                String title = "Remove " + accountToRemove.getName() + "?";
                Object objRememberedValue6 = composer.rememberedValue();
                if (objRememberedValue6 == empty) {
                    objRememberedValue6 = new SetValueLambda(removingAccount, (byte) 7);
                    composer.updateRememberedValue(objRememberedValue6);
                }
                MenuItem keepItem = new MenuItem("Keep it", (Function0) objRememberedValue6);
                // Confirming needs the scope, the view model, the account being removed and the
                // collected accounts state. Any of these changing rebuilds the GroupTask.
                boolean invalidRemove = composer.changedInstance(scope) | ((dirty & 0xe) == 4 || composer.changedInstance(playerViewModel)) | composer.changedInstance(accountToRemove) | composer.changed(accountsState);
                Object objRememberedValue7 = composer.rememberedValue();
                if (invalidRemove || objRememberedValue7 == empty) {
                    objRememberedValue7 = new GroupTask(scope, removingAccount, playerViewModel, accountToRemove, accountsState, (byte) 2);
                    composer.updateRememberedValue(objRememberedValue7);
                }
                MenuItem[] items = new MenuItem[2];
                items[0] = keepItem;
                items[1] = new MenuItem("Remove", (Function0) objRememberedValue7);
                List list = CollectionsKt.listOf(items);
                Object objRememberedValue8 = composer.rememberedValue();
                if (objRememberedValue8 == empty) {
                    objRememberedValue8 = new SetValueLambda(removingAccount, (byte) 8);
                    composer.updateRememberedValue(objRememberedValue8);
                }
                // This sheet passes a description line and false where the account sheet passes
                // null and true.
                SheetsKt.ActionSheet(title, list, (Function0) objRememberedValue8, "Its channels and guide are deleted from this TV.", false, composer, 3456, 16);
                composer.end(false);
            }
        } else {
            composer.skipToGroupEnd();
        }
        // Shared tail for the list path and the skipped path. The editing path has already
        // returned above.
        RecomposeScopeImpl restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.block = new ScreenRestartLambda(playerViewModel, changed, (byte) 9);
        }
    }

    /**
     * Shows the UI settings. When openField names "font" or "banner", it also shows a
     * ChoiceSection over fixed options for that setting. Any other value, including null, composes
     * only an empty group.
     */
    public static final void AppearanceScreen(PlayerViewModel playerViewModel, mq1 composer, int changed) {
        composer.startRestartGroup(-1886366687);
        int dirty = (composer.changedInstance(playerViewModel) ? 4 : 2) | changed;
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            State configState = FlowStates.collectAsState(playerViewModel.config, composer);
            Object objRememberedValue = composer.rememberedValue();
            EmptyMarker empty = ComposerMarkers.empty;
            if (objRememberedValue == empty) {
                objRememberedValue = States.mutableStateOf(null);
                composer.updateRememberedValue(objRememberedValue);
            }
            MutableState openField = (MutableState) objRememberedValue;
            // Only the UI part of the config feeds the content, so the list is rebuilt only when
            // getUi returns a different instance or the view model changes.
            UiConfig uiConfig = ((LocalConfig) configState.getValue()).getUi();
            boolean changedConfig = composer.changedInstance(uiConfig);
            int viewModelFlags = dirty & 0xe;
            boolean invalidContent = changedConfig | (viewModelFlags == 4 || composer.changedInstance(playerViewModel));
            Object objRememberedValue2 = composer.rememberedValue();
            if (invalidContent || objRememberedValue2 == empty) {
                objRememberedValue2 = new SettingsFieldLambda(uiConfig, openField, playerViewModel, (byte) 11);
                composer.updateRememberedValue(objRememberedValue2);
            }
            SettingsScaffold("Appearance", (Function2) objRememberedValue2, composer, 6);
            String field = (String) openField.getValue();
            if (Intrinsics.areEqual(field, "font")) {
                composer.startReplaceGroup(-322154406);
                LabeledOption[] options = new LabeledOption[3];
                // Text scale factors are 1.0, 1.25 and 1.5, shown as Normal, Large and Extra
                // large.
                options[0] = new LabeledOption("Normal", 1.0);
                options[1] = new LabeledOption("Large", 1.25);
                options[2] = new LabeledOption("Extra large", 1.5);
                List list = CollectionsKt.listOf(options);
                // TextSizeLambda with tag 0 receives the view model and the current UiConfig. The
                // banner picker below uses tag 1 with the same inputs.
                boolean invalidSelect = (viewModelFlags == 4 || composer.changedInstance(playerViewModel)) | composer.changedInstance(uiConfig);
                Object objRememberedValue3 = composer.rememberedValue();
                if (invalidSelect || objRememberedValue3 == empty) {
                    objRememberedValue3 = new TextSizeLambda((byte) 0, playerViewModel, uiConfig);
                    composer.updateRememberedValue(objRememberedValue3);
                }
                Function1 onSelect = (Function1) objRememberedValue3;
                Object objRememberedValue4 = composer.rememberedValue();
                if (objRememberedValue4 == empty) {
                    objRememberedValue4 = new SetValueLambda(openField, (byte) 16);
                    composer.updateRememberedValue(objRememberedValue4);
                }
                // 3126 tells ChoiceSection to skip comparing the options list. The banner picker
                // passes 3078 instead, so its list, rebuilt on every pass, is compared.
                ChoiceSection("Text size", list, onSelect, (Function0) objRememberedValue4, composer, 3126);
                composer.end(false);
            } else if (Intrinsics.areEqual(field, "banner")) {
                composer.startReplaceGroup(-322148832);
                // Example: 3 becomes a LabeledOption labelled "3 seconds" with the Integer value
                // 3. The order stays 3, 5, 8, 12.
                Iterable seconds = CollectionsKt.listOf(new Integer[]{3, 5, 8, 12});
                // The list is pre-sized to the source's size, falling back to 10 only if the
                // source were not a Collection.
                ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(seconds, 10));
                for (Number number : (Iterable<Number>) seconds) {
                    int value = number.intValue();
                    list.add(new LabeledOption(value + " seconds", value));
                }
                boolean invalidSelect = (viewModelFlags == 4 || composer.changedInstance(playerViewModel)) | composer.changedInstance(uiConfig);
                Object objRememberedValue3 = composer.rememberedValue();
                if (invalidSelect || objRememberedValue3 == empty) {
                    objRememberedValue3 = new TextSizeLambda((byte) 1, playerViewModel, uiConfig);
                    composer.updateRememberedValue(objRememberedValue3);
                }
                Function1 onSelect = (Function1) objRememberedValue3;
                Object objRememberedValue4 = composer.rememberedValue();
                if (objRememberedValue4 == empty) {
                    objRememberedValue4 = new SetValueLambda(openField, (byte) 17);
                    composer.updateRememberedValue(objRememberedValue4);
                }
                ChoiceSection("Channel info shows for", list, onSelect, (Function0) objRememberedValue4, composer, 3078);
                composer.end(false);
            } else {
                // The fallback uses its own key, different from both picker keys, so the composer
                // can tell the three slot shapes apart.
                composer.startReplaceGroup(-1396520447);
                composer.end(false);
            }
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScopeImpl scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ScreenRestartLambda(playerViewModel, changed, (byte) 15);
        }
    }

    /**
     * Manages the channel groups of the current account: order, visibility and custom names, all
     * read from that account's config. It sorts the catalog's categories by the saved order and
     * works out which ids are visible. It then shows an action sheet for selectedGroup and a
     * rename dialog for renamingGroup.
     */
    public static final void GroupsScreen(PlayerViewModel playerViewModel, mq1 composer, int changed) {
        composer.startRestartGroup(569497745);
        int dirty = changed | (composer.changedInstance(playerViewModel) ? 4 : 2);
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            State channelsState = FlowStates.collectAsState(playerViewModel.getCatalog(), composer);
            State configState = FlowStates.collectAsState(playerViewModel.config, composer);
            // accountId may be null. It is still passed to getAccount and used in change checks,
            // but the per-group sheet is built only when it is non-null.
            String accountId = playerViewModel.accountId();
            Object objRememberedValue = composer.rememberedValue();
            List groups = null;
            EmptyMarker empty = ComposerMarkers.empty;
            if (objRememberedValue == empty) {
                objRememberedValue = States.mutableStateOf(null);
                composer.updateRememberedValue(objRememberedValue);
            }
            MutableState selectedGroup = (MutableState) objRememberedValue;
            Object objRememberedValue2 = composer.rememberedValue();
            if (objRememberedValue2 == empty) {
                objRememberedValue2 = States.mutableStateOf(null);
                composer.updateRememberedValue(objRememberedValue2);
            }
            MutableState renamingGroup = (MutableState) objRememberedValue2;
            // groupRenames maps a group id to a user-chosen name. Each lookup below falls back to
            // the catalog name when no entry exists.
            AccountConfig account = ((LocalConfig) configState.getValue()).getAccount(accountId);
            Map groupNames = account.groupRenames;
            // A catalog that has not loaded yet is null, and its categories are then treated as an
            // empty list.
            ChannelCatalog channelListState = (ChannelCatalog) channelsState.getValue();
            if (channelListState != null) {
                groups = channelListState.getCategories();
            }
            // When there is no channel list state or it has no groups, an empty list is used, so
            // `groups` is never null past this point.
            if (groups == null) {
                groups = CollectionsKt.emptyList();
            }
            // Sorting is redone only when the groups list or the account config reports a change.
            // Otherwise the cached sorted list is reused.
            boolean invalidOrder = composer.changed(groups) | composer.changed(account);
            Object objRememberedValue3 = composer.rememberedValue();
            if (invalidOrder || objRememberedValue3 == empty) {
                // Position of each group in the saved order, used to sort the channel groups
                Iterable indexedOrder = CollectionsKt.withIndex(account.groupOrder);
                // mapCapacity grows the entry count so the map needs no rehash. Example: three
                // saved ids give a capacity well under 16, so the map starts at 16. A
                // LinkedHashMap keeps insertion order.
                int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(indexedOrder, 10));
                LinkedHashMap orderIndex = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
                Iterator iterator = indexedOrder.iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        break;
                    }
                    IndexedValue indexed = (IndexedValue) iterator.next();
                    // The map key is the group id and the value is its index, as passed to
                    // `GroupIndexSelector` for sorting.
                    orderIndex.put(indexed.getValue(), indexed.getIndex());
                }
                // compareBy applies GroupIndexSelector, which is given the id-to-index map, and
                // breaks ties with GroupTitleSelector. sortedWith returns a new, stable-sorted
                // list, so groups equal on both keys keep their catalog order. Example: order
                // [news, sport] maps news to 0 and sport to 1.
                objRememberedValue3 = CollectionsKt.sortedWith(groups, ComparisonsKt.compareBy(new Function1[]{new GroupIndexSelector(orderIndex, (byte) 1), new GroupTitleSelector((byte) 14)}));
                composer.updateRememberedValue(objRememberedValue3);
            }
            List orderedGroups = (List) objRememberedValue3;
            boolean invalidVisible = composer.changed(groups) | composer.changed(account);
            Object objRememberedValue4 = composer.rememberedValue();
            if (invalidVisible || objRememberedValue4 == empty) {
                // ChannelList.visibleCategories decides visibility for this account. Only the ids
                // are kept, as a Set, so the visible check for a selected group is a single
                // contains lookup.
                Iterable visibleGroups = ChannelList.INSTANCE.visibleCategories(groups, account);
                ArrayList visibleIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(visibleGroups, 10));
                for (CategoryRecord group : (Iterable<CategoryRecord>) visibleGroups) {
                    visibleIds.add(group.getId());
                }
                objRememberedValue4 = CollectionsKt.toSet(visibleIds);
                composer.updateRememberedValue(objRememberedValue4);
            }
            Set visibleSet = (Set) objRememberedValue4;
            // The content lambda captures every derived value, so a new groups list, sorted list,
            // account config, visible set or account id rebuilds it.
            boolean invalidContent = composer.changed(accountId) | composer.changedInstance(groups) | composer.changedInstance(orderedGroups) | composer.changedInstance(account) | composer.changedInstance(visibleSet);
            Object objRememberedValue5 = composer.rememberedValue();
            if (invalidContent || objRememberedValue5 == empty) {
                objRememberedValue5 = new GroupsLambda(accountId, groups, orderedGroups, account, visibleSet, selectedGroup);
                composer.updateRememberedValue(objRememberedValue5);
            }
            SettingsScaffold("Groups", (Function2) objRememberedValue5, composer, 6);
            CategoryRecord groupEntry = (CategoryRecord) selectedGroup.getValue();
            if (groupEntry == null) {
                composer.startReplaceGroup(788187659);
                composer.end(false);
            } else {
                String groupId = groupEntry.getId();
                composer.startReplaceGroup(788187660);
                // With a null account id no sheet is composed. The replace group opened just above
                // is still closed by the end call after this block.
                if (accountId != null) {
                    // orderedIds is rebuilt on every pass from the sorted groups. It gives the
                    // selected group's position and is handed to the move lambdas.
                    ArrayList orderedIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(orderedGroups, 10));
                    Iterator iterator = orderedGroups.iterator();
                    while (iterator.hasNext()) {
                        orderedIds.add(((CategoryRecord) iterator.next()).getId());
                    }
                    // Example: with ids [a, b, c] and b selected, index is 1, so both Move up and
                    // Move down are offered.
                    int index = orderedIds.indexOf(groupId);
                    boolean visible = visibleSet.contains(groupId);
                    // The sheet title prefers the stored custom name and otherwise uses the
                    // catalog name.
                    String title = (String) groupNames.get(groupId);
                    if (title == null) {
                        title = groupEntry.getName();
                    }
                    // The menu is assembled with a list builder inside its own group. Each
                    // conditional item below then sits in a nested group of its own.
                    composer.startReplaceGroup(1826557046);
                    List items = CollectionsKt.createListBuilder();
                    // A visible group offers Hide and a hidden one offers Show. Exactly one of the
                    // two is ever added.
                    if (visible) {
                        composer.startReplaceGroup(2065749711);
                        boolean invalid = ((dirty & 0xe) == 4 || composer.changedInstance(playerViewModel)) | composer.changed(accountId) | composer.changedInstance(groupEntry);
                        Object objRememberedValue6 = composer.rememberedValue();
                        if (invalid || objRememberedValue6 == empty) {
                            objRememberedValue6 = new HideGroupLambda(playerViewModel, accountId, groupEntry, selectedGroup, (byte) 0);
                            composer.updateRememberedValue(objRememberedValue6);
                        }
                        items.add(new MenuItem("Hide group", (Function0) objRememberedValue6));
                        composer.end(false);
                    } else {
                        composer.startReplaceGroup(2065755006);
                        boolean invalid = composer.changed(accountId) | composer.changedInstance(groupEntry) | composer.changedInstance(account) | ((dirty & 0xe) == 4 || composer.changedInstance(playerViewModel));
                        Object objRememberedValue6 = composer.rememberedValue();
                        if (invalid || objRememberedValue6 == empty) {
                            // Unlike the hide lambda, the show task also receives the account
                            // config. Its inputs are checked for changes the same way.
                            objRememberedValue6 = new GroupTask(accountId, groupEntry, account, playerViewModel, (ObservableValue) selectedGroup);
                            composer.updateRememberedValue(objRememberedValue6);
                        }
                        items.add(new MenuItem("Show group", (Function0) objRememberedValue6));
                        composer.end(false);
                    }
                    // Move up is offered from index 1 onward. The else branch opens a differently
                    // keyed empty group, and the end call after the if closes whichever group was
                    // started.
                    if (index > 0) {
                        composer.startReplaceGroup(2065772394);
                        boolean invalid = composer.changedInstance(orderedIds) | composer.changed(index) | composer.changedInstance(groupEntry) | ((dirty & 0xe) == 4 || composer.changedInstance(playerViewModel))
                                | composer.changed(accountId);
                        Object objRememberedValue6 = composer.rememberedValue();
                        if (invalid || objRememberedValue6 == empty) {
                            // MoveLambda tags 0 and 1 receive the same inputs: the current index,
                            // the full ordered id list, the group, the view model and the account
                            // id.
                            objRememberedValue6 = new MoveLambda(index, selectedGroup, orderedIds, groupEntry, playerViewModel, accountId, (byte) 0);
                            composer.updateRememberedValue(objRememberedValue6);
                        }
                        items.add(new MenuItem("Move up", (Function0) objRememberedValue6));
                    } else {
                        composer.startReplaceGroup(-385505642);
                    }
                    composer.end(false);
                    // Example: with three groups, index 2 fails this test, so the last group gets
                    // no Move down. A single group gets neither move item.
                    if (index < orderedIds.size() - 1) {
                        composer.startReplaceGroup(2065775628);
                        boolean invalid = composer.changedInstance(orderedIds) | composer.changed(index) | composer.changedInstance(groupEntry) | ((dirty & 0xe) == 4 || composer.changedInstance(playerViewModel))
                                | composer.changed(accountId);
                        Object objRememberedValue6 = composer.rememberedValue();
                        if (invalid || objRememberedValue6 == empty) {
                            objRememberedValue6 = new MoveLambda(index, selectedGroup, orderedIds, groupEntry, playerViewModel, accountId, (byte) 1);
                            composer.updateRememberedValue(objRememberedValue6);
                        }
                        items.add(new MenuItem("Move down", (Function0) objRememberedValue6));
                    } else {
                        composer.startReplaceGroup(-385403466);
                    }
                    composer.end(false);
                    // Rename depends only on the group entry. It is given both selectedGroup and
                    // renamingGroup.
                    boolean invalidRename = composer.changedInstance(groupEntry);
                    Object objRememberedValue6 = composer.rememberedValue();
                    if (invalidRename || objRememberedValue6 == empty) {
                        objRememberedValue6 = new RefreshLambda(groupEntry, selectedGroup, renamingGroup, (byte) 15);
                        composer.updateRememberedValue(objRememberedValue6);
                    }
                    items.add(new MenuItem("Rename", (Function0) objRememberedValue6));
                    // "Use original name" appears only while a custom name is stored for this id.
                    if (groupNames.containsKey(groupId)) {
                        composer.startReplaceGroup(2065782368);
                        boolean invalid = ((dirty & 0xe) == 4 || composer.changedInstance(playerViewModel)) | composer.changed(accountId) | composer.changedInstance(groupEntry);
                        Object objRememberedValue7 = composer.rememberedValue();
                        if (invalid || objRememberedValue7 == empty) {
                            objRememberedValue7 = new HideGroupLambda(playerViewModel, accountId, groupEntry, selectedGroup, (byte) 1);
                            composer.updateRememberedValue(objRememberedValue7);
                        }
                        items.add(new MenuItem("Use original name", (Function0) objRememberedValue7));
                        composer.end(false);
                    } else {
                        composer.startReplaceGroup(-385113802);
                        composer.end(false);
                    }
                    // build freezes the list before the outer menu group is closed, so the sheet
                    // receives a finished list.
                    List menu = CollectionsKt.build(items);
                    composer.end(false);
                    Object objRememberedValue7 = composer.rememberedValue();
                    if (objRememberedValue7 == empty) {
                        objRememberedValue7 = new SetValueLambda(selectedGroup, (byte) 6);
                        composer.updateRememberedValue(objRememberedValue7);
                    }
                    // The dismiss lambda is built once and bound to selectedGroup. The sheet uses
                    // the same argument pattern as the account action sheet.
                    SheetsKt.ActionSheet(title, menu, (Function0) objRememberedValue7, null, true, composer, 24960, 8);
                }
                composer.end(false);
            }
            CategoryRecord groupToRename = (CategoryRecord) renamingGroup.getValue();
            if (groupToRename == null) {
                composer.startReplaceGroup(789906857);
                composer.end(false);
            } else {
                composer.startReplaceGroup(789906858);
                // The rename dialog starts from the stored custom name, or from the catalog name
                // when none is stored.
                String currentName = (String) groupNames.get(groupToRename.getId());
                if (currentName == null) {
                    currentName = groupToRename.getName();
                }
                // The submit lambda depends on the account id, the view model and the group being
                // renamed.
                boolean invalid = composer.changed(accountId) | ((dirty & 0xe) == 4 || composer.changedInstance(playerViewModel)) | composer.changedInstance(groupToRename);
                Object objRememberedValue6 = composer.rememberedValue();
                if (invalid || objRememberedValue6 == empty) {
                    objRememberedValue6 = new TextInputLambda(accountId, renamingGroup, playerViewModel, groupToRename);
                    composer.updateRememberedValue(objRememberedValue6);
                }
                Function1 onSubmit = (Function1) objRememberedValue6;
                Object objRememberedValue7 = composer.rememberedValue();
                if (objRememberedValue7 == empty) {
                    objRememberedValue7 = new SetValueLambda(renamingGroup, (byte) 5);
                    composer.updateRememberedValue(objRememberedValue7);
                }
                // The group name is entered as plain text, so the masking flag is false.
                SheetsKt.TextInputDialog("Rename group", currentName, onSubmit, (Function0) objRememberedValue7, false, composer, 3078, 16);
                composer.end(false);
            }
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScopeImpl scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ScreenRestartLambda(playerViewModel, changed, (byte) 8);
        }
    }

    // Moves a group to the target position (clamped to the list) and saves the new order.
    public static final void moveGroup(ArrayList groupIds, int fromIndex, CategoryRecord group, PlayerViewModel playerViewModel, String accountId, int toIndex) {
        // The edit works on a copy, so the caller's list is left unchanged.
        ArrayList reordered = new ArrayList<>(groupIds);
        // remove(int) removes by position here, so fromIndex must be a valid index, or ArrayList
        // throws IndexOutOfBoundsException.
        reordered.remove(fromIndex);
        // The inserted value is the group's id, not the removed element, so fromIndex is expected
        // to point at that id. Example: [a, b, c, d] with fromIndex 2 and toIndex 1 gives [a, b,
        // d], then [a, c, b, d]. A toIndex of 9 is clamped to 3 and puts c last.
        reordered.add(RangesKt.coerceIn(toIndex, 0, reordered.size()), group.getId());
        // The whole new order is sent as one SetGroupOrder operation for the account.
        playerViewModel.updateConfig(new ConfigOp.SetGroupOrder(accountId, reordered));
    }

    /**
     * Shows the guide settings, plus a picker for whichever of refresh, past or future is held in
     * openField. Every other value, and null, composes one shared empty group.
     */
    public static final void GuideScreen(PlayerViewModel playerViewModel, mq1 composer, int changed) {
        composer.startRestartGroup(-1141252128);
        int dirty = (composer.changedInstance(playerViewModel) ? 4 : 2) | changed;
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            State configState = FlowStates.collectAsState(playerViewModel.config, composer);
            Object objRememberedValue = composer.rememberedValue();
            EmptyMarker empty = ComposerMarkers.empty;
            if (objRememberedValue == empty) {
                objRememberedValue = States.mutableStateOf(null);
                composer.updateRememberedValue(objRememberedValue);
            }
            MutableState openField = (MutableState) objRememberedValue;
            // Only the EPG part of the config feeds the content, so the list is rebuilt only when
            // getEpg returns a different instance.
            EpgConfig epgConfig = ((LocalConfig) configState.getValue()).getEpg();
            boolean changedConfig = composer.changedInstance(epgConfig);
            Object objRememberedValue2 = composer.rememberedValue();
            // The content lambda needs only the EPG config and openField, so it is rebuilt only
            // when the config instance changes.
            if (changedConfig || objRememberedValue2 == empty) {
                objRememberedValue2 = new GuideLambda(epgConfig, openField, (byte) 19);
                composer.updateRememberedValue(objRememberedValue2);
            }
            SettingsScaffold("TV Guide", (Function2) objRememberedValue2, composer, 6);
            String field = (String) openField.getValue();
            if (field != null) {
                // Hash tests pick the branch and equals on the literal confirms it. A hash match
                // with different text falls into the shared empty group.
                int hashCode = field.hashCode();
                if (hashCode != -1263170109) {
                    if (hashCode != 3433490) {
                        if (hashCode == 1085444827 && field.equals("refresh")) {
                            composer.startReplaceGroup(-1526603369);
                            // Refresh intervals are 6, 12 and 24 hours. Each label is the number
                            // followed by " hours".
                            Iterable hours = CollectionsKt.listOf(new Integer[]{6, 12, 24});
                            ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(hours, 10));
                            for (Number number : (Iterable<Number>) hours) {
                                int value = number.intValue();
                                list.add(new LabeledOption(value + " hours", value));
                            }
                            boolean invalid = ((dirty & 0xe) == 4 || composer.changedInstance(playerViewModel)) | composer.changedInstance(epgConfig);
                            Object objRememberedValue3 = composer.rememberedValue();
                            if (invalid || objRememberedValue3 == empty) {
                                // EpgRangeLambda tags are 2 for refresh, 0 for past and 1 for
                                // future. Each receives the view model and the current EpgConfig.
                                objRememberedValue3 = new EpgRangeLambda(playerViewModel, epgConfig, (byte) 2);
                                composer.updateRememberedValue(objRememberedValue3);
                            }
                            Function1 onSelect = (Function1) objRememberedValue3;
                            Object objRememberedValue4 = composer.rememberedValue();
                            if (objRememberedValue4 == empty) {
                                objRememberedValue4 = new SetValueLambda(openField, (byte) 15);
                                composer.updateRememberedValue(objRememberedValue4);
                            }
                            ChoiceSection("Update the guide every", list, onSelect, (Function0) objRememberedValue4, composer, 3078);
                            composer.end(false);
                        } else {
                            // Every miss, at any level of the nested tests, reuses the same empty
                            // group key, so all non-picker states share one slot layout.
                            composer.startReplaceGroup(-79913118);
                            composer.end(false);
                        }
                    } else if (field.equals("past")) {
                        composer.startReplaceGroup(-1526614506);
                        // The past options include 0, shown as "0 hours".
                        Iterable hours = CollectionsKt.listOf(new Integer[]{0, 12, 24, 48});
                        ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(hours, 10));
                        for (Number number : (Iterable<Number>) hours) {
                            int value = number.intValue();
                            list.add(new LabeledOption(value + " hours", value));
                        }
                        boolean invalid = ((dirty & 0xe) == 4 || composer.changedInstance(playerViewModel)) | composer.changedInstance(epgConfig);
                        Object objRememberedValue3 = composer.rememberedValue();
                        if (invalid || objRememberedValue3 == empty) {
                            objRememberedValue3 = new EpgRangeLambda(playerViewModel, epgConfig, (byte) 0);
                            composer.updateRememberedValue(objRememberedValue3);
                        }
                        Function1 onSelect = (Function1) objRememberedValue3;
                        Object objRememberedValue4 = composer.rememberedValue();
                        if (objRememberedValue4 == empty) {
                            objRememberedValue4 = new SetValueLambda(openField, (byte) 13);
                            composer.updateRememberedValue(objRememberedValue4);
                        }
                        ChoiceSection("Keep past programmes", list, onSelect, (Function0) objRememberedValue4, composer, 3078);
                        composer.end(false);
                    } else {
                        composer.startReplaceGroup(-79913118);
                        composer.end(false);
                    }
                } else if (field.equals("future")) {
                    composer.startReplaceGroup(-1526609029);
                    // The look-ahead options run from 24 to 168 hours.
                    Iterable hours = CollectionsKt.listOf(new Integer[]{24, 48, 72, 168});
                    ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(hours, 10));
                    for (Number number : (Iterable<Number>) hours) {
                        int value = number.intValue();
                        list.add(new LabeledOption(value + " hours", value));
                    }
                    boolean invalid = ((dirty & 0xe) == 4 || composer.changedInstance(playerViewModel)) | composer.changedInstance(epgConfig);
                    Object objRememberedValue3 = composer.rememberedValue();
                    if (invalid || objRememberedValue3 == empty) {
                        objRememberedValue3 = new EpgRangeLambda(playerViewModel, epgConfig, (byte) 1);
                        composer.updateRememberedValue(objRememberedValue3);
                    }
                    Function1 onSelect = (Function1) objRememberedValue3;
                    Object objRememberedValue4 = composer.rememberedValue();
                    if (objRememberedValue4 == empty) {
                        objRememberedValue4 = new SetValueLambda(openField, (byte) 14);
                        composer.updateRememberedValue(objRememberedValue4);
                    }
                    ChoiceSection("Load programmes ahead", list, onSelect, (Function0) objRememberedValue4, composer, 3078);
                    composer.end(false);
                } else {
                    composer.startReplaceGroup(-79913118);
                    composer.end(false);
                }
            } else {
                composer.startReplaceGroup(-79913118);
                composer.end(false);
            }
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScopeImpl scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ScreenRestartLambda(playerViewModel, changed, (byte) 14);
        }
    }

    /**
     * Shows the lock settings, or a two-step PIN setup flow while pinStep is above zero. Step 1
     * asks for a new PIN and any higher step asks to repeat it. firstPin and pinMessage carry data
     * between steps and are handed to the PIN lambda.
     */
    public static final void LockScreen(PlayerViewModel playerViewModel, mq1 composer, int changed) {
        composer.startRestartGroup(1003172200);
        int dirty = (composer.changedInstance(playerViewModel) ? 4 : 2) | changed;
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            LockConfig lockConfig = ((LocalConfig) FlowStates.collectAsState(playerViewModel.config, composer).getValue()).getLocks();
            Object objRememberedValue = composer.rememberedValue();
            EmptyMarker empty = ComposerMarkers.empty;
            if (objRememberedValue == empty) {
                // pinStep starts at 0, the settings list. The content lambda is given this holder
                // along with the lock config.
                objRememberedValue = States.mutableStateOf(0);
                composer.updateRememberedValue(objRememberedValue);
            }
            MutableState pinStep = (MutableState) objRememberedValue;
            Object objRememberedValue2 = composer.rememberedValue();
            if (objRememberedValue2 == empty) {
                objRememberedValue2 = States.mutableStateOf("");
                composer.updateRememberedValue(objRememberedValue2);
            }
            MutableState firstPin = (MutableState) objRememberedValue2;
            Object objRememberedValue3 = composer.rememberedValue();
            if (objRememberedValue3 == empty) {
                objRememberedValue3 = States.mutableStateOf(null);
                composer.updateRememberedValue(objRememberedValue3);
            }
            MutableState pinMessage = (MutableState) objRememberedValue3;
            // A positive step replaces the settings list with the PIN pad for the whole pass.
            if (((Number) pinStep.getValue()).intValue() > 0) {
                composer.startReplaceGroup(1120896861);
                Object objRememberedValue4 = composer.rememberedValue();
                if (objRememberedValue4 == empty) {
                    objRememberedValue4 = new PinSetLambda(pinStep, pinMessage, (byte) 1);
                    composer.updateRememberedValue(objRememberedValue4);
                }
                // While the pad is up, back goes to PinSetLambda with tag 1 rather than leaving
                // the screen. The pad's own dismiss uses tag 2.
                BackHandlerKt.BackHandler(false, (Function0) objRememberedValue4, composer, 48, 1);
                // Example: step 1 shows "Choose a 4-digit PIN"; step 2 or any higher value shows
                // "Enter the PIN again".
                String title = ((Number) pinStep.getValue()).intValue() == 1 ? "Choose a 4-digit PIN" : "Enter the PIN again";
                String message = (String) pinMessage.getValue();
                boolean invalid = ((dirty & 0xe) == 4 || composer.changedInstance(playerViewModel)) | composer.changedInstance(lockConfig);
                Object objRememberedValue5 = composer.rememberedValue();
                if (invalid || objRememberedValue5 == empty) {
                    // ActionSwitch is rebuilt when the view model or the lock config changes. It
                    // receives all three holders as well.
                    objRememberedValue5 = new ActionSwitch(playerViewModel, lockConfig, pinStep, firstPin, pinMessage, (byte) 3);
                    composer.updateRememberedValue(objRememberedValue5);
                }
                Function1 onPin = (Function1) objRememberedValue5;
                Object objRememberedValue6 = composer.rememberedValue();
                if (objRememberedValue6 == empty) {
                    objRememberedValue6 = new PinSetLambda(pinStep, pinMessage, (byte) 2);
                    composer.updateRememberedValue(objRememberedValue6);
                }
                CommonUiKt.PinPad(title, message, onPin, (Function0) objRememberedValue6, composer, 3072);
                composer.end(false);
                // This early exit closes the restart group itself, because the tail at the end is
                // not reached from here.
                RecomposeScopeImpl scope = composer.endRestartGroup();
                if (scope != null) {
                    scope.block = new ScreenRestartLambda(playerViewModel, changed, (byte) 16);
                    return;
                }
                return;
            }
            composer.startReplaceGroup(1121632026);
            composer.end(false);
            // The settings content is rebuilt when the lock config or the view model instance
            // changes.
            boolean invalidContent = composer.changedInstance(lockConfig) | ((dirty & 0xe) == 4 || composer.changedInstance(playerViewModel));
            Object objRememberedValue4 = composer.rememberedValue();
            if (invalidContent || objRememberedValue4 == empty) {
                objRememberedValue4 = new SettingsFieldLambda(lockConfig, pinStep, playerViewModel, (byte) 12);
                composer.updateRememberedValue(objRememberedValue4);
            }
            SettingsScaffold("Lock", (Function2) objRememberedValue4, composer, 6);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScopeImpl scope = composer.endRestartGroup();
        if (scope == null) {
            return;
        }
        scope.block = new ScreenRestartLambda(playerViewModel, changed, (byte) 6);
    }

    /**
     * Turns a list of LabeledOption pairs into an ActionSheet in which each item runs a lambda
     * built from onDismiss, onSelect and that option's value. Change bits are computed for options
     * and onSelect only; title and onDismiss are taken as given.
     */
    public static final void ChoiceSection(String title, List options, Function1 onSelect, Function0 onDismiss, mq1 composer, int changed) {
        composer.startRestartGroup(-656144320);
        // The options list is compared only when the caller leaves bits 0x30 clear. Example: 3126
        // has 0x30 set, so the list is not compared. 3078 has them clear, so changed(options) adds
        // 32 or 16. onSelect adds 256 or 128.
        int dirty = ((changed & 0x30) == 0 ? changed | (composer.changed(options) ? 32 : 16) : changed) | (composer.changedInstance(onSelect) ? 256 : 128);
        // Example with 3078, an unchanged options list (16) and an unchanged onSelect (128): 3078
        // & 0x493 is 1026, so the total is 1026+16+128 = 1170 and the second argument is false.
        // Any change makes it true.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            // remember calls sit inside a loop here. The surrounding replace group lets the number
            // of slots vary with the option count.
            composer.startReplaceGroup(805507387);
            ArrayList items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(options, 10));
            for (LabeledOption option : (List<LabeledOption>) options) {
                String label = (String) option.label;
                Object value = option.value;
                // Each item lambda is rebuilt when onSelect changed, or when this option's value
                // differs from the instance stored in its slot.
                boolean invalid = (dirty & 0x380) == 256 | composer.changedInstance(value);
                Object objRememberedValue = composer.rememberedValue();
                if (invalid || objRememberedValue == ComposerMarkers.empty) {
                    objRememberedValue = new RefreshLambda(onDismiss, onSelect, value, (byte) 17);
                    composer.updateRememberedValue(objRememberedValue);
                }
                // Values can be of any type. The callers here pass Double, Integer and String
                // values.
                items.add(new MenuItem(label, (Function0) objRememberedValue));
            }
            composer.end(false);
            // The sheet receives onDismiss directly, as well as through the per-item lambdas.
            SheetsKt.ActionSheet(title, items, onDismiss, null, true, composer, 24966, 8);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScopeImpl scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart lambda keeps the caller's changed value, so the next run recomputes the
            // comparisons.
            scope.block = new ChoiceRestartLambda(title, options, onSelect, onDismiss, changed, (byte) 1);
        }
    }

    /**
     * Player settings, with pickers for stream format and buffer length. Any other openField value
     * composes an empty group.
     */
    public static final void PlaybackScreen(PlayerViewModel playerViewModel, mq1 composer, int changed) {
        composer.startRestartGroup(940399448);
        int dirty = (composer.changedInstance(playerViewModel) ? 4 : 2) | changed;
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            State configState = FlowStates.collectAsState(playerViewModel.config, composer);
            Object objRememberedValue = composer.rememberedValue();
            EmptyMarker empty = ComposerMarkers.empty;
            if (objRememberedValue == empty) {
                objRememberedValue = States.mutableStateOf(null);
                composer.updateRememberedValue(objRememberedValue);
            }
            MutableState openField = (MutableState) objRememberedValue;
            // Only the player part of the config feeds the content, so the list is rebuilt only
            // when getPlayer returns a new instance or the view model changes.
            PlayerConfig playerConfig = ((LocalConfig) configState.getValue()).getPlayer();
            boolean changedConfig = composer.changedInstance(playerConfig);
            int viewModelFlags = dirty & 0xe;
            boolean invalidContent = changedConfig | (viewModelFlags == 4 || composer.changedInstance(playerViewModel));
            Object objRememberedValue2 = composer.rememberedValue();
            if (invalidContent || objRememberedValue2 == empty) {
                objRememberedValue2 = new SettingsFieldLambda(playerConfig, openField, playerViewModel, (byte) 8);
                composer.updateRememberedValue(objRememberedValue2);
            }
            SettingsScaffold("Playback", (Function2) objRememberedValue2, composer, 6);
            String field = (String) openField.getValue();
            if (Intrinsics.areEqual(field, "format")) {
                composer.startReplaceGroup(1780760569);
                // The strings ts and m3u8 are what gets stored; the labels are what the user sees.
                // The list is built from literals, so 3126 is passed and the list is not compared.
                List list = CollectionsKt.listOf(new LabeledOption[]{new LabeledOption("MPEG-TS (recommended)", "ts"), new LabeledOption("HLS", "m3u8")});
                boolean invalidSelect = (viewModelFlags == 4 || composer.changedInstance(playerViewModel)) | composer.changedInstance(playerConfig);
                Object objRememberedValue3 = composer.rememberedValue();
                if (invalidSelect || objRememberedValue3 == empty) {
                    objRememberedValue3 = new PlaybackLambda(playerViewModel, playerConfig, (byte) 0);
                    composer.updateRememberedValue(objRememberedValue3);
                }
                Function1 onSelect = (Function1) objRememberedValue3;
                Object objRememberedValue4 = composer.rememberedValue();
                if (objRememberedValue4 == empty) {
                    // The format picker's dismiss comes from StateValueProvider bound to
                    // openField, while the buffer picker uses SetValueLambda.
                    objRememberedValue4 = new StateValueProvider(openField, (byte) 27);
                    composer.updateRememberedValue(objRememberedValue4);
                }
                ChoiceSection("Stream format", list, onSelect, (Function0) objRememberedValue4, composer, 3126);
                composer.end(false);
            } else if (Intrinsics.areEqual(field, "buffer")) {
                composer.startReplaceGroup(1780766378);
                Iterable seconds = CollectionsKt.listOf(new Integer[]{3, 5, 10, 20});
                ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(seconds, 10));
                for (Number number : (Iterable<Number>) seconds) {
                    // Example: 5 is shown as "5 seconds" and stored as 5000. The largest value is
                    // 20 × 1000 = 20000.
                    int value = number.intValue();
                    // Stored in milliseconds
                    list.add(new LabeledOption(value + " seconds", value * 1000));
                }
                boolean invalidSelect = (viewModelFlags == 4 || composer.changedInstance(playerViewModel)) | composer.changedInstance(playerConfig);
                Object objRememberedValue3 = composer.rememberedValue();
                if (invalidSelect || objRememberedValue3 == empty) {
                    objRememberedValue3 = new PlaybackLambda(playerViewModel, playerConfig, (byte) 1);
                    composer.updateRememberedValue(objRememberedValue3);
                }
                Function1 onSelect = (Function1) objRememberedValue3;
                Object objRememberedValue4 = composer.rememberedValue();
                if (objRememberedValue4 == empty) {
                    objRememberedValue4 = new SetValueLambda(openField, (byte) 4);
                    composer.updateRememberedValue(objRememberedValue4);
                }
                // The buffer list is rebuilt on every pass, so 3078 makes ChoiceSection compare
                // it.
                ChoiceSection("Buffer", list, onSelect, (Function0) objRememberedValue4, composer, 3078);
                composer.end(false);
            } else {
                composer.startReplaceGroup(-630670870);
                composer.end(false);
            }
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScopeImpl scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ScreenRestartLambda(playerViewModel, changed, (byte) 7);
        }
    }

    /**
     * Shows the remote-management state of this TV: its name, its pairing state and the last sync
     * result. A disconnect confirmation and a rename dialog are driven by confirmDisconnect and
     * openField.
     */
    public static final void RemoteScreen(PlayerViewModel playerViewModel, mq1 composer, int changed) {
        composer.startRestartGroup(-1071955197);
        int dirty = (composer.changedInstance(playerViewModel) ? 4 : 2) | changed;
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            StateFlow stateFlow = playerViewModel.getRemoteState();
            // Seeding with the flow's current value means the first frame shows the real state.
            State remoteState = FlowStates.collectAsState(stateFlow, stateFlow.getValue(), composer, 0);
            Object objRememberedValue = composer.rememberedValue();
            EmptyMarker empty = ComposerMarkers.empty;
            if (objRememberedValue == empty) {
                objRememberedValue = States.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(objRememberedValue);
            }
            MutableState confirmDisconnect = (MutableState) objRememberedValue;
            Object objRememberedValueField = composer.rememberedValue();
            if (objRememberedValueField == empty) {
                objRememberedValueField = States.mutableStateOf(null);
                composer.updateRememberedValue(objRememberedValueField);
            }
            MutableState openField = (MutableState) objRememberedValueField;
            // The device name flow is collected with its current value as the start. The name goes
            // into the screen state and seeds the rename dialog.
            String deviceName = (String) FlowStates.collectAsState(playerViewModel.getDeviceName(), playerViewModel.getDeviceName().getValue(), composer, 0).getValue();
            // Any state that is not `PairedDeviceId` is treated as not connected, and
            // `connected` is then null.
            RemoteState value = (RemoteState) remoteState.getValue();
            PairedDeviceId connected;
            // The raw state value is still passed to the screen state and to the change check.
            // connected only adds an identity check for the paired case.
            if (value instanceof PairedDeviceId) {
                connected = (PairedDeviceId) value;
            } else {
                connected = null;
            }
            boolean changedState = composer.changedInstance(connected);
            int viewModelFlags = dirty & 0xe;
            // Sync status comes from the container. Only lastSyncMillis and lastSyncError are
            // passed into the screen state.
            RemoteScreenState sync = (RemoteScreenState) FlowStates.collectAsState(playerViewModel.getContainer().getSyncStatus(), composer).getValue();
            // A change in connection, view model, name, remote state or sync status rebuilds the
            // content. The rebuild also creates new action lambdas.
            boolean invalidContent = changedState | (viewModelFlags == 4 || composer.changedInstance(playerViewModel)) | composer.changed(deviceName) | composer.changed(value) | composer.changed(sync);
            Object objRememberedValue2 = composer.rememberedValue();
            if (invalidContent || objRememberedValue2 == empty) {
                // RemoteActionLambda tags 0 and 1 are two view-model actions. The SetValueLambda
                // with tag 19 is bound to confirmDisconnect.
                objRememberedValue2 = new ChannelScreenContent(new RemoteScreenState(deviceName, value, sync.lastSyncMillis, sync.lastSyncError), openField,
                        new RemoteActionLambda(playerViewModel, (byte) 0), new RemoteActionLambda(playerViewModel, (byte) 1),
                        new SetValueLambda(confirmDisconnect, (byte) 19), (byte) 1);
                composer.updateRememberedValue(objRememberedValue2);
            }
            SettingsScaffold("Remote management", (Function2) objRememberedValue2, composer, 6);
            // The confirmation is shown only while confirmDisconnect holds true, and it starts as
            // false.
            if ((Boolean) confirmDisconnect.getValue()) {
                composer.startReplaceGroup(-1534483030);
                Object objRememberedValue3 = composer.rememberedValue();
                if (objRememberedValue3 == empty) {
                    objRememberedValue3 = new SetValueLambda(confirmDisconnect, (byte) 11);
                    composer.updateRememberedValue(objRememberedValue3);
                }
                MenuItem keepItem = new MenuItem("Keep connected", (Function0) objRememberedValue3);
                // Disconnect is rebuilt only when the view model changes. It also receives
                // confirmDisconnect.
                boolean invalidDisconnect = viewModelFlags == 4 || composer.changedInstance(playerViewModel);
                Object objRememberedValue4 = composer.rememberedValue();
                if (invalidDisconnect || objRememberedValue4 == empty) {
                    objRememberedValue4 = new DisconnectLambda(playerViewModel, confirmDisconnect, (byte) 2);
                    composer.updateRememberedValue(objRememberedValue4);
                }
                MenuItem[] items = new MenuItem[2];
                items[0] = keepItem;
                items[1] = new MenuItem("Disconnect", (Function0) objRememberedValue4);
                List list = CollectionsKt.listOf(items);
                Object objRememberedValue5 = composer.rememberedValue();
                if (objRememberedValue5 == empty) {
                    objRememberedValue5 = new SetValueLambda(confirmDisconnect, (byte) 12);
                    composer.updateRememberedValue(objRememberedValue5);
                }
                // "Keep connected" and the sheet's own dismiss use separate SetValueLambda
                // instances on the same holder.
                SheetsKt.ActionSheet("Disconnect this TV?", list, (Function0) objRememberedValue5,
                        "TV keeps working, but Marlow can't manage it until it's connected again.", false, composer, 3462, 16);
                composer.end(false);
            } else {
                composer.startReplaceGroup(-1534057121);
                composer.end(false);
            }
            // Only the exact value "name" opens the rename dialog. Every other value, including
            // null, leaves it closed.
            if (Intrinsics.areEqual(openField.getValue(), "name")) {
                composer.startReplaceGroup(-1534057122);
                Object onSubmit = composer.rememberedValue();
                if (onSubmit == empty) {
                    // The submit lambda is built once per slot lifetime and is given the view
                    // model and openField.
                    onSubmit = new DeviceNameLambda(playerViewModel, openField);
                    composer.updateRememberedValue(onSubmit);
                }
                Object onDismiss = composer.rememberedValue();
                if (onDismiss == empty) {
                    onDismiss = new SetValueLambda(openField, (byte) 13);
                    composer.updateRememberedValue(onDismiss);
                }
                SheetsKt.TextInputDialog("Name this TV", deviceName, (Function1) onSubmit, (Function0) onDismiss, false, composer, 3078, 16);
                composer.end(false);
            } else {
                composer.startReplaceGroup(-1534057123);
                composer.end(false);
            }
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScopeImpl scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ScreenRestartLambda(playerViewModel, changed, (byte) 13);
        }
    }

    /**
     * Top-level settings list, composed when no section is chosen.
     */
    public static final void SettingsMenu(PlayerViewModel playerViewModel, mq1 composer, int changed) {
        composer.startRestartGroup(6055711);
        int dirty = (composer.changedInstance(playerViewModel) ? 4 : 2) | changed;
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            MutableState menuState = FlowStates.collectAsState(playerViewModel.getAccount(), composer);
            MutableState configState = FlowStates.collectAsState(playerViewModel.config, composer);
            // The content is rebuilt when the account state, the config state or the view model
            // instance changes.
            boolean invalidContent = composer.changed(menuState) | ((dirty & 0xe) == 4 || composer.changedInstance(playerViewModel)) | composer.changed(configState);
            Object objRememberedValue = composer.rememberedValue();
            if (invalidContent || objRememberedValue == ComposerMarkers.empty) {
                objRememberedValue = new SettingsFieldLambda(playerViewModel, menuState, configState, (byte) 9);
                composer.updateRememberedValue(objRememberedValue);
            }
            SettingsScaffold("Settings", (Function2) objRememberedValue, composer, 6);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScopeImpl scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ScreenRestartLambda(playerViewModel, changed, (byte) 11);
        }
    }

    /**
     * Draws a headline title, a gap 20 high and a lazy column at most 1100 wide with 6 between
     * items, then fills the column with the caller's content. One FocusRequester is shared by an
     * effect keyed on the title and by the list content.
     */
    public static final void SettingsScaffold(String title, Function2 content, mq1 composer, int changed) {
        composer.startRestartGroup(-573812596);
        // Title bits are computed only when the caller leaves bits 6 clear. Example: the
        // fixed-title screens pass 6, so the title is not compared. AccountEditor passes 0, so
        // changed(title) adds 4 or 2. content adds 32 or 16.
        int dirty = ((changed & 6) == 0 ? changed | (composer.changed(title) ? 4 : 2) : changed) | (composer.changedInstance(content) ? 32 : 16);
        // Example with changed 6 and an unchanged content lambda: 6 & 0x13 is 2, plus 16, gives
        // 18, so the second argument is false. A new content lambda adds 32 instead of 16 and
        // makes it true.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            Object objRememberedValue = composer.rememberedValue();
            EmptyMarker empty = ComposerMarkers.empty;
            if (objRememberedValue == empty) {
                // One `FocusRequester` is created per slot lifetime and shared by the effect and the list
                // content.
                objRememberedValue = new FocusRequester();
                composer.updateRememberedValue(objRememberedValue);
            }
            // The requester is created once per slot lifetime and is handed to both the effect and
            // the list content.
            FocusRequester focusRequester = (FocusRequester) objRememberedValue;
            Object objRememberedValue2 = composer.rememberedValue();
            if (objRememberedValue2 == empty) {
                objRememberedValue2 = new EffectLambda(focusRequester, null, (byte) 7);
                composer.updateRememberedValue(objRememberedValue2);
            }
            // The effect is keyed on the title, so it restarts only when the title text changes,
            // such as from "Add account" to "Edit account".
            CollectionsUtil.launchedEffect((Function2) objRememberedValue2, composer, title);
            TextStyle titleStyle = ((Typography) composer.consume(TypographyKt.LocalTypography)).headlineMedium;
            // dirty & 0xe forwards the title's change bits, so Text can skip work when the title
            // is unchanged.
            TextKt.Text(title, null, ThemeColorsKt.titleColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, titleStyle, composer, dirty & 0xe, 0, 65530);
            ModifierCompanion modifier = ModifierCompanion.instance;
            LayoutUtils.spacer(composer, SizeModifiers.height(modifier, 20.0F));
            // NaN as the minimum leaves the lower width bound unset, so only the 1100 maximum
            // applies.
            Modifier listModifier = SizeModifiers.widthIn(modifier, Float.NaN, 1100.0F);
            SpacedAligned spacing = new SpacedAligned(6.0F, new SpacedAlignment((byte) 24));
            // The list lambda is rebuilt only when the content bits read 32, meaning a new content
            // lambda arrived. A title change alone reuses the cached one.
            boolean invalidContent = (dirty & 0x70) == 32;
            Object objRememberedValue3 = composer.rememberedValue();
            if (invalidContent || objRememberedValue3 == empty) {
                objRememberedValue3 = new MenuContentLambda(content, focusRequester, (byte) 6);
                composer.updateRememberedValue(objRememberedValue3);
            }
            LazyLists.lazyColumn(24582, 494, null, spacing, null, null, (Function1) objRememberedValue3, composer, null, listModifier, null, false);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScopeImpl scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ScaffoldRestartLambda(title, content, changed, (byte) 1);
        }
    }

    /**
     * Entry point for one settings page. It installs a back handler. When settings are locked, a
     * PIN hash is stored and the overlay is hidden, it shows only a PIN pad with a lockout
     * countdown. Otherwise it emits a full-size padded column and composes the screen for the
     * section, or SettingsMenu when the section is null. An unknown name gives an empty column.
     */
    public static final void SettingsSection(PlayerViewModel playerViewModel, String section, mq1 composer, int changed) {
        composer.startRestartGroup(-794143835);
        // The view model adds 4 or 2 and the section adds 32 or 16, so both inputs take part in
        // the skip test.
        int dirty = (composer.changedInstance(playerViewModel) ? 4 : 2) | changed | (composer.changed(section) ? 32 : 16);
        if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            State configState = FlowStates.collectAsState(playerViewModel.config, composer);
            int viewModelFlags = dirty & 0xe;
            // The back handler's callback is rebuilt when the view model instance changes.
            boolean invalidBack = viewModelFlags == 4 || composer.changedInstance(playerViewModel);
            Object objRememberedValue = composer.rememberedValue();
            EmptyMarker empty = ComposerMarkers.empty;
            if (invalidBack || objRememberedValue == empty) {
                objRememberedValue = new ViewModelCallback(playerViewModel, (byte) 13);
                composer.updateRememberedValue(objRememberedValue);
            }
            BackHandlerKt.BackHandler(false, (Function0) objRememberedValue, composer, 0, 1);
            // A locked configuration asks for the PIN before any settings are shown
            if (((LocalConfig) configState.getValue()).getLocks().getLockSettings() && ((LocalConfig) configState.getValue()).getLocks().getSettingsPinHash() != null
                    && !(Boolean) playerViewModel.getOverlayVisible().getValue()) {
                // This branch returns early. The container started further down is never opened
                // here, so `end(true)` must not be reached from this path.
                composer.startReplaceGroup(-1658818408);
                Object objRememberedValue2 = composer.rememberedValue();
                if (objRememberedValue2 == empty) {
                    objRememberedValue2 = States.mutableStateOf(null);
                    composer.updateRememberedValue(objRememberedValue2);
                }
                MutableState pinMessage = (MutableState) objRememberedValue2;
                Object objRememberedValue3 = composer.rememberedValue();
                if (objRememberedValue3 == empty) {
                    // now starts at the current wall-clock time and is handed to ClockLambda. The
                    // effect's key is the constant Unit, so recomposition does not restart it
                    // while this branch stays composed.
                    objRememberedValue3 = States.mutableStateOf(System.currentTimeMillis());
                    composer.updateRememberedValue(objRememberedValue3);
                }
                MutableState now = (MutableState) objRememberedValue3;
                Object objRememberedValue4 = composer.rememberedValue();
                if (objRememberedValue4 == empty) {
                    objRememberedValue4 = new ClockLambda(now, null, (byte) 2);
                    composer.updateRememberedValue(objRememberedValue4);
                }
                CollectionsUtil.launchedEffect((Function2) objRememberedValue4, composer, Unit.INSTANCE);
                // Remaining lockout time is lockedUntil minus now, clamped at zero. Once now
                // passes lockedUntil the countdown disappears.
                long remainingMillis = playerViewModel.lockedUntil - ((Number) now.getValue()).longValue();
                if (remainingMillis < 0L) {
                    remainingMillis = 0L;
                }
                // Example: 125000 ms left gives 125000 / 60000 = 2 minutes and 125000 / 1000 % 60
                // = 5 seconds, so the message reads "Try again in 2:05". At zero the stored
                // pinMessage is shown instead, and it may be null.
                String message = remainingMillis > 0L
                        ? "Too many wrong tries. Try again in " + remainingMillis / 60000L + ":"
                        + String.format("%02d", Arrays.copyOf(new Object[]{Long.valueOf(remainingMillis / 1000L % 60L)}, 1))
                        : (String) pinMessage.getValue();
                boolean invalidPin = viewModelFlags == 4 || composer.changedInstance(playerViewModel);
                Object objRememberedValue5 = composer.rememberedValue();
                if (invalidPin || objRememberedValue5 == empty) {
                    // PinTextLambda receives the view model and pinMessage, the holder that is
                    // shown once no lockout time remains.
                    objRememberedValue5 = new PinTextLambda(playerViewModel, pinMessage);
                    composer.updateRememberedValue(objRememberedValue5);
                }
                Function1 onPin = (Function1) objRememberedValue5;
                boolean invalidDismiss = viewModelFlags == 4 || composer.changedInstance(playerViewModel);
                Object objRememberedValue6 = composer.rememberedValue();
                if (invalidDismiss || objRememberedValue6 == empty) {
                    objRememberedValue6 = new ViewModelCallback(playerViewModel, (byte) 24);
                    composer.updateRememberedValue(objRememberedValue6);
                }
                // Dismissing the PIN pad uses a different `ViewModelCallback` tag from the back
                // handler above.
                CommonUiKt.PinPad("Enter PIN", message, onPin, (Function0) objRememberedValue6, composer, 6);
                composer.end(false);
                // This early exit closes the restart group itself, with tag 1, because the tail
                // with tag 2 is not reached from here.
                RecomposeScopeImpl scope = composer.endRestartGroup();
                if (scope != null) {
                    scope.block = new SectionRestartLambda(playerViewModel, section, changed, (byte) 1);
                    return;
                }
                return;
            }
            composer.startReplaceGroup(-1657460515);
            composer.end(false);
            // The background is applied before the padding, so it covers the whole screen, padded
            // area included. Content is then inset by 64 and 40.
            Modifier modifier = PaddingModifiers.padding(ModifierExtensions.background(SizeModifiers.fillMaxSize, ThemeColorsKt.backgroundColor, ObjectUtils.rectangleShape), 64.0F, 40.0F);
            // Children are stacked from the top and aligned to the start edge.
            ColumnMeasurePolicy measurePolicy = ColumnLayout.columnMeasurePolicy(Arrangements.top, ComposeConstants.start, composer, 0);
            // The key hash, locals and modifier are read before the node is opened, so they
            // describe this call site.
            int hashCode = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, modifier);
            // `startReusableNode()` is matched by `end(true)` after the section switch. Every branch between them
            // must keep the call count unchanged.
            composer.startReusableNode();
            // On first insertion a new layout node is created; on later passes the existing node
            // is reused.
            if (composer.inserting) {
                composer.createNode(LayoutNodeFactory.nodeConstructor);
            } else {
                composer.useNode();
            }
            // The measure policy, composition locals and key hash are written inside the update
            // block before endUpdate. The modifier is set after it.
            Updater.set(ComposeConstants.setMeasurePolicy, composer, measurePolicy);
            Updater.set(ComposeConstants.setLocalMap, composer, locals);
            // The composer's `compoundKeyHash` is reduced with `Long.hashCode` and passed on as an
            // `Integer`.
            Integer compositeKey = hashCode;
            Updater.set(ComposeConstants.setCompositeKeyHash, composer, compositeKey);
            Updater.endUpdate(composer);
            Updater.set(ComposeConstants.setModifier, composer, materialized);
            // Each screen gets 8 | viewModelFlags as its changed value. Example: viewModelFlags 4
            // gives 12. Inside the screen, dirty & 3 is then 0 when its own view model check adds
            // 4, so the body runs. It is 2 when the check adds 2, so the screen may skip.
            if (section != null) {
                switch (section) {
                    case "accounts":
                        composer.startReplaceGroup(-1880465241);
                        AccountsScreen(playerViewModel, composer, 8 | viewModelFlags);
                        composer.end(false);
                        break;
                    case "groups":
                        composer.startReplaceGroup(-1880464059);
                        GroupsScreen(playerViewModel, composer, 8 | viewModelFlags);
                        composer.end(false);
                        break;
                    case "remote":
                        composer.startReplaceGroup(-1880456955);
                        RemoteScreen(playerViewModel, composer, 8 | viewModelFlags);
                        composer.end(false);
                        break;
                    case "lock":
                        composer.startReplaceGroup(-1880459069);
                        LockScreen(playerViewModel, composer, 8 | viewModelFlags);
                        composer.end(false);
                        break;
                    case "about":
                        composer.startReplaceGroup(-1880458044);
                        AboutScreen(playerViewModel, composer, 8 | viewModelFlags);
                        composer.end(false);
                        break;
                    case "guide":
                        composer.startReplaceGroup(-1880460340);
                        GuideScreen(playerViewModel, composer, 8 | viewModelFlags);
                        composer.end(false);
                        break;
                    case "appearance":
                        composer.startReplaceGroup(-1880462807);
                        AppearanceScreen(playerViewModel, composer, 8 | viewModelFlags);
                        composer.end(false);
                        break;
                    case "playback":
                        composer.startReplaceGroup(-1880461497);
                        PlaybackScreen(playerViewModel, composer, 8 | viewModelFlags);
                        composer.end(false);
                        break;
                    // An unrecognised section composes an empty replace group, which leaves a
                    // blank column.
                    default:
                        composer.startReplaceGroup(1835396071);
                        composer.end(false);
                        break;
                }
            } else {
                // A null section shows the top-level menu inside the same column.
                composer.startReplaceGroup(-1880466365);
                SettingsMenu(playerViewModel, composer, 8 | viewModelFlags);
                composer.end(false);
            }
            // Closes the node opened by startReusableNode. Both the switch and the null branch
            // reach this call.
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScopeImpl scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart lambda carries the section as well as the view model, so a restart
            // composes the same page again.
            scope.block = new SectionRestartLambda(playerViewModel, section, changed, (byte) 2);
        }
    }
}
