package tw.com.quavazo.shared24h.client

import functions.ZeroArgAction
import tw.com.quavazo.shared24h.network.api.ProductApi

/**
 * networkClient is read when invoked, not when this provider is constructed.
 */
class ProductApiProvider(private val owner: ProductRepository) : ZeroArgAction {
    override fun invoke(): Any = ProductApi(owner.networkClient)
}
