/*
 * Suspend job that hands its keyed ProductVo map to ProductMainService.client.read when invoked.
 */
package tw.com.quavazo.app24h.service

import tw.com.quavazo.shared24h.client.vo.product.ProductVo

class ProductMainReadJob(private val productMainResult: Map<String, ProductVo>) {
    suspend operator fun invoke() = ProductMainService.client.read(productMainResult)
}
