package unnamed;

import kotlin.jvm.functions.Function0;

/** An entry of an action sheet: its label, and what choosing it does. */
public final class MenuItem {
    public final String label;
    public final Function0 action;

    public MenuItem(String label, Function0 action) {
        this.label = label;
        this.action = action;
    }
}
