package unnamed;

import kotlin.jvm.internal.Lambda;

/**
 * Passes 0 to the Lambda constructor, so subclasses need no arguments.
 */
public abstract class AbstractBase extends Lambda {

    protected AbstractBase() {
        super(0);
    }
}
