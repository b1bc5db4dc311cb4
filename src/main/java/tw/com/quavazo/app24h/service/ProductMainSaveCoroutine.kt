/*
 * Suspends on ETicketRepository.productClient.fetchProducts with the product map and returns its
 * result.
 */
package tw.com.quavazo.app24h.service

import tw.com.quavazo.shared24h.client.vo.product.ProductVo

suspend fun ProductMainSaveCoroutine(productMainResult: MutableMap<String, ProductVo>) = ETicketRepository.productClient.fetchProducts(productMainResult)
