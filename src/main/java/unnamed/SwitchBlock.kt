package unnamed

import com.quadevo.tiviremote.data.config.ConfigOp
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The coroutine of a confirmed removal (GroupTask's last kind): the account goes with its channels and guide, and
 * when it was the active one the first remaining account of [accounts] becomes active.
 */
class SwitchBlock(
    private val viewModel: PlayerViewModel,
    private val account: AccountRecord,
    private val accounts: ObservableValue,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Byte,
) : (Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        val next = (accounts.value as List<AccountRecord>).firstOrNull { it.id != account.id }?.id
        val remove: suspend () -> Unit = {
            viewModel.container.accountRepository.removeAccount(account.id)
            if (viewModel.accountId() == account.id) viewModel.updateConfig(ConfigOp.SetActiveAccount(next))
        }
        @Suppress("UNCHECKED_CAST")
        return remove.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
    }
}
