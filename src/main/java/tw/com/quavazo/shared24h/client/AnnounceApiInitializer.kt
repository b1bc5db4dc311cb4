/*
 * Each invocation builds a new AnnounceApi over the ApiClient's networkClient.
 */
package tw.com.quavazo.shared24h.client

import tw.com.quavazo.shared24h.network.api.AnnounceApi

class AnnounceApiInitializer(private val apiClient: ApiClient) : () -> AnnounceApi {
    override fun invoke(): AnnounceApi {
        return AnnounceApi(apiClient.networkClient)
    }
}
