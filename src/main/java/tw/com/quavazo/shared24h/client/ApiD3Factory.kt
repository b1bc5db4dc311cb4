/*
 * Builds a new ProductApi from the owner's current networkClient on each call.
 */
package tw.com.quavazo.shared24h.client

import tw.com.quavazo.shared24h.network.api.ProductApi

internal class ApiD3Factory(private val owner: RegionDataLoader) : () -> ProductApi {
    override fun invoke() = ProductApi(owner.networkClient)
}
