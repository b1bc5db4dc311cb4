/*
 * Builds a new MarketingApiClient from the owner's current networkClient on each call.
 */
package tw.com.quavazo.shared24h.client

import tw.com.quavazo.shared24h.network.api.MarketingApiClient

internal class ApiP0Factory(
    private val owner: RegionDataLoader,
) : () -> MarketingApiClient {
    override fun invoke() = MarketingApiClient(owner.networkClient)
}
