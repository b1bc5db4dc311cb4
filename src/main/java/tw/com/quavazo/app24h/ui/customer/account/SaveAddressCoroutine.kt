package tw.com.quavazo.app24h.ui.customer.account

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that saves [addressVo] through [accountViewModel]; the returned result is ignored.
 */
class SaveAddressCoroutine(private val accountViewModel: AccountViewModel, private val addressVo: CvsAddressVo) : suspend (CoroutineScope) -> Unit {

    /**
     * Any exception thrown by saveAddress propagates to the scope that runs this block.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        accountViewModel.saveAddress(addressVo)
    }

}
