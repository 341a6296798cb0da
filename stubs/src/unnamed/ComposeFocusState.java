/* Stand-in for Compose UI's FocusState, as onFocusChanged hands it over: whether the view, or a view inside it, has the focus. */
package unnamed;

public final class ComposeFocusState {
    private final boolean focused;
    private final boolean hasFocus;

    ComposeFocusState(boolean focused, boolean hasFocus) {
        this.focused = focused;
        this.hasFocus = hasFocus;
    }

    public boolean isFocused() {
        return focused;
    }

    public boolean getHasFocus() {
        return hasFocus;
    }

    @Override
    public String toString() {
        return focused ? "Active" : hasFocus ? "ActiveParent" : "Inactive";
    }
}
