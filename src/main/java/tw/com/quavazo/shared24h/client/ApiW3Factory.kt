/*
 * Builds a new StoreApi from the owner's current networkClient on each call.
 */
package tw.com.quavazo.shared24h.client

import tw.com.quavazo.shared24h.network.api.StoreApi

internal class ApiW3Factory(private val owner: RegionDataLoader) : () -> StoreApi {
    override fun invoke() = StoreApi(owner.networkClient)
}
