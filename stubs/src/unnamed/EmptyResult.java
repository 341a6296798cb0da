/* Stand-in for kotlin's Unit under the name ActionSwitch and GroupTask use: the instance is fr5.a. */
package unnamed;

public interface EmptyResult extends UnitResult {
    EmptyResult INSTANCE = fr5.a;
}
