package unnamed

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** The app's provider calls run over host failover, picked by [kind]; kind 2 logs in: (client, [UserInfo]). */
class ApiCall(private val kind: Int, @Suppress("UNUSED_PARAMETER") completion: BaseContinuation?) : suspend (XtreamClient) -> Any? {
    override suspend fun invoke(client: XtreamClient): Any? = when (kind) {
        2 -> Pair(client, suspendCoroutineUninterceptedOrReturn<Any?> { client.authenticate(it) })
        else -> throw IllegalArgumentException("ApiCall kind $kind")
    }
}
