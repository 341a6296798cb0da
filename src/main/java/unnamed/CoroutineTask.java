/*
 * Runs one of six coroutine bodies, chosen by a kind byte, as a two-argument suspend function.
 * invoke calls create to make a fresh task of the same kind for the given argument and
 * continuation, then runs that task's invokeSuspend with Unit. create copies firstArg, secondArg
 * and holder into the new task. For kinds 1 and 2, the argument passed to invoke becomes the new
 * task's holder, and invokeSuspend reads it back. The bodies cover starting a timeshift,
 * refreshing or expiring a session, launching two undispatched coroutines, restoring a per-channel
 * aspect setting, and forwarding values to other objects.
 */
package unnamed;

import android.content.SharedPreferences;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class CoroutineTask extends SuspendBlock implements Function2 {
    /**
     * Fixed at construction and read by invoke, create and invokeSuspend to pick matching
     * branches, so all three must handle the same kinds.
     */
    public final byte kind;
    public final Object secondArg;
    /**
     * Not final because create stores the invoke argument here for kinds 1 and 2 after
     * construction.
     */
    public Object holder;
    public final Object firstArg;

    /**
     * This constructor always produces kind 3, keeping the view model in holder so create can pass
     * it on.
     */
    public CoroutineTask(MutableState playerState, PlayerViewModel viewModel, IntState aspectTarget, Continuation continuation) {
        super(2, continuation);
        this.kind = 3;
        this.firstArg = playerState;
        this.holder = viewModel;
        this.secondArg = aspectTarget;
    }

    @Override
    public final Object invoke(Object argument, Object completion) {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0: {
                CoroutineScope scope = (CoroutineScope) argument;
                ((CoroutineTask) create((Continuation) completion, scope)).invokeSuspend(unit);
                return unit;
            }
            case 1: {
                ai4 session = (ai4) argument;
                ((CoroutineTask) create((Continuation) completion, session)).invokeSuspend(unit);
                return unit;
            }
            case 2: {
                CoroutineScope scope = (CoroutineScope) argument;
                // Kind 2 returns whatever invokeSuspend returns, which is the value of the second
                // startCoroutine call.
                return ((CoroutineTask) create((Continuation) completion, scope)).invokeSuspend(unit);
            }
            case 3: {
                CoroutineScope scope = (CoroutineScope) argument;
                ((CoroutineTask) create((Continuation) completion, scope)).invokeSuspend(unit);
                return unit;
            }
            case 4: {
                CoroutineScope scope = (CoroutineScope) argument;
                ((CoroutineTask) create((Continuation) completion, scope)).invokeSuspend(unit);
                return unit;
            }
            default: {
                CoroutineScope scope = (CoroutineScope) argument;
                ((CoroutineTask) create((Continuation) completion, scope)).invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Continuation create(Continuation continuation, Object value) {
        byte kind = this.kind;
        Object second = this.secondArg;
        Object first = this.firstArg;
        switch (kind) {
            case 0:
                return new CoroutineTask((PlayerViewModel) this.holder, (StreamItem) first, (GuideSegment) second, continuation, (byte) 0);
            case 1: {
                CoroutineTask task = new CoroutineTask((ao) first, (UserSession) second, continuation, (byte) 1);
                // The session passed to invoke is stored as holder; invokeSuspend for kind 1 reads
                // it as the ai4 session.
                task.holder = value;
                return task;
            }
            case 2: {
                CoroutineTask task = new CoroutineTask((o24) first, (tf5) second, continuation, (byte) 2);
                task.holder = value;
                return task;
            }
            case 3:
                // Kind 3 carries the view model over from holder, since its constructor has no
                // separate holder argument.
                return new CoroutineTask((MutableState) first, (PlayerViewModel) this.holder, (IntState) second, continuation);
            case 4:
                return new CoroutineTask((qv2) this.holder, (gn) first, (wz) second, continuation, (byte) 4);
            default:
                return new CoroutineTask((op4) this.holder, (String) first, (String) second, continuation, (byte) 5);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Object second = this.secondArg;
        Object first = this.firstArg;
        switch (kind) {
            case 0: {
                ResultKt.x(result);
                PlayerViewModel viewModel = (PlayerViewModel) this.holder;
                StreamItem channel = (StreamItem) first;
                Programme slot = ((GuideSegment) second).program;
                long start = slot.getStartUtcMillis();
                // Duration is whole minutes by integer division. For example, start 0 and end
                // 5400000 ms give 90, while 5459999 ms still gives 90.
                viewModel.startTimeshift(channel, start, (int) ((slot.getEndUtcMillis() - start) / 60000L), slot.getTitle());
                return unit;
            }
            case 1: {
                ai4 session = (ai4) this.holder;
                ResultKt.x(result);
                ao client = (ao) first;
                UserSession token = (UserSession) second;
                int mode = ao.p;
                g90 logConfig = client.d;
                // expired is true when token.expiresAt.a(...) returns zero or less.
                boolean expired = token.expiresAt.a(f82.a.u()) <= 0;
                j13 level = j13.DEBUG;
                String message = "Session expired while trying to refresh the session. Updating status...";
                // Only an expired token logs at DEBUG and triggers the status update with the
                // session; a valid token skips straight to emitting the event.
                if (expired) {
                    pk2 logger = (pk2) logConfig.q;
                    String tag = (String) logConfig.p;
                    if (logger.a(level)) {
                        logger.b(level, tag, null, message);
                    }
                    client.q(new mw4(session));
                }
                // The event is built and emitted on both paths, after any status update, so
                // listeners always see it.
                kn event = new kn(session);
                pk2 eventLogger = (pk2) logConfig.q;
                String eventTag = (String) logConfig.p;
                if (eventLogger.a(level)) {
                    // message is replaced only when DEBUG logging is enabled, so the string
                    // concatenation is skipped otherwise.
                    message = "Emitting event " + event;
                    eventLogger.b(level, eventTag, null, message);
                }
                client.g.q(event);
                return unit;
            }
            case 2: {
                ResultKt.x(result);
                CoroutineScope scope = (CoroutineScope) this.holder;
                o24 source = (o24) first;
                tf5 state = (tf5) second;
                StartRoutine routine = new StartRoutine(source, state, null, (byte) 1);
                CoroutineStart start = CoroutineStart.UNDISPATCHED;
                // Both routines start undispatched on the same scope, the first with tag 1 and
                // then the second with tag 2, so each runs until its first suspension before the
                // next line continues.
                ComposeTvUtilsKt.startCoroutine(scope, null, start, routine, 1);
                return ComposeTvUtilsKt.startCoroutine(scope, null, start, new StartRoutine(source, state, null, (byte) 2), 1);
            }
            case 3: {
                ResultKt.x(result);
                IntState aspectTarget = (IntState) second;
                StreamSource channel = ((PlayerState) ((MutableState) first).getValue()).stream;
                // Zero is the fallback both when no stream is set and when no value is saved for
                // the channel.
                int aspect = 0;
                if (channel != null) {
                    SharedPreferences settings = ((PlayerViewModel) this.holder).getPlayerPrefs();
                    long channelId = channel.id;
                    // The key joins the prefix with the channel id; for example, id 42 reads
                    // aspect/42.
                    aspect = settings.getInt("aspect/" + channelId, 0);
                }
                aspectTarget.set(aspect);
                return unit;
            }
            case 4:
                ResultKt.x(result);
                ((qv2) this.holder).a(new zx4((gn) first, (wz) second));
                return unit;
            // Reached only for kinds other than 0 to 4; create produces kind 5 for this branch.
            default:
                ResultKt.x(result);
                ((q54) ((op4) this.holder).o).r((String) first, (String) second);
                return unit;
        }
    }

    public CoroutineTask(Object first, Object second, Continuation continuation, byte kind) {
        super(2, continuation);
        this.kind = kind;
        this.firstArg = first;
        this.secondArg = second;
    }

    public CoroutineTask(Object holder, Object first, Object second, Continuation continuation, byte kind) {
        super(2, continuation);
        this.kind = kind;
        this.holder = holder;
        this.firstArg = first;
        this.secondArg = second;
    }
}
