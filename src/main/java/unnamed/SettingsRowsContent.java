/*
 * Composable content for four settings rows in a lazy list, chosen by kind: Appearance, Playback,
 * TV Guide and Lock. Each branch reads the current LocalConfig from the shared MutableState to
 * build a summary line. It remembers a ViewModelCallback on the composer so the click handler is
 * reused across recompositions, and passes title, summary and handler to SettingsRow. When
 * shouldExecute returns false, nothing is read and skipToGroupEnd is called instead.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import com.quadevo.tiviremote.data.config.LocalConfig;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class SettingsRowsContent implements Function3 {

    /**
     * 0 gives Appearance, 1 Playback and 2 TV Guide; any other value gives the Lock row.
     */
    public final byte kind;
    public final PlayerViewModel settings;

    public final MutableState localConfig;

    public SettingsRowsContent(PlayerViewModel playerViewModel, MutableState localConfig, byte b) {
        this.kind = b;
        this.settings = playerViewModel;
        this.localConfig = localConfig;
    }

    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The third argument must be an Integer; its low bits feed the skip check in every branch.
        int intValue = (Integer) obj3;
        switch (kind) {
            case 0: {
                LazyItemScope scope = (LazyItemScope) obj;
                mq1 composer = (mq1) obj2;
                // scope is not used beyond this call, which throws if scope is null.
                scope.getClass();
                // The second argument is false only when bits 0 and 4 read exactly 16: flags 16
                // give false, and 17 or 0 give true.
                if (composer.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
                    MutableState config = this.localConfig;
                    double d = ((LocalConfig) config.getValue()).getUi().getFontScale();
                    // Bounds are half-open: 1.0 reads Normal, 1.1 up to below 1.4 reads Large, and
                    // 1.4 or more reads Extra large; NaN also reads Extra large.
                    String summary = "Text size ".concat(d < 1.1d ? "Normal" : d < 1.4d ? "Large" : "Extra large");
                    // remember the click callback until the view model changes
                    boolean changed = composer.changedInstance(this.settings);
                    Object onClick = composer.rememberedValue();
                    // ComposerMarkers.empty marks an empty slot, so the callback is built on first composition or
                    // when the view model changes.
                    if (changed || onClick == ComposerMarkers.empty) {
                        // Each row passes its own byte to ViewModelCallback: 17 here, then 14, 23
                        // and 16 in the other rows.
                        onClick = new ViewModelCallback(this.settings, (byte) 17);
                        composer.updateRememberedValue(onClick);
                    }
                    // Only the title, summary and click handler differ between the four rows.
                    SettingsRowKt.SettingsRow("Appearance", null, summary, null, null, false, null, (Function0) onClick, composer, 6, 122);
                } else {
                    // A skipped branch reads no config, so the summary updates only when the
                    // branch runs.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                LazyItemScope scope = (LazyItemScope) obj;
                mq1 composer = (mq1) obj2;
                scope.getClass();
                if (composer.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
                    MutableState config = this.localConfig;
                    // Locale.ROOT keeps the uppercased label the same whatever the device locale.
                    String upperCase = ((LocalConfig) config.getValue()).getPlayer().getPreferredFormat().toUpperCase(Locale.ROOT);
                    upperCase.getClass();
                    String summary = "Format " + upperCase + ", buffer " + (((LocalConfig) config.getValue()).getPlayer().getBufferMs() / 1000) + " s";
                    boolean changed = composer.changedInstance(this.settings);
                    Object onClick = composer.rememberedValue();
                    if (changed || onClick == ComposerMarkers.empty) {
                        onClick = new ViewModelCallback(this.settings, (byte) 14);
                        composer.updateRememberedValue(onClick);
                    }
                    SettingsRowKt.SettingsRow("Playback", null, summary, null, null, false, null, (Function0) onClick, composer, 6, 122);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                LazyItemScope scope = (LazyItemScope) obj;
                mq1 composer = (mq1) obj2;
                scope.getClass();
                if (composer.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
                    MutableState config = this.localConfig;
                    // Past 12 and future 24 give "12 h back, 24 h ahead".
                    String summary = ((LocalConfig) config.getValue()).getEpg().getPastHours() + " h back, " + ((LocalConfig) config.getValue()).getEpg().getFutureHours() + " h ahead";
                    boolean changed = composer.changedInstance(this.settings);
                    Object onClick = composer.rememberedValue();
                    if (changed || onClick == ComposerMarkers.empty) {
                        onClick = new ViewModelCallback(this.settings, (byte) 23);
                        composer.updateRememberedValue(onClick);
                    }
                    SettingsRowKt.SettingsRow("TV Guide", null, summary, null, null, false, null, (Function0) onClick, composer, 6, 122);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                LazyItemScope scope = (LazyItemScope) obj;
                mq1 composer = (mq1) obj2;
                scope.getClass();
                if (composer.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
                    // Only whether a PIN hash is set is shown; the hash itself is not put in the
                    // summary.
                    String summary = ((LocalConfig) this.localConfig.getValue()).getLocks().getSettingsPinHash() != null ? "PIN set" : "No PIN";
                    boolean changed = composer.changedInstance(this.settings);
                    Object onClick = composer.rememberedValue();
                    if (changed || onClick == ComposerMarkers.empty) {
                        onClick = new ViewModelCallback(this.settings, (byte) 16);
                        composer.updateRememberedValue(onClick);
                    }
                    SettingsRowKt.SettingsRow("Lock", null, summary, null, null, false, null, (Function0) onClick, composer, 6, 122);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
