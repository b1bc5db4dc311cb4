/*
 * Builds a new PageApi from the owner's current networkClient on each call.
 */
package tw.com.quavazo.shared24h.client

import tw.com.quavazo.shared24h.network.api.PageApi

internal class ApiF2Factory(private val owner: RegionDataLoader) : () -> PageApi {
    override fun invoke() = PageApi(owner.networkClient)
}
