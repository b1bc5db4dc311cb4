/*
 * Each invocation builds a new PageApi on the owner ApiClient's networkClient.
 */
package tw.com.quavazo.shared24h.client

import tw.com.quavazo.shared24h.network.api.PageApi

class ProductApiInitializer(private val owner: ApiClient) : () -> Any {
    override fun invoke(): Any = PageApi(owner.networkClient)
}
