/*
 * Resumption point for Repository.execute: invokeSuspend keeps the resumed value, marks labelBits
 * and re-enters execute with itself.
 */
package unnamed;

public final class SuspendStateMachine extends Continuation2 {

    public String key;

    public aw3 state;

    public zv3 cursor;

    public long offset;

    public of4 owner;

    public Object value;

    public int labelBits;

    public final Repository parent;

    public SuspendStateMachine(Repository repository, kotlin.coroutines.Continuation continuation2) {
        super(continuation2);
        this.parent = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // The sign bit is OR-ed in, and the lower bits are left unchanged.
        this.labelBits |= Integer.MIN_VALUE;
        return this.parent.execute(null, null, this);
    }
}
