/* Stand-in for Compose UI's FocusRequester under the descriptive name TvGuideScreens uses. */
package unnamed;

public final class FocusHandle extends FocusRequester {
    public FocusHandle() {
    }
}
