/* Stand-in for Compose runtime's collectAsState under the descriptive name the screens use: a remembered state that an effect fills from the flow. */
package unnamed;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

public final class FlowStates {
    private FlowStates() {
    }

    /** flow.collectAsState(initial). */
    public static MutableValue collectAsState(Flow flow, Object initial, mq1 composer, int changed) {
        composer.startReplaceGroup(-1439883919);
        Object state = composer.rememberedValue();
        if (state == ComposerMarkers.empty) {
            state = States.mutableStateOf(initial);
            composer.updateRememberedValue(state);
        }
        boolean flowChanged = composer.changedInstance(flow);
        Object effect = composer.rememberedValue();
        if (flowChanged || effect == ComposerMarkers.empty) {
            composer.updateRememberedValue(new ComposeEffect(composer.host, ComposeStatesKt.collectInto(flow, (MutableValue) state)));
        }
        composer.end(false);
        return (MutableValue) state;
    }

    /** stateFlow.collectAsState(). */
    public static MutableValue collectAsState(StateFlow flow, mq1 composer) {
        return collectAsState(flow, flow.getValue(), composer, 0);
    }
}
