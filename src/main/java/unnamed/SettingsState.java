package unnamed;

/**
 * sizeState starts at 4. index, itemCount and both flags start zeroed.
 */
public final class SettingsState extends p2 {

    public int index;
    public int itemCount;
    public final tt3 sizeState = new tt3(4);
    public boolean active;
    public boolean visible;
    public final tt3 colorState = new tt3(Colors.Unspecified);

    public SettingsState(rk5 source) {
        super(source);
    }
}
