/*
 * Maps the client's payment list to MemoBookVo entries, and yields an empty list when the fetch
 * returns null.
 */
package tw.com.quavazo.app24h.ui.customer.account

class LoadCvsAddressesLambda(private val vm: AccountViewModel) {
    suspend operator fun invoke(): List<MemoBookVo> =
        vm.client.fetchPaymentList()?.map { MemoBookVo(it.mebId, it.mebTaxNo) }.orEmpty()
}
