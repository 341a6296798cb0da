/*
 * Constant value representing an error: it keeps a message, refuses getValue with
 * UnsupportedOperationException, reports an ERROR_CONSTANT_VALUE error type carrying that message,
 * and prints as the message.
 */
package unnamed;

import kotlin.Unit;

public final class ErrorConstantValue extends ConstantValue {
    public final String message;

    public ErrorConstantValue(String message) {
        super(Unit.INSTANCE);
        this.message = message;
    }

    @Override
    public final Object getValue() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final KotlinType getType(ModuleDescriptor module) {
        return ErrorTypes.create(ErrorTypeKind.ERROR_CONSTANT_VALUE, new String[]{message});
    }

    @Override
    public final String toString() {
        return this.message;
    }
}
