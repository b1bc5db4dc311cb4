/*
 * Builds a new StoreApi from the owner client's retrofit each time it is invoked.
 */
package tw.com.quavazo.shared24h.client

import tw.com.quavazo.shared24h.network.api.StoreApi

class ApiFactoryLambda(private val owner: MarketingActivityClient) : () -> Any {
    override fun invoke(): Any = StoreApi(owner.retrofit)
}
