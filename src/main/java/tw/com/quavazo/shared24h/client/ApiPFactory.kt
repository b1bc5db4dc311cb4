/*
 * Builds a new CommonApi from the owner's current networkClient on each call.
 */
package tw.com.quavazo.shared24h.client

import tw.com.quavazo.shared24h.network.api.CommonApi

internal class ApiPFactory(
    private val owner: ProductRepository,
) : () -> CommonApi {
    override fun invoke() = CommonApi(owner.networkClient)
}
