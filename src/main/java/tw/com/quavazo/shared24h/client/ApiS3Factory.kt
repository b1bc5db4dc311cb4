/*
 * Builds a new RegionApiService from the owner's current networkClient on each call.
 */
package tw.com.quavazo.shared24h.client

import tw.com.quavazo.shared24h.network.api.RegionApiService

internal class ApiS3Factory(private val owner: RegionDataLoader) : () -> RegionApiService {
    override fun invoke() = RegionApiService(owner.networkClient)
}
