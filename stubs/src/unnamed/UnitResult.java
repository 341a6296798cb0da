/* Stand-in for kotlin's Unit under the name ActionHandler uses: the instance is fr5.a. */
package unnamed;

public interface UnitResult {
    UnitResult INSTANCE = fr5.a;
}
