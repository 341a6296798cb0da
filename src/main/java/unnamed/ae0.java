package unnamed;

/** The settings row under its obfuscated name, as SettingsItems and ProgramListUi call it: SettingsRowKt.SettingsRow. */
public final class ae0 {
    private ae0() {
    }

    public static void i(String title, Modifier modifier, String subtitle, xo1 extra, String value, boolean selected,
                         mo1 onLongClick, mo1 onClick, mq1 composer, int changed, int defaults) {
        SettingsRowKt.SettingsRow(title, modifier, subtitle, extra, value, selected, onLongClick, onClick, composer,
                changed, defaults);
    }
}
