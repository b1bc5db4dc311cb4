/*
 * Suspends on ETicketRepository.memberClient.filterDiscountIds with the given id list and product
 * map, and returns its result.
 */
package tw.com.quavazo.app24h.service

import tw.com.quavazo.shared24h.client.vo.product.ProductVo

suspend fun ProductListLoadCoroutine(prodIdList: MutableList<String>,
                                     productMainResult: MutableMap<String, ProductVo>) =
    ETicketRepository.memberClient.filterDiscountIds(prodIdList, productMainResult)
