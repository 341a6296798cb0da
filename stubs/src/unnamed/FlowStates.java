/* Stand-in for Compose runtime's collectAsState under the descriptive name the screens use: a remembered state that an effect fills from the flow. */
package unnamed;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

public final class FlowStates {
    private FlowStates() {
    }

    /** flow.collectAsState(initial). */
    public static MutableValue collectAsState(Flow flow, Object initial, mq1 composer, int changed) {
        composer.V(-1439883919);
        Object state = composer.K();
        if (state == df0.a) {
            state = States.mutableStateOf(initial);
            composer.e0(state);
        }
        boolean flowChanged = composer.h(flow);
        Object effect = composer.K();
        if (flowChanged || effect == df0.a) {
            composer.e0(new ComposeEffect(composer.host, ComposeStatesKt.collectInto(flow, (MutableValue) state)));
        }
        composer.p(false);
        return (MutableValue) state;
    }

    /** stateFlow.collectAsState(). */
    public static MutableValue collectAsState(StateFlow flow, mq1 composer) {
        return collectAsState(flow, flow.getValue(), composer, 0);
    }
}
