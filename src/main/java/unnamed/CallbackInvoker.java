/*
 * Adapts a CancelableCallback to a no-argument function: kind 0 calls onConfirm, any other kind
 * calls onCancel, and both paths return Kotlin's Unit instance.
 */
package unnamed;

import kotlin.Unit;

public final class CallbackInvoker implements NoArgFunction
{
    public final byte kind;
    public final CancelableCallback callback;

    @Override
    public final Object invoke()
    {
        byte b = kind;
        Unit unit = Unit.INSTANCE;
        CancelableCallback obj = callback;
        switch (b)
        {
            case 0: obj.onConfirm();
                return unit;
            default: obj.onCancel();
                return unit;
        }
    }

    public CallbackInvoker(CancelableCallback obj, byte b)
    {
        kind = b;
        callback = obj;
    }
}
