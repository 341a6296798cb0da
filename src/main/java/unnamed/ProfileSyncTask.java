package unnamed;

/**
 * Launches a sync block and a config block in the scope it is given. The config field holds the
 * SessionHandle, and session holds the ConfigRecord.
 */
public final class ProfileSyncTask extends SuspendLambda implements Function2 {

    public final ProfileStore repository;

    public final xh3 request;

    public final SessionHandle config;

    public final ConfigRecord session;

    public Object result;

    public ProfileSyncTask(ProfileStore profileStore, xh3 requestBody, SessionHandle sessionHandle, ConfigRecord configRecord, Continuation continuation) {
        super(2, continuation);
        this.repository = profileStore;
        this.request = requestBody;
        this.config = sessionHandle;
        this.session = configRecord;
    }

    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // g stores the scope in result, so invokeSuspend only works on an instance built by g.
        CoroutineScope coroutineScope = (CoroutineScope) this.result;
        ComposeTvUtilsKt.startCoroutine(coroutineScope, null, null, new SyncLaunchBlock(this.repository, this.request, this.config, null, (byte) 1), 3);
        // The sync block is launched first, and only the value from this second launch is
        // returned.
        return ComposeTvUtilsKt.startCoroutine(coroutineScope, null, null, new ConfigLaunchBlock(this.repository, this.session, null, (byte) 8), 3);
    }

    @Override
    public final Continuation g(Continuation continuation, Object obj) {
        SessionHandle sessionHandle = this.config;
        ConfigRecord configRecord = this.session;
        ProfileSyncTask profileSyncTask = new ProfileSyncTask(this.repository, this.request, sessionHandle, configRecord, continuation);
        profileSyncTask.result = obj;
        return profileSyncTask;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) value;
        // Every call builds a fresh task, so concurrent invocations never share result.
        return ((ProfileSyncTask) g((Continuation) completion, coroutineScope)).invokeSuspend(Unit.INSTANCE);
    }
}
