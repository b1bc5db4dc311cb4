/*
 * Each invoke returns a new ProductApi using the owning ProductRepository's networkClient, typed
 * only as Any.
 */
package tw.com.quavazo.shared24h.client

import kotlin.jvm.functions.Function0
import tw.com.quavazo.shared24h.network.api.ProductApi

class ProductApiProvider(private val owner: ProductRepository) : Function0<Any?> {
    override fun invoke(): Any = ProductApi(owner.networkClient)
}
