/*
 * Builds a new CommonApi on every call from the owner's networkClient.
 */
package tw.com.quavazo.shared24h.client

import tw.com.quavazo.shared24h.network.api.CommonApi

class PApiFactory(private val owner: IndexServiceClient) : () -> CommonApi {
    override fun invoke(): CommonApi = CommonApi(owner.networkClient)
}
