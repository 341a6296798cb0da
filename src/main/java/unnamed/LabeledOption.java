package unnamed;

/** A choice offered in a list: the label shown and the value it stands for. */
public final class LabeledOption {
    public final Object label;
    public final Object value;

    public LabeledOption(Object label, Object value) {
        this.label = label;
        this.value = value;
    }
}
