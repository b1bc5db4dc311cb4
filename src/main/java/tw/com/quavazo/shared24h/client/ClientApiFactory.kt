/*
 * Builds a new ProductApi on each call, sharing the member client's networkClient.
 */
package tw.com.quavazo.shared24h.client

import tw.com.quavazo.shared24h.network.api.ProductApi

internal class ClientApiFactory(
    private val client: MemberServiceClient
) : () -> ProductApi {
    override fun invoke(): ProductApi {
        return ProductApi(client.networkClient)
    }
}
