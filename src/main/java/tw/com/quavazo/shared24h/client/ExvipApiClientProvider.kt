package tw.com.quavazo.shared24h.client

import functions.ZeroArgAction
import tw.com.quavazo.shared24h.network.api.ExvipApiClient

/**
 * The second constructor argument is always null, and each call builds a new client.
 */
class ExvipApiClientProvider(private val owner: ApiClient) : ZeroArgAction {
    override fun invoke(): Any = ExvipApiClient(owner.networkClient, null)
}
