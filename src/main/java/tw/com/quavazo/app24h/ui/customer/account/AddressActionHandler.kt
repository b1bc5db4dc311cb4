package tw.com.quavazo.app24h.ui.customer.account

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Launches the view model's address action on [scope]: for a normal address
 * when [kind] is 0, for a convenience-store address otherwise.
 */
internal class AddressActionHandler(
    private val scope: CoroutineScope,
    private val accountViewModel: AccountViewModel3,
    private val kind: Int
) : Function1<Any?, Any?> {

    /**
     * Returns Unit at once, and the launched work finishes later on scope. p1 must be a
     * NormalAddress when kind is 0 and a CvsAddressVo otherwise.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val addressVo = p1 as NormalAddress
            scope.launch {
                accountViewModel.deleteNormalAddress(addressVo)
            }
            Unit
        }

        else -> {
            // The convenience-store branch runs SaveAddressCoroutine as the launched block.
            val addressVo = p1 as CvsAddressVo
            scope.launch(
                block = SaveAddressCoroutine(
                    accountViewModel,
                    addressVo
                )
            )
            Unit
        }
    }
}
