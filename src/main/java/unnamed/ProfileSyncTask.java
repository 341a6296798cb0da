/*
 * Coroutine body that launches two children in the CoroutineScope held in result: first a
 * SyncLaunchBlock over repository, request and config, then a ConfigLaunchBlock over repository
 * and session. invoke copies the task through g with a new continuation and the scope. It then
 * runs invokeSuspend once and returns what the second startCoroutine call returns.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ProfileSyncTask extends SuspendBlock implements Function2 {

    public final CachedResolver repository;

    public final LayoutCoordinates request;

    public final f8 config;

    public final ih session;

    public Object result;

    public ProfileSyncTask(CachedResolver profileStore, LayoutCoordinates requestBody, f8 sessionHandle, ih configRecord, Continuation continuation) {
        super(2, continuation);
        this.repository = profileStore;
        this.request = requestBody;
        this.config = sessionHandle;
        this.session = configRecord;
    }

    public final Object invokeSuspend(Object obj) {
        // A failed resume result is rethrown before either launch.
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.result;
        // The first launch's return value is discarded; no suspension point follows, so the body
        // completes in one call.
        ComposeTvUtilsKt.startCoroutine(coroutineScope, null, null, new SyncLaunchBlock(this.repository, this.request, this.config, null, (byte) 1), 3);
        return ComposeTvUtilsKt.startCoroutine(coroutineScope, null, null, new ConfigLaunchBlock(this.repository, this.session, null, (byte) 8), 3);
    }

    @Override
    public final Continuation g(Continuation continuation, Object obj) {
        f8 sessionHandle = this.config;
        ih configRecord = this.session;
        ProfileSyncTask profileSyncTask = new ProfileSyncTask(this.repository, this.request, sessionHandle, configRecord, continuation);
        // The scope passed to g becomes result, which invokeSuspend reads.
        profileSyncTask.result = obj;
        return profileSyncTask;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) value;
        return ((ProfileSyncTask) g((Continuation) completion, coroutineScope)).invokeSuspend(Unit.INSTANCE);
    }
}
