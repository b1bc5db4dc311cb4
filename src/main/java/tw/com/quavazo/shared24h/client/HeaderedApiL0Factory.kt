/*
 * Builds a new ExvipApiClient on each call from the owner's current networkClient, passing the
 * same header map instance each time.
 */
package tw.com.quavazo.shared24h.client

import tw.com.quavazo.shared24h.network.api.ExvipApiClient

internal class HeaderedApiL0Factory(
    private val owner: MemberServiceClient,
    private val headerMap: MutableMap<String, String>,
) : () -> ExvipApiClient {
    override fun invoke() = ExvipApiClient(owner.networkClient, headerMap)
}
