/* Stand-in for kotlinx.coroutines' CoroutineScope under its obfuscated name, as rememberCoroutineScope gives it (a TaskScope). */
package unnamed;

public interface km0 extends TaskScope {
}
