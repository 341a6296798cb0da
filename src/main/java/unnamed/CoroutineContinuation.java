package unnamed;

import com.quadevo.tiviremote.sync.CommandRow;

import java.util.Iterator;

/**
 * Continuation of {@link TypedHolder#processCommands}; keeps the loop's locals
 * between suspension points. The sign bit of {@code state} marks a resumed call.
 */
public final class CoroutineContinuation extends Continuation2 {
    public Iterator iterator;
    public CommandRow row;
    public String key;
    public Object value;
    public int state;
    public final TypedHolder owner;

    public CoroutineContinuation(TypedHolder owner, Continuation2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The result from the suspended call is stored before re-entering the loop.
        this.value = obj;
        // OR sets only the sign bit; the other bits of state are kept.
        this.state |= Integer.MIN_VALUE;
        return this.owner.processCommands(this);
    }
}
