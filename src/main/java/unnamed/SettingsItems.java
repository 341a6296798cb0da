/*
 * Renders single rows of the settings list. Each row is a SettingsRow that attaches focusRequester
 * to its modifier and runs a remembered click handler. invoke receives an item scope, a composer
 * and the changed flags. The kind byte fixed at construction decides which label is derived from
 * data and which handler is built. The two narrow constructors fix kind to 6 and 1, while the
 * general constructor relies on the caller to pair kind and data correctly. Handlers are created
 * once per composition slot, except in the account row, where a new view model instance replaces
 * its handler.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import com.quadevo.tiviremote.data.config.EpgConfig;
import com.quadevo.tiviremote.data.config.LockConfig;
import com.quadevo.tiviremote.data.config.PlayerConfig;
import com.quadevo.tiviremote.data.config.UiConfig;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Row content for the settings list. kind picks the row and fixes the type data must have:
 * 0 RemoteScreenState, 1 MutableState, 2 UiConfig, 3 LockConfig, 4 EpgConfig, 5 PlayerConfig, anything else PlayerViewModel.
 */
public final class SettingsItems implements Function3 {

    public final byte kind;
    public final Object data;
    /**
     * The meaning of this field depends on kind. Kind 1 reads it as the account list, and the
     * default branch reads it as the selected AccountRecord. Every other kind hands it to the
     * click handler.
     */
    public final MutableState state;
    /**
     * Attached to the row's modifier in every branch except kind 1, which attaches it only while
     * the account list is empty.
     */
    public final FocusRequester focusRequester;

    /**
     * Kind 6 is not a listed case, so invoke handles it in the default branch.
     */
    public SettingsItems(FocusRequester focusRequester, PlayerViewModel viewModel, MutableState state) {
        this.kind = (byte) 6;
        this.focusRequester = focusRequester;
        this.data = viewModel;
        this.state = state;
    }

    /**
     * The data argument becomes the state that the add-account handler receives, while state must
     * hold a List.
     */
    public SettingsItems(FocusRequester focusRequester, MutableState state, MutableState data) {
        this.kind = (byte) 1;
        this.focusRequester = focusRequester;
        this.state = state;
        this.data = data;
    }

    /**
     * A kind that does not match the type of data fails with ClassCastException only when invoke
     * first runs.
     */
    public SettingsItems(Object data, FocusRequester focusRequester, MutableState state, byte kind) {
        this.kind = kind;
        this.data = data;
        this.focusRequester = focusRequester;
        this.state = state;
    }

