/* Stand-in for a kotlin coroutine Continuation type under its obfuscated name (a SessionManager call's continuation). */
package unnamed;

public interface qn extends kotlin.coroutines.Continuation<Object> {
}
