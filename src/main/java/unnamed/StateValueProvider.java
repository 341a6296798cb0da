/*
 * Zero-argument function bound to one MutableState, with a byte chosen at construction that picks
 * a fixed action for every call. Most actions write a constant (false, true, null, a string, 1 or
 * a new AccountDraft) and return Unit. Others read the state, invoke or wrap what it holds, or log
 * an elapsed time.
 */
package unnamed;

import android.os.SystemClock;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Reads or updates the held MutableState; the action depends on index. */
public final class StateValueProvider implements Function0 {
    /**
     * Fixed at construction; every invoke runs the same branch.
     */
    public final byte index;
    public final MutableState state;

    public StateValueProvider(MutableState state, byte index) {
        this.index = index;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Cases 1, 2, 8, 10 and 17 store false, 4, 5 and 20 store true, and 7, 9, 14, 15, 18 and
        // 27 store null; each setter returns Unit.
        switch(index) {
            case 0:
                {
                    // Cases 0, 3 and 13 return the held TrackedValue and require it to be
                    // non-null; a null goes to ErrorReporter.report and then Checks.unreachable
                    // before the return.
                    TrackedValue value = (TrackedValue) this.state.getValue();
                    if (value == null) {
                        ErrorReporter.report("Required value was null.");
                        Checks.unreachable();
                    }
                    return value;
                }
            case 1:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 2:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 3:
                {
                    TrackedValue value = (TrackedValue) this.state.getValue();
                    if (value == null) {
                        ErrorReporter.report("Required value was null.");
                        Checks.unreachable();
                    }
                    return value;
                }
            case 4:
                this.state.setValue(true);
                return Unit.INSTANCE;
            case 5:
                this.state.setValue(true);
                return Unit.INSTANCE;
            case 6:
                // Unboxing means the state must hold a non-null Boolean here.
                return ((Boolean) this.state.getValue()).booleanValue();
            case 7:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 8:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 9:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 10:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 11:
                // The state must hold a Function0; it is called and its result returned as a
                // ProvidedValue.
                return (ProvidedValue) ((Function0) this.state.getValue()).invoke();
            case 12:
                // Wraps the held Function1 in a new FunctionValue on each call, without invoking
                // it.
                return new FunctionValue((Function1) this.state.getValue());
            case 13:
                {
                    TrackedValue value = (TrackedValue) this.state.getValue();
                    if (value == null) {
                        ErrorReporter.report("Required value was null.");
                        Checks.unreachable();
                    }
                    return value;
                }
            case 14:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 15:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 16:
                // The state holds a start time from SystemClock.elapsedRealtime, and values of 0
                // or below are ignored. E.g. start 1000 and now 1450 logs ms=450, then the state
                // returns to 0, so a second call logs nothing until a new time is stored.
                if (((Number) this.state.getValue()).longValue() > 0) {
                    long elapsed = SystemClock.elapsedRealtime() - ((Number) this.state.getValue()).longValue();
                    // Joining an empty set with empty separator, prefix and postfix yields an
                    // empty string, so nothing follows the elapsed time.
                    String eventsString = CollectionsKt.joinToString(SetsKt.emptySet(), "", "", "", -1, "...", new StringFunction((byte) 10));
                    Logger.INSTANCE.info("TiviPerf", "name=overlay_open ms=" + elapsed + eventsString);
                    this.state.setValue(0L);
                }
                return Unit.INSTANCE;
            case 17:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 18:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 19:
                // Cases 19 and 21 to 26 each store one fixed string.
                this.state.setValue("format");
                return Unit.INSTANCE;
            case 20:
                this.state.setValue(true);
                return Unit.INSTANCE;
            case 21:
                this.state.setValue("banner");
                return Unit.INSTANCE;
            case 22:
                this.state.setValue("future");
                return Unit.INSTANCE;
            case 23:
                this.state.setValue("refresh");
                return Unit.INSTANCE;
            case 24:
                this.state.setValue("past");
                return Unit.INSTANCE;
            case 25:
                this.state.setValue("font");
                return Unit.INSTANCE;
            case 26:
                this.state.setValue("buffer");
                return Unit.INSTANCE;
            case 27:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 28:
                // Stores the boxed Integer 1.
                this.state.setValue(1);
                return Unit.INSTANCE;
            // Any unlisted index, negative bytes included, resets the state to a fresh AccountDraft
            // with empty strings.
            default:
                this.state.setValue(new AccountDraft(null, "", "", "", "", AccountKind.DIRECT));
                return Unit.INSTANCE;
        }
    }
}
