/*
 * Each invocation builds a new RmnApi on the owner ProductSearchClient's networkClient, returned
 * as Any.
 */
package tw.com.quavazo.shared24h.client

import tw.com.quavazo.shared24h.network.api.RmnApi

class TokenApiInitializer(private val owner: ProductSearchClient) : () -> Any {
    override fun invoke(): Any = RmnApi(owner.networkClient)
}
