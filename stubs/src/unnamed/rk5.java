/* Stand-in for the unidentified library type SettingsState is built over (its source). */
package unnamed;

public interface rk5 {
}
