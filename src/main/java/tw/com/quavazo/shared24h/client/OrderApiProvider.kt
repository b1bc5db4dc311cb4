package tw.com.quavazo.shared24h.client

import kotlin.jvm.functions.Function0
import tw.com.quavazo.shared24h.network.api.OrderApi

class OrderApiProvider(private val owner: OrderClient) : Function0<Any?> {
    // No extra headers are passed to the API.
    private val headerMap: Map<String, String>? = null

    /**
     * Builds a new OrderApi per call from the owner's current network client.
     */
    override fun invoke(): Any = OrderApi(owner.networkClient, headerMap)
}