    @Override
    public final Object invoke(Object receiver, Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                RemoteScreenState settings = (RemoteScreenState) this.data;
                LazyItemScope itemScope = (LazyItemScope) receiver;
                mq1 composer = (mq1) composerArg;
                int changed = ((Number) changedArg).intValue();
                itemScope.getClass();
                // Bits 0 and 4 of changed decide whether the body may be skipped. For example, 16
                // lets the composer skip, while 0 or 17 force the body to run.
                if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    String name = settings.deviceName;
                    // An empty or whitespace-only name shows the sample text, so the subtitle is
                    // never blank.
                    if (StringsKt.isBlank(name)) {
                        name = "e.g. Dad's TV";
                    }
                    Modifier modifier = PaddingModifiers.focusRequester(ModifierCompanion.instance, this.focusRequester);
                    // The click handler is created once and remembered by the composer
                    Object onClick = composer.rememberedValue();
                    if (onClick == ComposerMarkers.empty) {
                        onClick = new OpenFieldLambda(this.state, (byte) 1);
                        composer.updateRememberedValue(onClick);
                    }
                    // The last int is a default mask for SettingsRow's optional parameters. 120
                    // sets bits 3 to 6, so the third argument is used and the next four are
                    // defaulted. Rows that show a value instead pass 108, and the PIN row passes
                    // 124.
                    SettingsRowKt.SettingsRow("Name", modifier, name, null, null, false, null, (Function0) onClick, composer, 12582918, 120);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                MutableState dialogState = (MutableState) this.data;
                LazyItemScope itemScope = (LazyItemScope) receiver;
                mq1 composer = (mq1) composerArg;
                int changed = ((Number) changedArg).intValue();
                itemScope.getClass();
                if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    // Only request focus here while there are no accounts yet
                    Modifier modifier = ((List) this.state.getValue()).isEmpty() ? PaddingModifiers.focusRequester(ModifierCompanion.instance, this.focusRequester) : ModifierCompanion.instance;
                    Object onClick = composer.rememberedValue();
                    if (onClick == ComposerMarkers.empty) {
                        onClick = new StateValueProvider(dialogState, (byte) 29);
                        composer.updateRememberedValue(onClick);
                    }
                    SettingsRowKt.SettingsRow("Add account", modifier, "Server address, username and password", null, null, false, null, (Function0) onClick, composer, 12583302, 120);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                UiConfig uiConfig = (UiConfig) this.data;
                LazyItemScope itemScope = (LazyItemScope) receiver;
                mq1 composer = (mq1) composerArg;
                int changed = ((Number) changedArg).intValue();
                itemScope.getClass();
                if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    double d = uiConfig.getFontScale();
                    // The ranges are half-open: 1.0 gives Normal, 1.1 and 1.39 give Large, and 1.4
                    // or more gives Extra large.
                    String sizeLabel = d < 1.1d ? "Normal" : d < 1.4d ? "Large" : "Extra large";
                    Modifier modifier = PaddingModifiers.focusRequester(ModifierCompanion.instance, this.focusRequester);
                    Object onClick = composer.rememberedValue();
                    if (onClick == ComposerMarkers.empty) {
                        onClick = new StateValueProvider(this.state, (byte) 25);
                        composer.updateRememberedValue(onClick);
                    }
                    SettingsRowKt.SettingsRow("Text size", modifier, null, null, sizeLabel, false, null, (Function0) onClick, composer, 12582918, 108);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                LockConfig lockConfig = (LockConfig) this.data;
                LazyItemScope itemScope = (LazyItemScope) receiver;
                mq1 composer = (mq1) composerArg;
                int changed = ((Number) changedArg).intValue();
                itemScope.getClass();
                if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    // Only whether a PIN hash exists matters here; the hash itself is never shown.
                    String pinLabel = lockConfig.getSettingsPinHash() == null ? "Set a PIN" : "Change PIN";
                    Modifier modifier = PaddingModifiers.focusRequester(ModifierCompanion.instance, this.focusRequester);
                    Object onClick = composer.rememberedValue();
                    if (onClick == ComposerMarkers.empty) {
                        onClick = new StateValueProvider(this.state, (byte) 28);
                        composer.updateRememberedValue(onClick);
                    }
                    SettingsRowKt.SettingsRow(pinLabel, modifier, null, null, null, false, null, (Function0) onClick, composer, 12582912, 124);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 4: {
                EpgConfig epgConfig = (EpgConfig) this.data;
                LazyItemScope itemScope = (LazyItemScope) receiver;
                mq1 composer = (mq1) composerArg;
                int changed = ((Number) changedArg).intValue();
                itemScope.getClass();
                if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    // The count is shown as given, so 24 becomes "24 hours".
                    String hoursLabel = epgConfig.getPastHours() + " hours";
                    Modifier modifier = PaddingModifiers.focusRequester(ModifierCompanion.instance, this.focusRequester);
                    Object onClick = composer.rememberedValue();
                    if (onClick == ComposerMarkers.empty) {
                        onClick = new StateValueProvider(this.state, (byte) 24);
                        composer.updateRememberedValue(onClick);
                    }
                    SettingsRowKt.SettingsRow("Keep past programmes", modifier, null, null, hoursLabel, false, null, (Function0) onClick, composer, 12582918, 108);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 5: {
                PlayerConfig playerConfig = (PlayerConfig) this.data;
                LazyItemScope itemScope = (LazyItemScope) receiver;
                mq1 composer = (mq1) composerArg;
                int changed = ((Number) changedArg).intValue();
                itemScope.getClass();
                if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    // Only the exact string m3u8 maps to HLS; any other value, including null,
                    // shows MPEG-TS.
                    String formatLabel = Intrinsics.areEqual(playerConfig.getPreferredFormat(), "m3u8") ? "HLS" : "MPEG-TS";
                    Modifier modifier = PaddingModifiers.focusRequester(ModifierCompanion.instance, this.focusRequester);
                    Object onClick = composer.rememberedValue();
                    if (onClick == ComposerMarkers.empty) {
                        onClick = new StateValueProvider(this.state, (byte) 19);
                        composer.updateRememberedValue(onClick);
                    }
                    SettingsRowKt.SettingsRow("Stream format", modifier, null, null, formatLabel, false, null, (Function0) onClick, composer, 12582918, 108);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                PlayerViewModel playerViewModel = (PlayerViewModel) this.data;
                LazyItemScope itemScope = (LazyItemScope) receiver;
                mq1 composer = (mq1) composerArg;
                int changed = ((Number) changedArg).intValue();
                itemScope.getClass();
                if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    // The state is read during composition, so a change of the selected account
                    // recomposes this row.
                    AccountRecord accountRecord = (AccountRecord) this.state.getValue();
                    String accountLabel;
                    // The placeholder shows both when no account is selected and when its name
                    // is null.
                    if (accountRecord == null || (accountLabel = accountRecord.getName()) == null) {
                        accountLabel = "No account yet";
                    }
                    Modifier modifier = PaddingModifiers.focusRequester(ModifierCompanion.instance, this.focusRequester);
                    // Recreate the click handler whenever the view model changes
                    boolean modelChanged = composer.changedInstance(playerViewModel);
                    Object onClick = composer.rememberedValue();
                    if (modelChanged || onClick == ComposerMarkers.empty) {
                        onClick = new ViewModelCallback(playerViewModel, (byte) 21);
                        composer.updateRememberedValue(onClick);
                    }
                    SettingsRowKt.SettingsRow("Accounts", modifier, accountLabel, null, null, false, null, (Function0) onClick, composer, 6, 120);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
