package unnamed;

import kotlin.coroutines.Continuation;

/**
 * One entry point, create(): a value made on demand (kotlin's Function0 as its implementors use it).
 */
public interface ValueFactory {

    Object create();

}
