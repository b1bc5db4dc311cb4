/*
 * Builds a new client on each invoke, chosen by kind: 0 gives ApiClient, any other value gives
 * ProductSearchClient.
 */
package tw.com.quavazo.shared24h.client

import kotlin.jvm.functions.Function0

class ClientFactory(
    private val kind: Int
) : Function0<Any?> {
    override fun invoke(): Any {
        return when (kind) {
            0 -> ApiClient()
            else -> ProductSearchClient()
        }
    }

    companion object {
        val QUERY = ClientFactory(0)
        val PRODUCT = ClientFactory(1)
    }
}
