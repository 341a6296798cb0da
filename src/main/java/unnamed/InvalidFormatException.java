/*
 * Serialization exception that only passes its message through to SerializationException.
 */
package unnamed;

import kotlinx.serialization.SerializationException;

public final class InvalidFormatException extends SerializationException {
    public InvalidFormatException(String message) {
        super(message);
    }
}
