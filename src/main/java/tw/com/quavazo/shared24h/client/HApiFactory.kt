/*
 * Builds a new BiddingApi on every call from the owner's networkClient.
 */
package tw.com.quavazo.shared24h.client

import tw.com.quavazo.shared24h.network.api.BiddingApi

class HApiFactory(private val owner: ProductRepository) : () -> BiddingApi {
    override fun invoke(): BiddingApi = BiddingApi(owner.networkClient)
}
