/*
 * Adapts a RemoteAction into a two-argument function: it casts the first argument to mq1,
 * null-checks the second as an Integer, and returns oy3.i over the action.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

import android.app.RemoteAction;

public final class RemoteActionFunction implements Function2 {
    public final RemoteAction action;

    public RemoteActionFunction(RemoteAction action) {
        this.action = action;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        RemoteAction remoteAction = this.action;
        mq1 composerArg = (mq1) composer;
        ((Integer) changed).getClass();
        return oy3.i(remoteAction, composerArg);
    }
}
