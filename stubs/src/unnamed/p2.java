/* Stand-in for the unidentified library base class SettingsState extends (a state holder built over a source): it keeps the source it is given. */
package unnamed;

public abstract class p2 {
    public final rk5 source;

    protected p2(rk5 source) {
        this.source = source;
    }
}
