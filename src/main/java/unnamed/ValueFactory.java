package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * One entry point, create(): a value made on demand (kotlin's Function0 as its implementors use it).
 */
public interface ValueFactory extends Function0<Object> {

    Object create();

    @Override
    default Object invoke() {
        return create();
    }

}
