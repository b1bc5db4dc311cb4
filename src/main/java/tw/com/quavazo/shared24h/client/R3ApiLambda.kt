package tw.com.quavazo.shared24h.client

import functions.ZeroArgAction
import tw.com.quavazo.shared24h.network.api.ProductSearchApi

internal class R3ApiLambda(private val outer: ProductSearchClient) :
    ZeroArgAction {
    /**
     * Builds a new ProductSearchApi on every call, returned typed as Any.
     */
    override fun invoke(): Any = ProductSearchApi(outer.networkClient)
}
