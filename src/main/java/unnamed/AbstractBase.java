package unnamed;

/**
 * Passes 0 to the ti2 constructor, so subclasses need no arguments.
 */
public abstract class AbstractBase extends ti2 {

    protected AbstractBase() {
        super(0);
    }
}
