package unnamed

import kotlinx.coroutines.flow.FlowCollector

/** Each local change it is given asks for a sync (while the TV is paired). */
class SyncCollector(private val manager: SyncManager, @Suppress("UNUSED_PARAMETER") scope: ScopeHandle?) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = manager.appContainer.requestSync()
}
