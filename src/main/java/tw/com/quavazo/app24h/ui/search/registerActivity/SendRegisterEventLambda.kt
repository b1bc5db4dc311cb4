/*
 * Calls the register activity callback once per invocation and ignores the coroutine scope it is
 * given.
 */
package tw.com.quavazo.app24h.ui.search.registerActivity

import kotlinx.coroutines.CoroutineScope

internal class SendRegisterEventLambda(private val onSendRegisterActivityEvent: Function0<Unit>)  {
    suspend operator fun invoke(scope: CoroutineScope) {
		onSendRegisterActivityEvent.invoke()
	}
}
