package unnamed;

/**
 * Marker interface that adds nothing beyond MessageLiteOrBuilder.
 */
public interface ExtensionHolder extends MessageLiteOrBuilder {
}
