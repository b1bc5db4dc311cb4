/*
 * Each invocation builds a new RmnApi on the owner ApiClient's networkClient.
 */
package tw.com.quavazo.shared24h.client

import tw.com.quavazo.shared24h.network.api.RmnApi

class ClientApiInitializer(private val owner: ApiClient) : () -> Any {
    override fun invoke(): Any = RmnApi(owner.networkClient)
}
