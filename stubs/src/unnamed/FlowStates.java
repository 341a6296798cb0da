/* Stand-in for Compose runtime's collectAsState under the descriptive name TvGuideScreens uses. */
package unnamed;

import kotlinx.coroutines.flow.StateFlow;

public final class FlowStates {
    private FlowStates() {
    }

    public static StateValue collectAsState(StateFlow flow, mq1 composer) {
        return (StateValue) q43.h(flow, composer);
    }
}
