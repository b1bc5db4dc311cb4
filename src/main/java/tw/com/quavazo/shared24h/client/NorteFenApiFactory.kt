package tw.com.quavazo.shared24h.client

import kotlin.jvm.functions.Function0
import tw.com.quavazo.shared24h.network.api.NorteFenApi

class NorteFenApiFactory(
    private val outer: NorteFenClient
) : Function0<Any?> {
    /**
     * Builds a new NorteFenApi on each call from outer's networkClient.
     */
    override fun invoke(): Any {
        return NorteFenApi(outer.networkClient)
    }
}
