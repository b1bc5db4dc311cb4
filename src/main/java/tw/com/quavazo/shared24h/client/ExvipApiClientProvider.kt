/*
 * Creates a new ExvipApiClient on each invoke from the owner's networkClient, passing null as the
 * second argument.
 */
package tw.com.quavazo.shared24h.client

import kotlin.jvm.functions.Function0
import tw.com.quavazo.shared24h.network.api.ExvipApiClient

class ExvipApiClientProvider(private val owner: ApiClient) : Function0<Any?> {
    override fun invoke(): Any = ExvipApiClient(owner.networkClient, null)
}
