package unnamed;

/**
 * Marker interface that adds nothing beyond nm4.
 */
public interface ExtensionHolder extends nm4 {
}
