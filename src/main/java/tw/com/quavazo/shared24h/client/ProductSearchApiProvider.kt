/*
 * Builds a new ProductSearchApi on each invoke from the owning ProductRepository's networkClient;
 * callers receive it typed only as Any.
 */
package tw.com.quavazo.shared24h.client

import kotlin.jvm.functions.Function0
import tw.com.quavazo.shared24h.network.api.ProductSearchApi

class ProductSearchApiProvider(private val owner: ProductRepository) : Function0<Any?> {
    override fun invoke(): Any = ProductSearchApi(owner.networkClient)
}
