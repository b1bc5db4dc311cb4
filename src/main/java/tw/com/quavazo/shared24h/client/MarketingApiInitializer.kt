/*
 * Each invocation builds a new MarketingApiClient over the ProductClient's networkClient, so
 * callers get separate instances.
 */
package tw.com.quavazo.shared24h.client

import tw.com.quavazo.shared24h.network.api.MarketingApiClient

class MarketingApiInitializer(private val productClient: ProductClient) : () -> MarketingApiClient {
    override fun invoke(): MarketingApiClient {
        return MarketingApiClient(productClient.networkClient)
    }
}
