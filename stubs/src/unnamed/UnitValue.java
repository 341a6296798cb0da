/* Stand-in for kotlin's Unit under the name InstallSettingsTask uses: the instance is fr5.a. */
package unnamed;

public interface UnitValue extends EmptyResult {
    UnitValue INSTANCE = fr5.a;
}
