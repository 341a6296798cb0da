package unnamed;

/** An entry of an action sheet: its label, and what choosing it does. */
public final class MenuItem {
    public final String label;
    public final mo1 action;

    public MenuItem(String label, mo1 action) {
        this.label = label;
        this.action = action;
    }
}
