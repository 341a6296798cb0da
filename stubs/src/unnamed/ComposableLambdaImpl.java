/* Stand-in for Compose runtime's ComposableLambdaImpl: runs its block in a restart group of its key. */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public class ComposableLambdaImpl implements ComposableLambda {
    final int key;
    Object block;

    public ComposableLambdaImpl(int key, boolean tracked, Object block) {
        this.key = key;
        this.block = block;
    }

    /** invoke(composer, changed): the block is a Function2. */
    @Override
    public Object invoke(Object composer, Object changed) {
        mq1 c = ((mq1) composer).startRestartGroup(key);
        Object result = ((Function2) block).invoke(c, changed);
        RecomposeScopeImpl scope = c.endRestartGroup();
        if (scope != null) {
            scope.block = this;
        }
        return result;
    }

    /** invoke(receiver, composer, changed): the block is a Function3. */
    @Override
    public Object invoke(Object receiver, Object composer, Object changed) {
        mq1 c = ((mq1) composer).startRestartGroup(key);
        Object result = ((Function3) block).invoke(receiver, c, changed);
        RecomposeScopeImpl scope = c.endRestartGroup();
        if (scope != null) {
            scope.block = (next, flags) -> invoke(receiver, next, flags);
        }
        return result;
    }
}
