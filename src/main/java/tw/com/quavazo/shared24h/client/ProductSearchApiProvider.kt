package tw.com.quavazo.shared24h.client

import functions.ZeroArgAction
import tw.com.quavazo.shared24h.network.api.ProductSearchApi

/**
 * Nothing is cached, so every invoke constructs a separate ProductSearchApi instance.
 */
class ProductSearchApiProvider(private val owner: ProductRepository) : ZeroArgAction {
    override fun invoke(): Any = ProductSearchApi(owner.networkClient)
}
