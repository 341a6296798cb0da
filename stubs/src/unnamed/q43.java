/* Stand-in for Compose runtime's collectAsState under its obfuscated name: a remembered state that an effect fills from the flow. */
package unnamed;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

public final class q43 {
    private q43() {
    }

    /** flow.collectAsState(initial). */
    public static ge3 g(Flow flow, Object initial, mq1 composer, int changed) {
        composer.V(-1439883919);
        Object state = composer.K();
        if (state == df0.a) {
            state = s43.v(initial);
            composer.e0(state);
        }
        boolean flowChanged = composer.h(flow);
        Object effect = composer.K();
        if (flowChanged || effect == df0.a) {
            composer.e0(new ComposeEffect(composer.host, ComposeStatesKt.collectInto(flow, (ge3) state)));
        }
        composer.p(false);
        return (ge3) state;
    }

    /** stateFlow.collectAsState(). */
    public static ge3 h(StateFlow flow, mq1 composer) {
        return g(flow, flow.getValue(), composer, 0);
    }
}
