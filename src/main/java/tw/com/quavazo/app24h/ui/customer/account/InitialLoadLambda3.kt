package tw.com.quavazo.app24h.ui.customer.account

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * Runs the view model's initial load once, clearing the [initial] flag first.
 */
internal class InitialLoadLambda3(
    private val accountViewModel: MemberSettingViewModel,
    private val initial: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        // Check and clear before the suspending load, so a relaunch after the first run skips
        // loadAddresses.
        if (initial.value) {
            initial.value = false
            accountViewModel.loadAddresses()
        }
    }
}
