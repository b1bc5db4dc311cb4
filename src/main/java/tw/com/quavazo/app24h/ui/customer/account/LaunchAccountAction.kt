/*
 * A no-argument callback that, on each call, launches one coroutine in the given scope. Which
 * handler call it makes depends on switchId: submit with an empty string for 0, refresh for 1, and
 * reload for any other value.
 */
package tw.com.quavazo.app24h.ui.customer.account

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchAccountAction(
    private val scope: CoroutineScope,
    private val accountActionHandler: AccountActionHandler,
    private val switchId: Int,
) : Function0<Unit> {
    /**
     * Returns at once; the handler call runs in the launched coroutine, so its failures go to the
     * scope, not to the caller.
     */
    override operator fun invoke() {
        when (switchId) {
            0 ->
                scope.launch {
                    accountActionHandler.submit("")
                }

            1 ->
                scope.launch {
                    accountActionHandler.refresh()
                }

            else ->
                scope.launch {
                    accountActionHandler.reload()
                }
        }
    }

}
