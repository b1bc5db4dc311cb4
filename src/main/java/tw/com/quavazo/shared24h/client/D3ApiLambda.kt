package tw.com.quavazo.shared24h.client

import functions.ZeroArgAction
import tw.com.quavazo.shared24h.network.api.ProductApi

internal class D3ApiLambda(private val outer: ProductSearchClient) :
    ZeroArgAction {
    /**
     * Builds a new ProductApi on every call, returned typed as Any.
     */
    override fun invoke(): Any = ProductApi(outer.networkClient)
}
