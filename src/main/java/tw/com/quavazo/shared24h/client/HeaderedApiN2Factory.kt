/*
 * Builds a new CartApi on each call from the owner's current networkClient, passing the same
 * header map instance each time.
 */
package tw.com.quavazo.shared24h.client

import tw.com.quavazo.shared24h.network.api.CartApi

internal class HeaderedApiN2Factory(
    private val owner: MemberServiceClient,
    private val headerMap: MutableMap<String, String>,
) : () -> CartApi {
    override fun invoke() = CartApi(owner.networkClient, headerMap)
}
