/*
 * Invoking it suspends on productClient.fetchProducts for the stored product ids.
 */
package tw.com.quavazo.app24h.service

class ProductFetchLambda(private val prodIdList: ArrayList<String>) {
    @Suppress("unused")
    suspend operator fun invoke() = ETicketRepository.productClient.fetchProducts(prodIdList)
}
