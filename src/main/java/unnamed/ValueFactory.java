package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Three entry points: convert, fetch and read.
 */
public interface ValueFactory {

    Object convert(kt5 value, qn continuation);

    Object fetch(Continuation continuation);

    Object read(on stateFlow);

}
