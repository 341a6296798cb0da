/* Stand-in for kotlin's Unit under the name InstallSettingsTask (the instance is fr5.a) and TvGuideScreens (kotlin.Unit itself) use. */
package unnamed;

public interface UnitValue extends EmptyResult {
    UnitValue INSTANCE = fr5.a;
    kotlin.Unit instance = kotlin.Unit.INSTANCE;
}
