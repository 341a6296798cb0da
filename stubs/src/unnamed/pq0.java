/* Stand-in for the unidentified library base class that PickerState extends, under its obfuscated name: it adds nothing. */
package unnamed;

public class pq0 {
    protected pq0() {
    }
}
