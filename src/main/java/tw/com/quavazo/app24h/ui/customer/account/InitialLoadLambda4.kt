/*
 * Runs the account's first data load at most once per true flag. Groups load first, then account
 * info for the given brand platform.
 */
package tw.com.quavazo.app24h.ui.customer.account

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class InitialLoadLambda4(
    private val bindingViewModel: AccountViewModel2,
    private val brandPlatform: BrandPlatform,
    private val initialDelegate: MutableState<Boolean>
) {
    suspend operator fun invoke(p1: CoroutineScope) {
        if (!initialDelegate.value) return


        // The flag is cleared before loading starts, so a repeated call during the suspend returns
        // early.
        initialDelegate.value = false
        bindingViewModel.loadAccountGroups()
        bindingViewModel.loadAccountInfo(brandPlatform)
    }
}
