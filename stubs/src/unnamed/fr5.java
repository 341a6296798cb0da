/* Stand-in for kotlin's Unit under its obfuscated name: a is the instance composable lambdas return. */
package unnamed;

public final class fr5 implements EmptyResult, UnitValue {
    public static final fr5 a = new fr5();

    private fr5() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
