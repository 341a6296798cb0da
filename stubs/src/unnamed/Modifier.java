/* Stand-in for Compose UI's Modifier under the name DialogUtils uses: the same modifiers as ia3 and UiModifier. */
package unnamed;

public interface Modifier extends ia3 {
}
