/*
 * Invoking it suspends on discountClient.filterDiscountIds with the stored product ids and the
 * main-product map, which may be null.
 */
package tw.com.quavazo.app24h.service

import tw.com.quavazo.shared24h.client.vo.product.ProductVo

class ProductMainFetchLambda(
    private val prodIdList: ArrayList<String>,
    private val productMainResult: Map<String, ProductVo>?
) {
    @Suppress("unused")
    suspend operator fun invoke() = ETicketRepository.discountClient
        .filterDiscountIds(prodIdList, productMainResult)
}
