/*
 * Each invocation builds a new CommonApi over the ApiClient's networkClient.
 */
package tw.com.quavazo.shared24h.client

import tw.com.quavazo.shared24h.network.api.CommonApi

class CommonApiInitializer(private val apiClient: ApiClient) : () -> CommonApi {
    override fun invoke(): CommonApi {
        return CommonApi(apiClient.networkClient)
    }
}
