/*
 * One-shot coroutine body: on the first run it clears initial and then calls refreshCaptchas, so
 * later runs do nothing while the flag stays false.
 */
package tw.com.quavazo.app24h.ui.customer.account

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class InitialLoadLambda(
    private val accountViewModel: MemberSettingViewModel,
    private val initial: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (initial.value) {
            initial.value = false
            accountViewModel.refreshCaptchas()
        }
    }
}
